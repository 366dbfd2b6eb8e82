/*
 * Drives ActivityPublicHolidays through the screens and shortcuts that open it, and reads what its
 * list shows. open builds the activity from an intent and idles the main looper so the delayed
 * load has run. next takes the intent an activity started, row scrolls the RecyclerView to a
 * position and reads the texts of its bound view, and indexOfDay finds a day's position. The tests
 * follow the month screen's menu, the main screen's bottom button, the sort dialog and the
 * launcher shortcuts. HolidayRulesTest reuses open and indexOfDay.
 */
package com.evtetia.kzl.shwecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.calendar.list.AgendaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HolidayScreenTest {
    static ActivityPublicHolidays open(Intent intent) {
        ActivityPublicHolidays a = Robolectric.buildActivity(ActivityPublicHolidays.class, intent).setup().get();
        // The 500 ms of looper time must cover that delay; if the delay were longer, items would
        // still be empty when the tests read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // onStart's delayed load
        return a;
    }

    static Intent next(android.app.Activity from) {
        // The shadow hands out each started intent once, so call this once per launch and in
        // launch order.
        return shadowOf(from).getNextStartedActivity();
    }

    static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.txtToolbarTitle)).getText().toString();
    }

    /** The shown row of list position pos: its header and its names (top to bottom). */
    static List<String> row(ActivityPublicHolidays a, int pos) {
        // The row may be off screen. Scrolling and idling let the RecyclerView bind a view holder
        // for pos, without which findViewHolderForAdapterPosition returns null and the next line
        // throws.
        a.lstEvents.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        View item = a.lstEvents.findViewHolderForAdapterPosition(pos).itemView;
        List<String> texts = new ArrayList<>();
        texts.add(((TextView) item.findViewById(R.id.txtHolidayHeader)).getText().toString());
        ViewGroup names = item.findViewById(R.id.container);
        // Each child of container holds one name, read in layout order, so the list follows the
        // order in which the screen placed them.
        for (int i = 0; i < names.getChildCount(); i++)
            texts.add(((TextView) names.getChildAt(i).findViewById(R.id.txtHolidayData)).getText().toString());
        return texts;
    }

    static int indexOfDay(ActivityPublicHolidays a, int day) {
        // Returns the first position with that day of the month, or -1 if there is none. In a
        // whole-year list day numbers repeat across months, so it only suits a single month.
        for (int i = 0; i < a.items.size(); i++) if (a.items.get(i).day == day) return i;
        return -1;
    }

    @Test
    public void monthScreenMenuListsTheMonthWithItsFullMoonDay() {
        // Month 4 is May when counted from zero, which the title check below confirms.
        Intent month = new Intent().putExtra("TAG_SELECTED_YEAR", 2024).putExtra("TAG_SELECTED_MONTH", 4);
        ActivityMonth screen = Robolectric.buildActivity(ActivityMonth.class, month).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = screen.findViewById(R.id.toolbar);
        // Selects the menu item directly rather than tapping the toolbar, then opens the activity
        // the month screen started.
        screen.onOptionsItemSelected(bar.getMenu().findItem(R.id.id_menu_public_holiday));
        ActivityPublicHolidays a = open(next(screen));

        assertEquals("May of 2024", title(a));
        assertEquals(Arrays.asList("Wednesday May 1", "Yatyaza", "Sabbath", "Labour Day"), row(a, 0));
        assertEquals(Arrays.asList("Wednesday May 22", "Kason Full Moon", "Pyathada", "Sabbath", "Buddha Day"),
                row(a, indexOfDay(a, 22)));
        assertEquals(-1, indexOfDay(a, 12)); // a day with nothing to list has no row
    }

    @Test
    public void bottomBarListsThePublicHolidaysOfTheYear() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.imgBtnPublicHolidays).performClick();
        ActivityPublicHolidays a = open(next(main));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals("Public Holidays for " + year, title(a));
        // The whole-year list offers no Sort by item.
        assertNull(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.id_menu_sort_by));
        assertEquals(Arrays.asList(dayName(year, 0, 1) + " January 1", "New Year"), row(a, 0));
        // The row is found with indexOf, through AgendaItem's equals, against an item built from
        // the key "2512" followed by the year.
        assertEquals(Arrays.asList(dayName(year, 11, 25) + " December 25", "Christmas Day"),
                row(a, a.items.indexOf(new AgendaItem("2512" + year, 0, 0, 1, 0, false))));
        for (AgendaItem item : a.items) { // public holidays only, over all twelve months
            assertEquals(year, item.year);
            assertTrue(item.isLunar);
        }
        // The last row lies in month 11, counted from zero, so the list runs to the end of the
        // year.
        assertEquals(11, a.items.get(a.items.size() - 1).month);
    }

    @Test
    public void sortByFullMoonHighlightsTheFullMoonDayAndCancelKeepsTheList() {
        ActivityPublicHolidays a = open(new Intent().putExtra("TAG_SELECTED_YEAR", 2024).putExtra("TAG_SELECTED_MONTH", 4));
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.id_menu_sort_by)); // Sort by
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioButton defaults = dialog.findViewById(R.id.radioDefault);
        RadioButton fullMoon = dialog.findViewById(R.id.radioFullMoon);
        assertEquals("Defaults", defaults.getText().toString());
        assertEquals("Public Holiday", ((RadioButton) dialog.findViewById(R.id.radioPublicHoliday)).getText().toString());
        // With no sort chosen yet, the dialog opens on Defaults.
        assertTrue(defaults.isChecked());
        assertEquals("Full Moon", fullMoon.getText().toString());
        fullMoon.performClick();
        // The positive button applies the checked choice. Idling lets the list redraw before its
        // rows are read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the sort, 22 May heads the list and shows the sort mark, while the next row does
        // not.
        assertEquals(22, a.items.get(0).day);
        assertEquals(View.VISIBLE, sortMark(a, 0));
        assertEquals(View.INVISIBLE, sortMark(a, 1));

        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.id_menu_sort_by)); // Sort by
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog reopens with the last applied choice checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioFullMoon)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.radioRahu)).performClick();
        // The copy is taken after Rahu is clicked but before Cancel. The comparison therefore
        // shows that Cancel keeps the list as the Full Moon sort arranged it.
        List<AgendaItem> before = new ArrayList<>(a.items);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(6, a.sortIndex);
        assertEquals(before, a.items);
    }

    static int sortMark(ActivityPublicHolidays a, int pos) {
        row(a, pos);
        // row is called first so that the view holder at pos is bound before its mark is read.
        return a.lstEvents.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.imgSortResultInfo).getVisibility();
    }

    @Test
    public void eachLauncherShortcutOpensItsScreen() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ComponentName launcher = new ComponentName(context, ActivityMain.class);
        // Confirms that the launcher activity's meta-data points at the shortcuts resource before
        // the test parses that resource.
        assertEquals(R.xml.shortcuts, context.getPackageManager()
                .getActivityInfo(launcher, PackageManager.GET_META_DATA).metaData.getInt("android.app.shortcuts"));
        List<Intent> intents = new ArrayList<>();
        XmlResourceParser xml = context.getResources().getXml(R.xml.shortcuts);
        // Walks the whole XML and turns every intent element into an Intent. Exactly two are
        // expected: the day shortcut first and the holiday shortcut second.
        while (xml.next() != XmlPullParser.END_DOCUMENT)
            if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("intent"))
                intents.add(Intent.parseIntent(context.getResources(), xml, xml));
        assertEquals(2, intents.size());
        int[] today = calendar.core.CalendarViewUtils.getTodayFields();

        // The holiday shortcut first, as the first screen of the process: Thingyan is listed.
        assertEquals(ActivityPublicHolidays.class.getName(), intents.get(1).getComponent().getClassName());
        ActivityPublicHolidays holidays = open(intents.get(1));
        // The shortcut makes the screen list today's whole year, starting in January.
        assertTrue(holidays.isWholeYear);
        assertEquals(today[0], holidays.todayYear);
        assertEquals(today[0], holidays.items.get(0).year);
        assertEquals(0, holidays.items.get(0).month);
        // Thingyan Eve is found by the key "134" followed by the year. The four rows after it must
        // be days 14 to 17 (13 + 1 up to 13 + 4), the last being Myanmar New Year's Day.
        int thingyanEve = holidays.items.indexOf(new AgendaItem("134" + today[0], 0, 0, 1, 0, false));
        assertTrue("no Thingyan Eve row", thingyanEve >= 0);
        assertEquals("Thingyan Eve", row(holidays, thingyanEve).get(1));
        for (int i = 1; i <= 4; i++) assertEquals(13 + i, holidays.items.get(thingyanEve + i).day);
        assertEquals("Myanmar New Year's Day", row(holidays, thingyanEve + 4).get(1));

        assertEquals(ActivityDay.class.getName(), intents.get(0).getComponent().getClassName());
        // The day shortcut carries SHORT_CUT_DAILY_VIEW, and the day screen must open on the year,
        // month and day that getTodayFields gives.
        assertTrue(intents.get(0).getBooleanExtra("SHORT_CUT_DAILY_VIEW", false));
        ActivityDay day = Robolectric.buildActivity(ActivityDay.class, intents.get(0)).setup().get();
        assertEquals(Arrays.asList(today[0], today[1], today[2]),
                Arrays.asList(day.selectedYear, day.selectedMonth, day.selectedDay));
    }

    static String dayName(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.set(y, m, d);
        // getWeekdays is indexed by Calendar.DAY_OF_WEEK values with index 0 left empty, so the
        // lookup needs no offset. The names come from the default locale.
        return new java.text.DateFormatSymbols().getWeekdays()[c.get(Calendar.DAY_OF_WEEK)];
    }
}
