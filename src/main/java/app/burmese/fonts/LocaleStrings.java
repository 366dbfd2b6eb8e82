/*
 * Declares the calendar text a locale must supply: single labels and indexed name arrays. Each
 * implementation sets its own array lengths and whether index 0 is an empty placeholder, so
 * callers must follow that layout; the Burmese set, for example, is one-based for getMonthNames
 * but zero-based for getGregorianMonthNames.
 */
package app.burmese.fonts;

public interface LocaleStrings {
    String[] getSeasonNames();

    String getCalendarTitle();

    String[] getEraNames();

    String[] getWeekdayShortNames();

    String[] getDigitNames();

    String getLunarTermLabel();

    String[] getWeekdayLetters();

    String getYearLabel();

    String[] getMonthNames();

    String[] getWeekdayNames();

    String getCycleLabel();

    String getSolarYearLabel();

    String[] getDayNamesAbbrev();

    String[] getPeriodNames();

    String getRestDayLabel();

    String[] getEventNames();

    String getPrefixLabel();

    String[] getLeapYearMonthNames();

    String[] getGregorianMonthNames();

    String[] getMoonPhaseShortNames();

    String getNamePrefix();

    String[] getMoonPhaseNames();

    String[] getAstrologyNames();

    String getMonthPrefix();

    String getHolidayLabel();

    String[] getFestivalNames();

    String getBuddhistLabel();

    String[] getWeekdayLongNames();

    String getSpecialDayLabel();

    String[] getGreetingNames();

    String getRemarkLabel();
}
