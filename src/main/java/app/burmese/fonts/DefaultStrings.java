/*
 * Supplies the Latin-script labels and the typefaces for a calendar display, through the
 * FontSettings typeface getters and the text getters declared outside it. The constructor loads
 * each font asset once. Each typeface getter returns one of the stored fields, so many display
 * roles share one Typeface object. Each array getter builds a new array on every call, and
 * HijriStrings returns arrays of the same lengths. Several arrays keep a blank slot at index 0, so
 * their names start at index 1.
 */
package app.burmese.fonts;

import android.content.Context;
import android.graphics.Typeface;

public class DefaultStrings implements FontSettings, LocaleStrings
{
	/**
	 * These fields are public and non-final, so reassigning one changes every role that returns
	 * it; replacing patuaOne, for example, changes the date, year, footer, label, body, button and
	 * other roles together.
	 */
	public Typeface patuaOne;
	public Typeface robotoBold;
	public Typeface robotoSlabBold;
	public Typeface lobsterTwoItalic;
	public Typeface kingthingsCalligraphica;
	public Typeface rokkittBold;
	public Typeface robotoSlabRegular;
	public Typeface robotoRegular;

	/**
	 * context must be non-null because getAssets() is called on it. createFromAsset throws a
	 * RuntimeException when an asset path is missing, so one bad path stops construction.
	 */
	public DefaultStrings(Context context)
	{
		this.robotoBold=Typeface.createFromAsset(context.getAssets(),"fonts/Roboto_Bold.ttf");
		this.robotoRegular=Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
		this.robotoSlabBold=Typeface.createFromAsset(context.getAssets(),"fonts/RobotoSlab-Bold.ttf");
		// loaded but not kept
		Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Black.ttf");
		this.patuaOne=Typeface.createFromAsset(context.getAssets(),"fonts/PatuaOne-Regular.ttf");
		this.lobsterTwoItalic=Typeface.createFromAsset(context.getAssets(),"fonts/LobsterTwo-BoldItalic.ttf");
		this.kingthingsCalligraphica=Typeface.createFromAsset(context.getAssets(),"fonts/Kingthings_Calligraphica.ttf");
		this.robotoSlabRegular=Typeface.createFromAsset(context.getAssets(),"fonts/RobotoSlab-Regular.ttf");
		this.rokkittBold=Typeface.createFromAsset(context.getAssets(),"fonts/Rokkitt-Bold.ttf");
	}

	@Override
	public Typeface getDateTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public String[] getSeasonNames()
	{
		// Index 0 is blank, so the two names sit at 1 and 2. The same strings appear again at
		// indexes 4 and 5 of getWeekdayLongNames, so edit both places together.
		return new String[]{"","Pyathada","Rahu"};
	}

	@Override
	public String[] getEraNames()
	{
		return new String[]{"","Yatyaza"};
	}

	@Override
	public String[] getWeekdayShortNames()
	{
		return new String[]{"West","North","East","South"};
	}

	@Override
	public Typeface getWeekdayTypeface()
	{
		return this.robotoSlabBold;
	}

	@Override
	public String[] getDigitNames()
	{
		// Entry i is the text for digit value i, so indexing with each digit of 25 yields "2" and
		// then "5".
		return new String[]{"0","1","2","3","4","5","6","7","8","9"};
	}

	@Override
	public String[] getWeekdayLetters()
	{
		// Seven entries, in the same order as getWeekdayNames. "T" and "S" each appear twice, so a
		// letter cannot be traced back to one weekday.
		return new String[]{"S","M","T","W","T","F","S"};
	}

	@Override
	public Typeface getMonthTypeface()
	{
		// lobsterTwoItalic is returned only here, robotoRegular only by getTextTypeface,
		// robotoSlabRegular only by getAccentTypeface and rokkittBold only by getSymbolTypeface,
		// so each of those fonts serves a single role.
		return this.lobsterTwoItalic;
	}

	@Override
	public String[] getMonthNames()
	{
		// Index 0 is blank, so month numbers 1 to 12 index the array directly: 1 gives "Tagu" and
		// 12 gives "Tabaung".
		return new String[]{"","Tagu","Kason","Nayon","Waso","Wagaung","Tawthalin","Thadingyut",
			"Tazaungmon","Nadaw","Pyatho","Tabodwe","Tabaung"};
	}

	@Override
	public Typeface getYearTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public String[] getWeekdayNames()
	{
		return new String[]{"Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"};
	}

	@Override
	public String[] getDayNamesAbbrev()
	{
		return new String[]{"Binga","Atun","Yaza","Adipati","Marana","Thike","Puti"};
	}

	@Override
	public Typeface getCalligraphyTypeface()
	{
		return this.kingthingsCalligraphica;
	}

	@Override
	public String[] getPeriodNames()
	{
		return new String[]{"Orc","Elf","Human"};
	}

	@Override
	public String[] getEventNames()
	{
		return new String[]{"TabaungFull Moon","KasonFull Moon","2nd WasoFull Moon","WasoFull Moon",
			"ThadingyutFull Moon1","ThadingyutFull Moon","ThadingyutWaning1","Thadingyut13",
			"TazaungmonFull Moon1","TazaungmonFull Moon","TazaungmonWaning10","PyathoWaxing1"};
	}

	@Override
	public Typeface getTitleTypeface()
	{
		return this.robotoBold;
	}

	@Override
	public Typeface getHeaderTypeface()
	{
		return this.robotoBold;
	}

	@Override
	public Typeface getFooterTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public Typeface getNumberTypeface()
	{
		return this.robotoSlabBold;
	}

	/**
	 * Only indexes 0 and 4 differ from getMonthNames; indexes 1 to 3 and 5 to 12 hold the same
	 * names.
	 */
	@Override
	public String[] getLeapYearMonthNames()
	{
		// Thirteen entries with no blank slot. Index 0 is "1st Waso" and index 4 is "2nd Waso", so
		// indexes here do not line up with getMonthNames.
		return new String[]{"1st Waso","Tagu","Kason","Nayon","2nd Waso","Wagaung","Tawthalin",
			"Thadingyut","Tazaungmon","Nadaw","Pyatho","Tabodwe","Tabaung"};
	}

	@Override
	public String[] getGregorianMonthNames()
	{
		// Twelve entries start at index 0 with no blank slot, unlike getMonthNames, so a 1-based
		// month needs one subtracted: March, month 3, is index 2.
		return new String[]{"January","February","March","April","May","June","July","August",
			"September","October","November","December"};
	}

	@Override
	public Typeface getSymbolTypeface()
	{
		return this.rokkittBold;
	}

	@Override
	public Typeface getNoteTypeface()
	{
		return this.kingthingsCalligraphica;
	}

	@Override
	public Typeface getLabelTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public String[] getMoonPhaseShortNames()
	{
		// Returns the same four strings as getMoonPhaseNames in this class, while in HijriStrings
		// the two lists differ at indexes 0 and 2.
		return new String[]{"Waxing","Full Moon","Waning","New Moon"};
	}

	@Override
	public Typeface getMoonTypeface()
	{
		return this.robotoSlabBold;
	}

	@Override
	public String[] getMoonPhaseNames()
	{
		return new String[]{"Waxing","Full Moon","Waning","New Moon"};
	}

	@Override
	public String[] getAstrologyNames()
	{
		return new String[]{"Thingyan Eve","Thingyan A-Kya","Thingyan A-Kyat","Thingyan A-Tet",
			"Myanmar New Year's Day"};
	}

	@Override
	public Typeface getDetailTypeface()
	{
		return this.robotoSlabBold;
	}

	@Override
	public Typeface getCaptionTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public String[] getFestivalNames()
	{
		// Twelve entries, the same count as getEventNames. "Buddhist Lent Day" is repeated at 2
		// and 3 and "Thadingyut Holiday" at 4 and 6, so a search by name finds only the first
		// index.
		return new String[]{"Tabaung Pwe","Buddha Day","Buddhist Lent Day","Buddhist Lent Day",
			"Thadingyut Holiday","Abhidhamma Day","Thadingyut Holiday","Diwali",
			"Tasaung Taing Holiday","Tasaung Taing Festival","National Day","Karen New Year Day"};
	}

	@Override
	public Typeface getSmallTypeface()
	{
		return this.kingthingsCalligraphica;
	}

	@Override
	public Typeface getTextTypeface()
	{
		return this.robotoRegular;
	}

	@Override
	public String[] getWeekdayLongNames()
	{
		// Nine entries that repeat other getters: 1 and 2 equal getNamePrefix and getMonthPrefix,
		// 3 equals getEraNames()[1], 4 and 5 equal getSeasonNames()[1] and [2], and 6 and 7 equal
		// getMoonPhaseNames()[1] and [3]. A rename has to be made in each place.
		return new String[]{"Defaults","Sabbath","Sabbath Eve","Yatyaza","Pyathada","Rahu",
			"Full Moon","New Moon","Public Holiday"};
	}

	@Override
	public Typeface getBodyTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public Typeface getErrorTypeface()
	{
		return this.kingthingsCalligraphica;
	}

	@Override
	public Typeface getButtonTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public Typeface getLinkTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public Typeface getAccentTypeface()
	{
		return this.robotoSlabRegular;
	}

	@Override
	public Typeface getHintTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public String[] getGreetingNames()
	{
		return new String[]{"New Year","Independence Day","Union Day","Peasants Day",
			"Armed Forces Day","Labour Day","Martyrs' Day","Eid-al-Adha",
			"Christmas Day","New Year Eve"};
	}

	@Override
	public Typeface getBannerTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public Typeface getSubtitleTypeface()
	{
		return this.patuaOne;
	}

	@Override
	public String getCalendarTitle()
	{
		return "Mahayatkyan";
	}

	@Override
	public String getLunarTermLabel()
	{
		return "Warameittugyi";
	}

	@Override
	public String getYearLabel()
	{
		return "Thamanyo";
	}

	@Override
	public String getCycleLabel()
	{
		return "Amyeittasote";
	}

	@Override
	public String getSolarYearLabel()
	{
		return "Thamaphyu";
	}

	@Override
	public String getRestDayLabel()
	{
		return "Yatyotema";
	}

	@Override
	public String getPrefixLabel()
	{
		return "Yatpote";
	}

	@Override
	public String getNamePrefix()
	{
		return "Sabbath";
	}

	@Override
	public String getMonthPrefix()
	{
		return "Sabbath Eve";
	}

	@Override
	public String getHolidayLabel()
	{
		return "Nagahle";
	}

	@Override
	public String getBuddhistLabel()
	{
		return "Śāsana Year";
	}

	@Override
	public String getSpecialDayLabel()
	{
		return "Myanmar Year";
	}

	@Override
	public String getRemarkLabel()
	{
		return "Warameittunge";
	}
}
