/*
 * Joins the names CalendarHelper gives a day into one pipe-separated string and checks them on
 * festival days, the two Wasos of watat years and Thingyan. The helper is one shared instance, so
 * setSettings must run first with default AppSettings. fillDayKeys(1386) must run before the
 * Thingyan asserts, as those names come from the day keys.
 */
package calendar.core;

import static org.junit.Assert.assertEquals;

import app.burmese.fonts.AppSettings;
import app.calendar.astro.CalendarDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Names the screens show for known days, in English (months 0-based). */
@RunWith(RobolectricTestRunner.class)
public class CalendarHelperTest {
    /**
     * A static shared instance, so settings applied here also reach everything else that uses it.
     */
    final CalendarHelper helper = CalendarHelper.instance;

    /** Month, moon, festival, Sabbath, greeting, Thingyan; "*": marked as a holiday. */
    String names(int year, int month, int day) {
        CalendarDate d = helper.toCalendarDate(year, month, day);
        // The sixth field looks up d.formatDate() among the day keys; the trailing * comes only
        // from hasEvent.
        return String.join("|", helper.getMyanmarMonthName(d), helper.getMoonPhaseName(d), helper.getEventName(d), helper.getHolidayMarker(d),
                helper.getFixedDateName(d), helper.getEventForKey(d.formatDate())) + (helper.hasEvent(d) ? "*" : "");
    }

    @Test
    public void namesOfKnownDays() {
        helper.setSettings(RuntimeEnvironment.getApplication(), new AppSettings());
        // Months are zero-based here, so (2024, 4, 22) is 22 May.
        assertEquals("Kason|Full Moon|Buddha Day|Sabbath||*", names(2024, 4, 22));
        // The second Waso of a watat year (1385).
        assertEquals("2nd Waso|Full Moon|Buddhist Lent Day|Sabbath||*", names(2023, 7, 1));
        // 2026 (1388) is watat: Lent is on the second Waso's full moon, not the first's.
        assertEquals("1st Waso|Full Moon||Sabbath||", names(2026, 5, 29));
        assertEquals("2nd Waso|Full Moon|Buddhist Lent Day|Sabbath||*", names(2026, 6, 29));
        // Thadingyut: the eve (named through the next day's full moon) and the day after the full moon.
        assertEquals("Thadingyut|Waxing|Thadingyut Holiday|Sabbath Eve||*", names(2024, 9, 16));
        assertEquals("Thadingyut|Waning|Thadingyut Holiday|||*", names(2024, 9, 18));
        // Nadaw full moon: 15 December 2024 (Tazaungmon, 30 days, after 15 November).
        assertEquals("Nadaw|Waning|||Christmas Day|*", names(2024, 11, 25));
        // Thingyan 2024: the eve on 13 April, New Year 1386 on 17 April.
        helper.fillDayKeys(1386);
        assertEquals("Tagu|Waxing||||Thingyan Eve*", names(2024, 3, 13));
        // (2024, 3, 17) is 17 April, the day CalendarConverterTest also finds as the first day of
        // 1386.
        assertEquals("Tagu|Waxing||||Myanmar New Year's Day*", names(2024, 3, 17));
    }
}
