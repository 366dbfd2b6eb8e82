/*
 * Declares one parameterless Typeface getter per display role, with no default methods, so every
 * implementation must supply all of them. DefaultStrings and HijriStrings back these getters with
 * fields loaded from assets, and several roles may return the same object.
 */
package app.burmese.fonts;

import android.graphics.Typeface;

public interface FontSettings
{
	Typeface getDateTypeface();
	
	Typeface getWeekdayTypeface();
	
	Typeface getMonthTypeface();
	
	Typeface getYearTypeface();
	
	Typeface getCalligraphyTypeface();
	
	Typeface getTitleTypeface();
	
	Typeface getHeaderTypeface();
	
	Typeface getFooterTypeface();
	
	Typeface getNumberTypeface();
	
	Typeface getSymbolTypeface();
	
	Typeface getNoteTypeface();
	
	Typeface getLabelTypeface();
	
	Typeface getMoonTypeface();
	
	Typeface getDetailTypeface();
	
	Typeface getCaptionTypeface();
	
	Typeface getSmallTypeface();
	
	Typeface getBodyTypeface();
	
	Typeface getButtonTypeface();
	
	Typeface getLinkTypeface();
	
	Typeface getTextTypeface();
	
	Typeface getHintTypeface();
	
	Typeface getErrorTypeface();
	
	Typeface getAccentTypeface();
	
	Typeface getBannerTypeface();
	
	Typeface getSubtitleTypeface();
}
