/*
 * Holds the result of one computeDate call as public fields. These are the year index, month, day
 * and phase values as doubles, integer flags and indexes derived from them, and the civil day,
 * month and year copied from the converter's last toJulianDay input.
 */
package app.calendar.astro;

/**
 * Filled in by computeDate. Flags are 1 or 0, ninthDayFlag can also be 2, and -1 means not set.
 */
public class CalendarDate {

    public int monthWeekdayFlag = 0;
    public int ninthDayFlag = 0;
    public int cycleIndex = -1;
    public int weekdayIndex = -1;
    public int seasonIndex = -1;
    public int hasHolidayA = 0;
    public int hasHolidayB = 0;
    public int isRestDay = 0;
    public int isFastDay = 0;
    public int isMonthStartA = 0;
    public int isMonthStartB = 0;
    public int isWeekdayMatch = 0;
    public int isOffsetMatch = 0;
    public double myanmarYear;
    public double leapFlag = 0;
    public double myanmarMonth = 0;
    public double monthNumber = 0;
    public double monthLength = 0;
    public double dayNumber = 0;
    public double moonPhase = 0;
    public double fortnightDay = 0;
    public double sasanaYear;

    public int day = 0;
    public int month = 0;
    public int year = 0;

    /**
     * Joins day, month and year with no separator, so day 5, month 3, year 2020 gives "532020".
     */
    public String formatDate() {
        return String.valueOf(this.day)
                .concat(String.valueOf(this.month))
                .concat(String.valueOf(this.year));
    }
}
