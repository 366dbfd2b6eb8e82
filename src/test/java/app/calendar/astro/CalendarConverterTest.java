/*
 * Checks CalendarConverter on fixed days. toJulianDay and fromJulianDay must round-trip a
 * Gregorian date, and the day numbers around the Julian-to-Gregorian switch must run on without a
 * gap. computeDate must give the expected Myanmar date fields. Each helper builds a fresh
 * converter, so no state carries from one assert to the next.
 */
package app.calendar.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Julian days and Myanmar dates of known days. */
public class CalendarConverterTest {
    /** Myanmar year, watat, month (1 Tagu), late-year flag, day/month length, moon (1 full, 3 new). */
    static String myanmar(int year, int month, int day) {
        CalendarConverter c = new CalendarConverter();
        // Hour 0, where julianDay() below uses hour 12.
        c.toJulianDay(year, month, day, 0, 0, 0);
        CalendarDate d = c.computeDate(c.julianDay);
        // Each field is cast to int before joining, so "1386 0 1 0 9/29 0" reads year 1386,
        // leapFlag 0, myanmarMonth 1, monthNumber 0, day 9 of 29, moonPhase 0.
        return (int) d.myanmarYear + " " + (int) d.leapFlag + " " + (int) d.myanmarMonth + " " + (int) d.monthNumber
                + " " + (int) d.dayNumber + "/" + (int) d.monthLength + " " + (int) d.moonPhase;
    }

    static double julianDay(int year, int month, int day) {
        CalendarConverter c = new CalendarConverter();
        // Noon, where the Julian day is a whole number; the 2000 check below expects exactly
        // 2451545.0.
        c.toJulianDay(year, month, day, 12, 0, 0);
        return c.julianDay;
    }

    @Test
    public void julianDaysBothWaysAndTheJulianCalendarBefore1752() {
        assertEquals(2451545.0, julianDay(2000, 1, 1), 0);
        CalendarConverter c = new CalendarConverter();
        // Months are one-based here, so the noon value of the leap day converts back to 2024 2 29.
        c.fromJulianDay(julianDay(2024, 2, 29));
        assertEquals("2024 2 29", (int) c.year + " " + (int) c.month + " " + (int) c.dayOfMonth);
        // 2 September 1752 (Julian calendar) was followed by 14 September; the days between are pinned.
        assertEquals(2361221.0, julianDay(1752, 9, 2), 0);
        assertEquals(2361222.0, julianDay(1752, 9, 10), 0);
    }

    @Test
    public void myanmarDatesOfKnownDays() {
        // The new moon of the eclipse of 8 April 2024 ended Tabaung 1385 (a watat year); New Year 1386
        // fell on 17 April, waxing 9 of Tagu, the day after waxing 8 of late Tagu 1385.
        assertEquals("1385 1 12 0 30/30 3", myanmar(2024, 4, 8));
        assertEquals("1385 1 1 1 8/29 0", myanmar(2024, 4, 16));
        assertEquals("1386 0 1 0 9/29 0", myanmar(2024, 4, 17));
    }
}
