/*
 * Checks how ActivityPublicHolidays builds and orders the agenda items of one month. month opens
 * the screen for a zero-based month through HolidayScreenTest.open, and day picks the item of one
 * day of that month. flags lists eight AgendaItem booleans in a fixed order, so sort choice n is
 * matched by flag n-1. The tests cover the names and flags loadMonth gives each day, all nine sort
 * choices, and the turn that starts the current month's list at today.
 */
package com.evtetia.kzl.shwecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.calendar.list.AgendaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HolidayRulesTest {
    /**
     * The month is zero-based as in Calendar, so 10 opens November.
     */
    static ActivityPublicHolidays month(int year, int month) {
        return HolidayScreenTest.open(new Intent().putExtra("TAG_SELECTED_YEAR", year).putExtra("TAG_SELECTED_MONTH", month));
    }

    static AgendaItem day(ActivityPublicHolidays a, int day) {
        // This fails when the day has no row, because indexOfDay then returns -1.
        return a.items.get(HolidayScreenTest.indexOfDay(a, day));
    }

    /** hasReminder, hasRepeat, isColored, isImportant, isMarked, isHolidayTagged, isBirthday, isLunar. */
    static List<Boolean> flags(AgendaItem i) {
        // The order matches sort choices 1 to 8, so flags(item).get(choice - 1) is the flag that a
        // choice selects.
        return Arrays.asList(i.hasReminder, i.hasRepeat, i.isColored, i.isImportant, i.isMarked, i.isHolidayTagged, i.isBirthday, i.isLunar);
    }

    @Test
    public void loadMonthGivesEachDayItsNamesAndFlags() {
        ActivityPublicHolidays a = month(2024, 10); // November 2024
        AgendaItem fullMoon = day(a, 15);
        assertEquals(Arrays.asList("Tasaung Taing Festival", "Sabbath", "Tazaungmon Full Moon"), fullMoon.holidayNames);
        // Read in flags' order, the 15th has only hasReminder, isHolidayTagged and isLunar set.
        assertEquals(Arrays.asList(true, false, false, false, false, true, false, true), flags(fullMoon));
        assertEquals(Arrays.asList("Tasaung Taing Holiday", "Sabbath Eve"), day(a, 14).holidayNames);
        assertEquals(Arrays.asList(false, true, false, false, false, false, false, true), flags(day(a, 14)));
        assertEquals(Arrays.asList("Yatyaza", "Rahu"), day(a, 6).holidayNames);
        assertEquals(Arrays.asList(false, false, true, false, true, false, false, false), flags(day(a, 6)));
        assertEquals(Arrays.asList(false, false, false, true, false, false, false, false), flags(day(a, 5))); // Pyathada
        assertEquals(Arrays.asList("Sabbath", "Thamanyo", "Tazaungmon New Moon"), day(a, 30).holidayNames);
        assertEquals(Arrays.asList(true, false, false, false, false, false, true, false), flags(day(a, 30)));
        assertEquals(Arrays.asList("Thamanyo"), day(a, 9).holidayNames); // a plain label sets no flag
        assertFalse(flags(day(a, 9)).contains(true));
        // 28 November 2024 has nothing to list and so has no row; theCurrentMonthStartsAtToday
        // relies on that.
        assertEquals(-1, HolidayScreenTest.indexOfDay(a, 28));
    }

    @Test
    public void eachSortPutsTheRowsOfItsChoiceFirstAndHighlightsThem() {
        ActivityPublicHolidays a = month(2024, 10);
        String[] labels = a.settings.strings.getWeekdayLongNames();
        // Choice 0 is the default order, and 1 to 8 each select one flag. labels is indexed by the
        // choice, so it must hold at least nine names.
        for (int choice = 0; choice < 9; choice++) {
            ActivityPublicHolidays.applySelectedSort(a, choice);
            boolean matchedBefore = true;
            for (AgendaItem item : a.items) {
                // Choice 0 matches no item, so under the default sort hasNote must be false on
                // every row.
                boolean match = choice > 0 && flags(item).get(choice - 1);
                assertEquals(labels[choice] + " " + item.dateKey, match, item.hasNote);
                // Once a row that does not match appears, no matching row may follow, so the
                // matches form one block at the top.
                assertTrue(labels[choice], matchedBefore || !match);
                matchedBefore = match;
                // Choice 8 is not checked against names. For choices 1 to 7, a row matches exactly
                // when one of its names equals the label or ends with a space and the label, as a
                // name "X Y" does for the label "Y".
                if (choice > 0 && choice < 8) { // the highlighted rows are those named by the choice
                    boolean named = false;
                    for (String n : item.holidayNames) named |= n.equals(labels[choice]) || n.endsWith(" " + labels[choice]);
                    assertEquals(labels[choice] + " " + item.dateKey, named, match);
                }
            }
        }
        ActivityPublicHolidays.applySelectedSort(a, 0);
        // Back at choice 0 the days must rise strictly, which also means no day appears twice.
        for (int i = 0; i < a.items.size(); i++) assertTrue(i == 0 || a.items.get(i - 1).day < a.items.get(i).day);
    }

    @Test
    public void theCurrentMonthStartsAtToday() {
        // The test uses the real clock, so its rows change from day to day; the expected order is
        // built from the same clock.
        Calendar now = Calendar.getInstance();
        ActivityPublicHolidays a = month(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        int today = now.get(Calendar.DAY_OF_MONTH);
        List<Integer> days = new ArrayList<>(), fromToday = new ArrayList<>(), before = new ArrayList<>();
        for (AgendaItem item : a.items) days.add(item.day);
        // Splits the listed days at today: today and later go into one list, earlier days into the
        // other.
        for (int d : days) (d < today ? before : fromToday).add(d);
        java.util.Collections.sort(fromToday);
        java.util.Collections.sort(before);
        if (days.contains(today)) { // the list turns round to start at today
            assertTrue(a.items.get(0).isToday);
            fromToday.addAll(before);
        } else { // nothing today: the month in date order
            before.addAll(fromToday);
            fromToday = before;
        }
        // With today the 14th and rows 5, 6, 14 and 15, the expected order is 14, 15, 5, 6. With
        // today the 14th and rows 5, 6 and 15, it stays 5, 6, 15.
        assertEquals(fromToday, days);

        ActivityPublicHolidays.applySelectedSort(a, 1); // another sort moves only today to the front
        boolean hasToday = days.contains(today);
        assertEquals(hasToday, a.items.get(0).isToday);
        // The loop starts at 2 when today leads, because today's row stays in front whatever its
        // flags. After it, rows with a reminder must come before rows without one.
        for (int i = hasToday ? 2 : 1; i < a.items.size(); i++)
            assertTrue(a.items.get(i - 1).hasReminder || !a.items.get(i).hasReminder);
        // a current month whose today has no entry (as 28 November 2024 has none) keeps date order
        ActivityPublicHolidays b = month(2024, 10);
        b.todayYear = now.get(Calendar.YEAR);
        b.todayMonth = now.get(Calendar.MONTH);
        // Clearing first makes the check see only the rows of this reload.
        b.items.clear();
        b.loadMonth(2024, 10, true);
        // Date order puts the first listed day in front, and the assertion needs that to be the
        // 1st.
        assertEquals(1, b.items.get(0).day);
    }
}
