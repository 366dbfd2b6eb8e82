/*
 * Turns CalendarDate values from CalendarConverter into localized display strings: Myanmar,
 * Gregorian and weekday names, moon phases, festival, fixed-date and astrology labels, and holiday
 * markers. One shared instance is created when the class loads. setSettings must run first,
 * because it picks the LocaleStrings provider, and most lookups return an empty string while
 * strings is null. fillDayKeys builds the dayKeys list that getEventForKey and hasEvent match
 * against, so it has to run for the wanted year before those lookups can find anything.
 */
package calendar.core;

import android.content.Context;

import app.burmese.fonts.AppSettings;
import app.burmese.fonts.BurmeseFontProvider;
import app.burmese.fonts.BurmeseResources;
import app.burmese.fonts.DefaultStrings;
import app.burmese.fonts.FontSettings;
import app.burmese.fonts.HijriStrings;
import app.burmese.fonts.LocaleStrings;
import app.calendar.astro.CalendarConverter;
import app.calendar.astro.CalendarDate;
import app.calendar.util.CalendarTypeResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class CalendarHelper {
    /**
     * Assigned once by the static initializer below. Being public and non-final, any caller can
     * reassign it.
     */
    public static CalendarHelper instance;

    static {
        try {
            instance = new CalendarHelper();
        } catch (Exception e) {
            // Any constructor failure makes class initialization fail; the original exception is
            // not attached as the cause.
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    /**
     * Null until setSettings runs; the null checks below return an empty string in that case.
     */
    public LocaleStrings strings;
    /**
     * After setSettings this is the same provider object as strings, seen through its FontSettings
     * type.
     */
    public FontSettings stringProvider;
    /**
     * Unpadded day/month pairs; the index of a match selects the greeting at the same position in
     * getGreetingNames, so both arrays must stay in the same order.
     */
    public String[] fixedDates = {"1/1", "4/1", "12/2", "2/3", "27/3", "1/5", "19/7", "13/9", "25/12", "31/12"};
    public int selectedYear = 0;
    /**
     * Starts at -1 while the other selected fields start at 0; setSelectedDate stores new values
     * as given, without range checks.
     */
    public int selectedMonth = -1;
    public int selectedDay = 0;
    public AppSettings settings = null;
    /**
     * Overwritten by setSettings from AppSettings.viewMode.
     */
    public int calendarType = 2;
    /**
     * Filled by fillDayKeys; getEventForKey uses a key's position in this list to pick an
     * astrology name.
     */
    public ArrayList<String> dayKeys = new ArrayList<>();

    /**
     * Rebuilds dayKeys for the days startDay-1 through endDay+1, giving endDay-startDay+3 keys.
     * Each key is day, month and year concatenated with no separator or padding, as in
     * CalendarDate.formatDate: day 5, month 4, year 2024 gives "542024". getEventForKey matches
     * keys only by exact string.
     */
    public void fillDayKeys(double year) {
        CalendarConverter converter = new CalendarConverter();
        // Linear estimate of a Julian day from the year: 365.2587565 days per year added to a
        // fixed base.
        double julianDay = (365.2587565 * year) + 1.954168050623E06;
        // From year 1312 on, a slightly larger offset is subtracted, so the start point lies about
        // 2.17 days before the estimate either way.
        double offset = (year >= 1312.0) ? 2.169918982 : 2.1675;
        double startJd = julianDay - offset;
        // The end point is the estimate itself, rounded, so the range covers roughly the two or
        // three days before it.
        double endJd = Math.round(julianDay);
        converter.fromJulianDay(Math.round(startJd));
        int startDay = (int) converter.dayOfMonth;
        int startMonth = (int) converter.month;
        int startYear = (int) converter.year;
        // Only the end day of month is read here; the end month and year are not used.
        converter.fromJulianDay(endJd);
        int endDay = (int) converter.dayOfMonth;
        ArrayList<String> dayKeysList = new ArrayList<>();
        int i = 0;
        // Every key reuses the start month and year, so only the day differs between entries.
        for (int value = startDay - 1; value < endDay + 2; value++) {
            String curKey = String.valueOf(value).concat(String.valueOf(startMonth)).concat(String.valueOf(startYear));
            // i always equals the list size here, so this add appends.
            dayKeysList.add(i, curKey);
            i++;
        }
        // Assigns a new list instead of clearing the old one, so a reference taken earlier still
        // holds the previous keys.
        dayKeys = dayKeysList;
    }

    /**
     * Maps each decimal digit to the localized digit name at that index: 14 gives digitNames[1]
     * followed by digitNames[4]. number must be non-negative, since a minus sign makes
     * Integer.valueOf throw NumberFormatException. strings must be set.
     */
    public String toLocalDigits(int number) {
        // Convert to string
        String numStr = String.valueOf(number);
        char[] digitChars = numStr.toCharArray();
        String result = "";
        for (char c : digitChars) {
            int val = Integer.valueOf(String.valueOf(c));
            result = result.concat(strings.getDigitNames()[val]);
        }
        return result;
    }

    public String getFixedDateName(CalendarDate date) {
        if (strings == null) return "";
        // The key is unpadded, so day 4 of month 1 gives "4/1", which must match an entry of
        // fixedDates exactly.
        String formattedDate = String.valueOf(date.day).concat("/").concat(String.valueOf(date.month));
        int keyIndex = Arrays.asList(fixedDates).indexOf(formattedDate);
        if (keyIndex >= 0) {
            return strings.getGreetingNames()[keyIndex];
        }
        return "";
    }

    /**
     * Looks up a festival in three stages. First, special keys built from the date's month, moon
     * phase and fortnight day. If none applies, the month name plus phase alone. Then a check of
     * the next day's month and phase. Each key is a concatenation of localized strings that must
     * appear verbatim in getEventNames, and its index there picks the festival name.
     */
    public String getEventName(CalendarDate date) {
        if (strings == null) return "";
        // The month name always comes from the leap-year list, whatever leapFlag is, and is then
        // compared with entries of getMonthNames.
        String myanmarMonth = strings.getLeapYearMonthNames()[(int) date.myanmarMonth];
        String moonPhase = strings.getMoonPhaseNames()[(int) date.moonPhase];
        // The fortnight day is localized so it can be compared with concatenated digit names; 10
        // must equal digitNames[1] followed by digitNames[0].
        String fortnightDay = toLocalDigits((int) date.fortnightDay);
        String monthDayKey = "";
        if (myanmarMonth.equals(strings.getMonthNames()[8]) && moonPhase.equals(strings.getMoonPhaseNames()[2]) &&
                fortnightDay.equals(strings.getDigitNames()[1].concat(strings.getDigitNames()[0]))) {
            monthDayKey = strings.getMonthNames()[8].concat(strings.getMoonPhaseNames()[2]).concat(strings.getDigitNames()[1]).concat(strings.getDigitNames()[0]);
        } else if (myanmarMonth.equals(strings.getMonthNames()[7]) && moonPhase.equals(strings.getMoonPhaseNames()[2]) &&
                fortnightDay.equals(strings.getDigitNames()[1])) {
            monthDayKey = strings.getMonthNames()[7].concat(strings.getMoonPhaseNames()[2]).concat(strings.getDigitNames()[1]);
        } else if (myanmarMonth.equals(strings.getMonthNames()[7]) && moonPhase.equals(strings.getMoonPhaseNames()[2]) &&
                fortnightDay.equals(strings.getDigitNames()[1].concat(strings.getDigitNames()[3]))) {
            monthDayKey = strings.getMonthNames()[7].concat(strings.getDigitNames()[1].concat(strings.getDigitNames()[3]));
        } else if (myanmarMonth.equals(strings.getMonthNames()[10]) && moonPhase.equals(strings.getMoonPhaseNames()[0]) &&
                fortnightDay.equals(strings.getDigitNames()[1])) {
            monthDayKey = strings.getMonthNames()[10].concat(strings.getMoonPhaseNames()[0]).concat(strings.getDigitNames()[1]);
        }
        int locIndex;
        // If a special key was built but is not listed, the month-plus-phase lookup is skipped and
        // control goes on to the next-day check.
        if (!monthDayKey.isEmpty()) {
            locIndex = Arrays.asList(strings.getEventNames()).indexOf(monthDayKey);
            if (locIndex >= 0) {
                return strings.getFestivalNames()[locIndex];
            }
        } else {
            monthDayKey = myanmarMonth.concat(moonPhase);
            locIndex = Arrays.asList(strings.getEventNames()).indexOf(monthDayKey);
            if (locIndex >= 0) {
                return strings.getFestivalNames()[locIndex];
            }
        }
        CalendarConverter converter = new CalendarConverter();
        // Converts date.day + 1 to get the following day's CalendarDate; only its Myanmar month
        // and moon phase are tested below.
        converter.toJulianDay(date.year, date.month, date.day + 1, 0, 0, 0);
        CalendarDate nextDate = converter.computeDate(converter.julianDay);
        String nextMyanmarMonth = strings.getLeapYearMonthNames()[(int) nextDate.myanmarMonth];
        String nextMoonPhase = strings.getMoonPhaseNames()[(int) nextDate.moonPhase];
        monthDayKey = "";
        if (nextMyanmarMonth.equals(strings.getMonthNames()[7]) && nextMoonPhase.equals(strings.getMoonPhaseNames()[1])) {
            monthDayKey = strings.getMonthNames()[7].concat(strings.getMoonPhaseNames()[1]).concat(strings.getDigitNames()[1]);
        } else if (nextMyanmarMonth.equals(strings.getMonthNames()[8]) && nextMoonPhase.equals(strings.getMoonPhaseNames()[1])) {
            monthDayKey = strings.getMonthNames()[8].concat(strings.getMoonPhaseNames()[1]).concat(strings.getDigitNames()[1]);
        }
        String festName = "";
        if (!monthDayKey.isEmpty()) {
            locIndex = Arrays.asList(strings.getEventNames()).indexOf(monthDayKey);
            if (locIndex >= 0) {
                festName = strings.getFestivalNames()[locIndex];
            }
        }
        if (!festName.isEmpty()) return festName;
        return "";
    }

    public String getGregorianMonthName(int dayIndex) {
        // An index outside the array, or a null strings, gives an empty string.
        if (strings != null && (strings.getGregorianMonthNames().length > dayIndex && dayIndex >= 0)) {
            return strings.getGregorianMonthNames()[dayIndex];
        }
        return "";
    }

    public String getMoonPhaseName(CalendarDate date) {
        if (strings != null) {
            // No bounds check; moonPhase must be a valid index into getMoonPhaseNames.
            return strings.getMoonPhaseNames()[(int) date.moonPhase];
        }
        return "";
    }

    /**
     * month is zero-based for Calendar.set, and the 1 + below turns it back into a one-based month
     * for toJulianDay. The default lenient Calendar rolls out-of-range values over, so month 12
     * becomes January of the next year.
     */
    public CalendarDate toCalendarDate(int year, int month, int day) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(year, month, day);
        CalendarConverter converter = new CalendarConverter();
        converter.toJulianDay(currentDate.get(Calendar.YEAR), 1 + currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return converter.computeDate(converter.julianDay);
    }

    /**
     * There is no null check, so strings must be set first. A leapFlag of 1 selects the leap-year
     * month names; any other value selects the common-year month names.
     */
    public String getMyanmarMonthName(CalendarDate date) {
        int type = (int) date.leapFlag;
        int position = (int) date.myanmarMonth;
        String locDate;
        if (type == 1) {
            locDate = strings.getLeapYearMonthNames()[position];
        } else {
            locDate = strings.getMonthNames()[position];
        }
        return locDate;
    }

    public String getDateLabel(CalendarDate date) {
        if (strings != null) {
            // The holiday label, a space, then the short weekday name at date.seasonIndex, with no
            // bounds check.
            return strings.getHolidayLabel().concat(" ").concat(strings.getWeekdayShortNames()[date.seasonIndex]);
        }
        return "";
    }

    public String getEventLabel(CalendarDate date) {
        // A negative ninthDayFlag means no label; larger values are not bounds-checked.
        if (strings != null && (date.ninthDayFlag >= 0))
            return strings.getSeasonNames()[date.ninthDayFlag];
        return "";
    }

    /**
     * Days 8, 15, 23 and the last day of the month are marked, while isHoliday covers days 7, 14,
     * 22 and the day before the last. A holiday gets the month prefix, which wins over the name
     * prefix. In a 30-day month, day 29 gives the month prefix and day 30 the name prefix.
     */
    public String getHolidayMarker(CalendarDate date) {
        if (strings == null) return "";
        boolean marked = false;
        int mmDate = (int) date.dayNumber;
        int monthDays = (int) date.monthLength;
        if (mmDate == 8 || mmDate == 15 || mmDate == 23) {
            marked = true;
        }
        if (mmDate == monthDays) {
            marked = true;
        }
        boolean isHoliday = isHoliday(date);
        if (isHoliday || marked) {
            if (isHoliday) {
                return strings.getMonthPrefix();
            } else {
                return strings.getNamePrefix();
            }
        }
        return "";
    }

    public String getEventForKey(String keyStr) {
        if (strings == null) return "";
        int keyIndex = dayKeys.indexOf(keyStr);
        if (keyIndex >= 0) {
            // With exactly six keys, indexes 2 and 3 share astrology name 2 and later indexes
            // shift down by one, so keys 0 to 5 map to names 0, 1, 2, 2, 3, 4. Any other list size
            // uses the key index directly.
            if (dayKeys.size() == 6) {
                if (keyIndex == 2 || keyIndex == 3)
                    return strings.getAstrologyNames()[2];
                else if (keyIndex >= 4)
                    return strings.getAstrologyNames()[keyIndex - 1];
                else
                    return strings.getAstrologyNames()[keyIndex];
            }
            return strings.getAstrologyNames()[keyIndex];
        }
        return "";
    }

    public String getWeekdayName(int dayIndex) {
        if (strings != null && (strings.getWeekdayLetters().length > dayIndex && dayIndex >= 0)) {
            return strings.getWeekdayNames()[dayIndex];
        }
        return "";
    }

    public String getWeekdayLetter(int dayIndex) {
        // Returns an empty string when strings is null or dayIndex is outside the weekday-letter
        // array.
        if (strings != null && (strings.getWeekdayLetters().length > dayIndex && dayIndex >= 0)) {
            return strings.getWeekdayLetters()[dayIndex];
        }
        return "";
    }

    public String getExtraLabel(CalendarDate date) {
        if (strings != null && date.hasHolidayB == 1)
            return strings.getPrefixLabel();
        return "";
    }

    public String getOccasionName(CalendarDate date) {
        // A negative monthWeekdayFlag means no name.
        if (strings != null && date.monthWeekdayFlag >= 0)
            return strings.getEraNames()[date.monthWeekdayFlag];
        return "";
    }

    public boolean hasEvent(CalendarDate date) {
        String locEvent = getEventName(date);
        String locDate = getFixedDateName(date);
        // Only month 4 also checks the astrology names, by building a key with formatDate to look
        // up in dayKeys. A non-empty result from any of the lookups counts as an event.
        if (date.month == 4) {
            String dayKey = date.formatDate();
            String acpEvent = getEventForKey(dayKey);
            return !(locEvent.isEmpty() && locDate.isEmpty() && acpEvent.isEmpty());
        }
        return !(locEvent.isEmpty() && locDate.isEmpty());
    }

    public boolean isHoliday(CalendarDate date) {
        int rdIndex = (int) date.dayNumber;
        int calLength = (int) date.monthLength;
        // In a 29-day month this flags days 7, 14, 22 and 28.
        return rdIndex == 7 || rdIndex == 14 || rdIndex == 22 || rdIndex == calLength - 1;
    }

    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * Stores the settings, copies viewMode into calendarType, and builds the provider for the
     * resolved type. Ordinals 0, 2 and 3 get their own providers, and every other ordinal,
     * including 1, gets DefaultStrings. Both strings and stringProvider are replaced by the new
     * provider.
     */
    public void setSettings(Context context, AppSettings cbLoc) {
        settings = cbLoc;
        calendarType = cbLoc.viewMode;
        int viewModeType = CalendarTypeResolver.ordinal(calendarType);
        switch (viewModeType) {
            case 0: {
                BurmeseResources provider = new BurmeseResources(context);
                stringProvider = provider;
                strings = provider;
                break;
            }
            case 2: {
                BurmeseFontProvider provider = new BurmeseFontProvider(context);
                strings = provider;
                stringProvider = provider;
                break;
            }
            case 3: {
                HijriStrings provider = new HijriStrings(context);
                strings = provider;
                stringProvider = provider;
                break;
            }
            default: {
                DefaultStrings provider = new DefaultStrings(context);
                strings = provider;
                stringProvider = provider;
                break;
            }
        }
    }
}
