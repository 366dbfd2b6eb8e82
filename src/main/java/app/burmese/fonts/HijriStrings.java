/*
 * Supplies Myanmar-script text and a single typeface through the same getters as DefaultStrings.
 * The constructor loads one font asset into myanmarFont, and every typeface getter returns that
 * object, so all roles render in one face. Each array getter builds a new array with the same
 * length and blank leading slots as its DefaultStrings counterpart, so an index valid in one class
 * is valid in the other, and callers can switch classes without changing indexes.
 */
package app.burmese.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Every literal here is in Myanmar script, so the source has to be compiled with UTF-8 encoding or
 * these strings will be garbled.
 */
public class HijriStrings implements FontSettings, LocaleStrings
{
	/**
	 * This field is public and non-final; reassigning it changes what every typeface getter
	 * returns.
	 */
	public Typeface myanmarFont;

	/**
	 * context must be non-null for getAssets(). If the asset is missing, createFromAsset throws
	 * and no instance is created.
	 */
	public HijriStrings(Context context)
	{
		this.myanmarFont=Typeface.createFromAsset(context.getAssets(),"fonts/Myanmar3.ttf");
	}

	@Override
	public Typeface getDateTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getSeasonNames()
	{
		// Index 0 is blank, as in DefaultStrings. Entries 1 and 2 appear again at indexes 4 and 5
		// of getWeekdayLongNames.
		return new String[]{"","ပြဿဒါး","ရာဟု"};
	}

	@Override
	public String[] getEraNames()
	{
		return new String[]{"","ရက်ရာဇာ"};
	}

	@Override
	public String[] getWeekdayShortNames()
	{
		return new String[]{"အနောက်လှည့်","မြောက်လှည့်","အရှေ့လှည့်","တောင်လှည့်"};
	}

	@Override
	public Typeface getWeekdayTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getDigitNames()
	{
		// Entry i is the digit glyph for value i, so the digits of 25 select indexes 2 and 5.
		return new String[]{"၀","၁","၂","၃","၄","၅","၆","၇","၈","၉"};
	}

	@Override
	public String[] getWeekdayLetters()
	{
		// Seven entries, like getWeekdayNames. Indexes 0 and 1 hold the same letter, so a letter
		// does not identify one weekday.
		return new String[]{"တ","တ","အ","ဗ","က","သ","စ"};
	}

	@Override
	public Typeface getMonthTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getMonthNames()
	{
		// Thirteen entries with a blank index 0, the same layout as DefaultStrings.getMonthNames,
		// so month numbers 1 to 12 index directly.
		return new String[]{"","တန်ခူး","ကဆုန်","နယုန်","ဝါဆို","ဝါခေါင်",
			"တော်သလင်း","သီတင်းကျွတ်","တန်ဆောင်မုန်း","နတ်တော်","ပြာသို",
			"တပို့တွဲ","တပေါင်း"};
	}

	@Override
	public Typeface getYearTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getWeekdayNames()
	{
		return new String[]{"တနင်္ဂနွေ","တနင်္လာ","အင်္ဂါ","ဗုဒ္ဓဟူး","ကြာသာပတေး","သောကြာ","စနေ"};
	}

	@Override
	public String[] getDayNamesAbbrev()
	{
		return new String[]{"ဘင်္ဂ","အထွန်း","ရာဇ","အဓိပတိ","မရဏ","သိုက်","ပုတိ"};
	}

	@Override
	public Typeface getCalligraphyTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getPeriodNames()
	{
		return new String[]{"ဘီလူး","နတ်","လူ"};
	}

	@Override
	public String[] getEventNames()
	{
		// Twelve entries, the same count as getFestivalNames and DefaultStrings.getEventNames.
		return new String[]{"တပေါင်းလပြည့်","ကဆုန်လပြည့်","ဒုဝါဆိုလပြည့်",
			"ဝါဆိုလပြည့်","သီတင်းကျွတ်လပြည့်၁","သီတင်းကျွတ်လပြည့်","သီတင်းကျွတ်လပြည့်ကျော်၁",
			"သီတင်းကျွတ်၁၃","တန်ဆောင်မုန်းလပြည့်၁","တန်ဆောင်မုန်းလပြည့်",
			"တန်ဆောင်မုန်းလပြည့်ကျော်၁၀","ပြာသိုလဆန်း၁"};
	}

	@Override
	public Typeface getTitleTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getHeaderTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getFooterTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getNumberTypeface()
	{
		return this.myanmarFont;
	}

	/**
	 * As in DefaultStrings, only indexes 0 and 4 differ from getMonthNames; every other index
	 * repeats the same name.
	 */
	@Override
	public String[] getLeapYearMonthNames()
	{
		return new String[]{"ပဝါဆို","တန်ခူး","ကဆုန်","နယုန်","ဒုဝါဆို","ဝါခေါင်",
			"တော်သလင်း","သီတင်းကျွတ်","တန်ဆောင်မုန်း","နတ်တော်","ပြာသို",
			"တပို့တွဲ","တပေါင်း"};
	}

	@Override
	public String[] getGregorianMonthNames()
	{
		// Twelve entries from index 0, in the order of DefaultStrings.getGregorianMonthNames.
		return new String[]{"ဇန်နဝါရီ","ဖေဖေါ်ဝါရီ","မတ်","ဧပြီ","မေ","ဇွန်",
			"ဇူလိုင်","သြဂုတ်","စက်တင်ဘာ","အောက်တိုဘာ",
			"နိုဝင်ဘာ","ဒီဇင်ဘာ"};
	}

	@Override
	public Typeface getSymbolTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getNoteTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getLabelTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getMoonPhaseShortNames()
	{
		// Matches getMoonPhaseNames at indexes 1 and 3 and differs at 0 and 2, whereas in
		// DefaultStrings the two getters return identical lists.
		return new String[]{"ဆန်း","လပြည့်","ကျော်","လကွယ်"};
	}

	@Override
	public Typeface getMoonTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getMoonPhaseNames()
	{
		return new String[]{"လဆန်း","လပြည့်","လပြည့်ကျော်","လကွယ်"};
	}

	@Override
	public String[] getAstrologyNames()
	{
		return new String[]{"သင်္ကြန်အကြို","သင်္ကြန်အကျ","သင်္ကြန်အကြတ်","သင်္ကြန်အတက်",
			"မြန်မာ နှစ်ဆန်းတစ်ရက်"};
	}

	@Override
	public Typeface getDetailTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getCaptionTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getFestivalNames()
	{
		// The same name is repeated at indexes 2 and 3 and at 4 and 6, as in DefaultStrings, so a
		// search by name finds only the first index.
		return new String[]{"တပေါင်းပွဲတော်","ညောင်ရေသွန်းပွဲ","ဓမ္မစကြာနေ့",
			"ဓမ္မစကြာနေ့","သီတင်းကျွတ် ရုံးပိတ်ရက်","အဘိဓမ္မာနေ့",
			"သီတင်းကျွတ် ရုံးပိတ်ရက်","ဒီပါဝလီ","တန်ဆောင်တိုင် ရုံးပိတ်ရက်",
			"တန်ဆောင်တိုင်ပွဲတော်","အမျိုးသားနေ့","ကရင်နှစ်သစ်ကူး"};
	}

	@Override
	public Typeface getSmallTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getTextTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getWeekdayLongNames()
	{
		// Indexes 1 and 2 match getNamePrefix and getMonthPrefix, 3 matches getEraNames()[1], 4
		// and 5 match getSeasonNames()[1] and [2], and 6 and 7 match getMoonPhaseNames()[1] and
		// [3]. Change them together.
		return new String[]{"မူရင်းအတိုင်း","ဥပုသ်","အဖိတ်","ရက်ရာဇာ","ပြဿဒါး",
			"ရာဟု","လပြည့်","လကွယ်","ရုံးပိတ်ရက်"};
	}

	@Override
	public Typeface getBodyTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getErrorTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getButtonTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getLinkTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getAccentTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getHintTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String[] getGreetingNames()
	{
		// Ten entries, the same count as DefaultStrings.getGreetingNames, so the same indexes 0 to
		// 9 are valid in both classes.
		return new String[]{"နှစ်သစ်ကူးနေ့","လွတ်လပ်ရေးနေ့","ပြည်ထောင်စုနေ့","တောင်သူလယ်သမားနေ့",
			"တပ်မတော်နေ့","အလုပ်သမားနေ့","အာဇာနည်နေ့","ဘက္ကရီအီးဒ်",
			"ခရတ်စမ္မတ်နေ့","နှစ်သစ်ကူး အကြိုနေ့"};
	}

	@Override
	public Typeface getBannerTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public Typeface getSubtitleTypeface()
	{
		return this.myanmarFont;
	}

	@Override
	public String getCalendarTitle()
	{
		return "မဟာရက်ကြမ်း";
	}

	@Override
	public String getLunarTermLabel()
	{
		return "ဝါရမိတ္တုကြီး";
	}

	@Override
	public String getYearLabel()
	{
		return "သမားညို";
	}

	@Override
	public String getCycleLabel()
	{
		return "အမြိတ္တစုတ်";
	}

	@Override
	public String getSolarYearLabel()
	{
		return "သမားဖြူ";
	}

	@Override
	public String getRestDayLabel()
	{
		return "ရက်ယုတ်မာ";
	}

	@Override
	public String getPrefixLabel()
	{
		return "ရက်ပုပ်";
	}

	@Override
	public String getNamePrefix()
	{
		return "ဥပုသ်";
	}

	@Override
	public String getMonthPrefix()
	{
		return "အဖိတ်";
	}

	@Override
	public String getHolidayLabel()
	{
		return "နဂါးခေါင်း";
	}

	@Override
	public String getBuddhistLabel()
	{
		return "သာသနာနှစ်";
	}

	@Override
	public String getSpecialDayLabel()
	{
		return "မြန်မာနှစ်";
	}

	@Override
	public String getRemarkLabel()
	{
		return "ဝါရမိတ္တုငယ်";
	}
}
