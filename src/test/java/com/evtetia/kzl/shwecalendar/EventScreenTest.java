/*
 * Drives the event screens end to end under Robolectric: creates, edits and deletes events through
 * ActivityEvent and its dialogs, then reads the rows shown by ActivityMonth, ActivityDay and
 * ActivityEventList. Helpers press buttons, run the main looper so posted work happens, and take
 * the latest dialog or popup window. store writes events straight through the shared EventDatabase
 * and stored reads them back. Months are zero-based, so (2030, 4) is May 2030, and click uses -1
 * for OK and -2 for Cancel.
 */
package com.evtetia.kzl.shwecalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.burmese.fonts.CalendarEvent;
import app.calendar.db.EventDatabase;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** Events made, shown, edited and deleted through the screens, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class EventScreenTest {
    /**
     * The same instance the activities use, so events stored here appear on their screens.
     */
    static EventDatabase db() {
        return EventDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    static void idle(long ms) {
        // Advances the paused main looper by ms and runs every message due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <A extends Activity> A start(Class<A> c, Intent i) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist before the test reads them.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static <A extends Activity> A start(Class<A> c, int y, int m, int d) {
        // Extras the screens read for the shown date; m is zero-based, so 4 means May.
        return start(c, new Intent().putExtra("TAG_SELECTED_YEAR", y).putExtra("TAG_SELECTED_MONTH", m)
                .putExtra("TAG_SELECTED_DAY", d));
    }

    static <T extends Dialog> T dialog(Activity a, int button) {
        // Tapping the button opens its dialog; idle(0) lets any posted show run before the latest
        // dialog is taken.
        a.findViewById(button).performClick();
        idle(0);
        // Unchecked cast: the caller's variable decides T, so a wrong dialog type fails at the
        // assignment.
        return (T) ShadowDialog.getLatestDialog();
    }

    /**
     * which is a DialogInterface button constant: -1 is BUTTON_POSITIVE and -2 BUTTON_NEGATIVE.
     * Platform and AppCompat dialogs share no getButton, so each is cast on its own.
     */
    static void click(Dialog d, int which) {
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
        idle(0);
    }

    static void pick(Dialog d, int... items) {
        // Each call toggles that row of the list, so picking a ticked position again unticks it.
        for (int i : items) ((androidx.appcompat.app.AlertDialog) d).getListView().performItemClick(null, i, i);
    }

    static String text(Object v, int id) {
        // Takes an activity, searched from its decor view, or any view such as a list row.
        View root = v instanceof Activity ? ((Activity) v).getWindow().getDecorView() : (View) v;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void menu(Activity a, int id) {
        // Runs pending main-thread messages first, so work posted during start-up is done before
        // the item is triggered.
        idle(0);
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    /** Row i of a screen's event list, after its delayed load has run. */
    static View row(Activity a, int i) {
        // getChildAt counts laid-out children, so i must be a row that is on screen.
        idle(600);
        return ((RecyclerView) a.findViewById(R.id.pRecyclerView)).getChildAt(i);
    }

    static int rows(Activity a) {
        idle(600);
        // Counts adapter items rather than laid-out children, so rows off screen count too.
        return ((RecyclerView) a.findViewById(R.id.pRecyclerView)).getAdapter().getItemCount();
    }

    /** Taps a row's popup button and item i (0 Edit, 1 Delete) of the popup window. */
    static void popup(View row, int i) {
        row.findViewById(R.id.imgPopup).performClick();
        idle(0);
        // The popup is its own window, the last root in WindowManagerGlobal; its ListView is found
        // inside that root.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        list(g.getRootView(names[names.length - 1])).performItemClick(null, i, i);
        idle(0);
    }

    static ListView list(View v) {
        // Depth-first search that returns the first ListView found, or null when the tree has
        // none.
        ListView l = v instanceof ListView ? (ListView) v : null;
        for (int k = 0; l == null && v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++)
            l = list(((ViewGroup) v).getChildAt(k));
        return l;
    }

    /** Stores an event of May 2030 from day d1, 9:05, to day d2, 10:30: Mon and Wed, 15 minutes, third colour. */
    static CalendarEvent store(String key, String title, int d1, int d2) {
        CalendarEvent e = new CalendarEvent();
        Calendar cal = Calendar.getInstance();
        // set(y, m, d, h, min) keeps the current seconds and milliseconds, but both times carry
        // the same leftover, so a one-day event spans exactly 85 minutes.
        cal.set(2030, 4, d1, 9, 5);
        e.setStartTime(cal.getTimeInMillis());
        cal.set(2030, 4, d2, 10, 30);
        e.setEndTime(cal.getTimeInMillis());
        // The date fields are set by hand, apart from the millis; the screens' month and day lists
        // go by these columns.
        e.startYear = e.endYear = 2030;
        e.startMonth = e.endMonth = 4;
        e.startDay = d1;
        e.endDay = d2;
        e.key = key;
        e.title = title;
        e.note = "With Aye";
        // iconRes carries the colour resource; picking the third swatch in the create test yields
        // this same value.
        e.iconRes = R.color.colorEventTitle3;
        e.setReminderMinutes(15);
        // Codes are Calendar.DAY_OF_WEEK values with Sunday as 1, so "2,4" is Monday and
        // Wednesday.
        e.setRepeatDays("2,4");
        // The result is ignored; insertEvent also arms the 15-minute reminder alarm.
        db().insertEvent(RuntimeEnvironment.getApplication(), e, (t, id) -> { });
        return e;
    }

    /** Stores Lunch of 15 May 2030 and opens it through Edit on its row in the month list. */
    static ActivityEvent editFromMonthList() {
        // Item 0 of the popup is Edit; the Intent it starts is then run as its own ActivityEvent.
        store("k1", "Lunch", 15, 15);
        ActivityMonth m = start(ActivityMonth.class, 2030, 4, 1);
        popup(row(m, 0), 0);
        return start(ActivityEvent.class, shadowOf(m).getNextStartedActivity());
    }

    static List<CalendarEvent> stored() {
        // Reads every stored event straight from the table, without any screen.
        return db().queryEvents("SELECT * FROM tbl_NEW_Event");
    }

    @Test
    public void createShowsInMonthDayAndEventLists() {
        ActivityMain main = start(ActivityMain.class, new Intent());
        main.findViewById(R.id.imgBtnAddEvent).performClick();
        // The add button only records an Intent; Robolectric does not launch it, so the test
        // builds ActivityEvent from it.
        ActivityEvent e = start(ActivityEvent.class, shadowOf(main).getNextStartedActivity());
        ((EditText) e.findViewById(R.id.edtEventTitle)).setText("Lunch");
        DatePickerDialog dp = dialog(e, R.id.btnStartDate);
        // Zero-based month: 15 May 2030.
        dp.updateDate(2030, 4, 15);
        click(dp, -1);
        TimePickerDialog tp = dialog(e, R.id.btnStartTime);
        tp.updateTime(9, 5);
        click(tp, -1);
        tp = dialog(e, R.id.btnEndTime);
        tp.updateTime(10, 30);
        click(tp, -1);
        Dialog d = dialog(e, R.id.btnRepeat);
        // List positions 1 and 3 are Monday and Wednesday, which are saved as "2,4".
        pick(d, 1, 3);
        click(d, -1);
        // Position 3 is 15 minutes, matching index 3 of REMINDER_MINUTES.
        pick(d = dialog(e, R.id.btnEventReminder), 3);
        click(d, -1);
        d = dialog(e, R.id.btnEventColor);
        // indicatorColor3 yields the colour checked below as colorEventTitle3, committed by the OK
        // that follows.
        d.findViewById(R.id.indicatorColor3).performClick();
        click(d, -1);
        menu(e, R.id.id_menu_save);
        // Saving calls insertEvent, whose listener finishes the screen before this check.
        assertTrue(e.isFinishing());

        int third = e.getColor(R.color.colorEventTitle3);
        View r = row(start(ActivityMonth.class, 2030, 4, 1), 0);
        // Month row: the date reads d/M/yy, and the empty note is shown as Note.
        assertEquals("15/5/30 Lunch Note", text(r, R.id.txtFirst) + " " + text(r, R.id.txtEventTitle) + " " + text(r, R.id.txtEventNote));
        assertEquals(third, ((ColorDrawable) r.getBackground()).getColor());
        r = row(start(ActivityDay.class, 2030, 4, 15), 0);
        // Times are shown unpadded, so 9:05 reads 9:5.
        assertEquals("9:5 10:30 Lunch", text(r, R.id.txtFirst) + " " + text(r, R.id.txtSecond) + " " + text(r, R.id.txtEventTitle));
        r = row(start(ActivityEventList.class, new Intent()), 0);
        // Repeat text keeps one slot per weekday, Sunday first, with - for unticked days.
        assertEquals("Lunch 15 mins -,Mon,-,Wed,-,-,- 15/5/30 - 15/5/30", text(r, R.id.txtTitle) + " "
                + text(r, R.id.txtReminder) + " " + text(r, R.id.txtRepeat) + " " + text(r, R.id.txtEventSEDate));
        assertEquals(third, ((ColorDrawable) r.getBackground()).getColor());
    }

    @Test
    public void editFromMonthListKeepsValuesAndUpdates() {
        ActivityEvent e = editFromMonthList();
        // The form is filled from the event in the Intent: Mon,Wed and 15 mins.
        assertEquals("Lunch Mon,Wed 15 mins 9:5", text(e, R.id.edtEventTitle) + " " + text(e, R.id.btnRepeat) + " "
                + text(e, R.id.btnEventReminder) + " " + text(e, R.id.btnStartTime));
        ((EditText) e.findViewById(R.id.edtEventTitle)).setText("Dinner");
        menu(e, R.id.id_menu_update);
        assertTrue(e.isFinishing());
        CalendarEvent s = stored().get(0);
        // Only the title changes; the key k1, repeat days, reminder and start day are kept.
        assertEquals("k1 Dinner 2,4 15 15", s.key + " " + s.title + " " + s.repeatDays + " " + s.reminderMinutes + " " + s.startDay);
        assertEquals((int) R.color.colorEventTitle3, s.iconRes);
        assertEquals("Dinner", text(row(start(ActivityMonth.class, 2030, 4, 1), 0), R.id.txtEventTitle));
    }

    /** Unchecking every repeat day of a repeating event shows Never and saves no repeat days. */
    @Test
    public void uncheckingEveryRepeatDaySavesNoRepeat() {
        ActivityEvent e = editFromMonthList();
        Dialog d = dialog(e, R.id.btnRepeat);
        // Positions 1 and 3 were already ticked for this event, so picking them again unticks
        // both.
        pick(d, 1, 3);
        click(d, -1);
        assertEquals("Never", text(e, R.id.btnRepeat));
        menu(e, R.id.id_menu_update);
        // No day left gives the empty string, which setRepeatDays shows as Never.
        assertEquals("", stored().get(0).repeatDays);
    }

    @Test
    public void deleteFromEventScreenAndDayList() {
        store("k1", "Lunch", 15, 15);
        CalendarEvent tea = store("k2", "Tea", 15, 15);
        // TAG_UPDATE_EVENT passes Tea itself as a Serializable extra, so the screen works on k2.
        ActivityEvent e = start(ActivityEvent.class, new Intent().putExtra("TAG_UPDATE_EVENT", tea));
        e.findViewById(R.id.btnDelete).performClick();
        // Deleting also finishes the screen, through the listener, before this check.
        assertTrue(e.isFinishing());
        assertEquals(1, stored().size());
        ActivityDay day = start(ActivityDay.class, 2030, 4, 15);
        assertEquals(1, rows(day));
        // Item 1 of the popup is Delete; the list then reloads, and rows counts 0.
        popup(row(day, 0), 1);
        assertEquals(0, rows(day));
        // With no rows left, the day screen shows its new-event button.
        assertEquals(View.VISIBLE, day.findViewById(R.id.btnNewEvent).getVisibility());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void eventListOpensDayEditsAndDeletesToEmptyMessage() {
        store("k1", "Lunch", 15, 15);
        ActivityEventList list = start(ActivityEventList.class, new Intent());
        assertEquals(View.GONE, list.findViewById(R.id.txtEmpty).getVisibility());
        // Tapping a row opens ActivityDay on the event's start day.
        row(list, 0).performClick();
        Intent day = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDay.class.getName(), day.getComponent().getClassName());
        assertEquals(15, day.getIntExtra("TAG_SELECTED_DAY", 0));
        popup(row(list, 0), 0);
        // Edit passes the whole event as TAG_UPDATE_EVENT, checked here by its key.
        assertEquals("k1", ((CalendarEvent) shadowOf(list).getNextStartedActivity().getSerializableExtra("TAG_UPDATE_EVENT")).key);
        popup(row(list, 0), 1);
        assertEquals(0, rows(list));
        // The empty message is GONE while events exist and VISIBLE once the last one is deleted.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtEmpty).getVisibility());
    }

    @Test
    public void repeatAndReminderLabels() {
        CalendarEvent e = new CalendarEvent();
        String out = "";
        // One event is reused, and each setter call replaces the previous label: no days gives
        // Never, all seven give Everyday.
        for (String d : new String[]{"", "2,4", "1,2,3,4,5,6,7"}) {
            e.setRepeatDays(d);
            out += e.repeatLabel + "|";
        }
        // 0 minutes reads None and 60 reads 1 hr, not 60 mins.
        for (int m : new int[]{0, 15, 60}) {
            e.setReminderMinutes(m);
            out += e.reminderLabel + "|";
        }
        assertEquals("Never|-,Mon,-,Wed,-,-,-|Everyday|None|15 mins|1 hr|", out);
    }

    @Test
    public void databaseRoundTripOfEveryField() throws Exception {
        CalendarEvent e = store("k1", "Lunch", 10, 12);
        CalendarEvent back = db().queryEvent("Select * From tbl_NEW_Event Where new_event_id='k1' LIMIT 1;");
        // Compares every public field by reflection, labels included, so a field that
        // toContentValues or queryEvents skips fails under its own name.
        for (Field f : CalendarEvent.class.getFields()) assertEquals(f.getName(), f.get(e), f.get(back));
        // A key with no row gives null from queryEvent.
        assertNull(db().queryEvent("Select * From tbl_NEW_Event Where new_event_id='k2' LIMIT 1;"));
    }

    /** BaseActivity's month and day queries; day rows on the first, middle and last day; a month row opens its day. */
    @Test
    public void monthAndDayQueries() {
        store("k1", "Trip", 10, 12);
        ActivityMonth may = start(ActivityMonth.class, 2030, 4, 1);
        row(may, 0).performClick();
        // A multi-day event's month row opens its start day, 10.
        assertEquals(10, shadowOf(may).getNextStartedActivity().getIntExtra("TAG_SELECTED_DAY", 0));
        ActivityMonth june = start(ActivityMonth.class, 2030, 5, 1);
        assertEquals(0, rows(june));
        assertEquals(View.VISIBLE, june.findViewById(R.id.btnNewEvent).getVisibility());
        // Per day of the trip: the start day shows the start time, the middle day All day, the
        // last day the end time.
        String[] texts = {"9:5 Start", "All day ", "End 10:30"};
        for (int d = 10; d <= 12; d++) {
            View r = row(start(ActivityDay.class, 2030, 4, d), 0);
            assertEquals(texts[d - 10], text(r, R.id.txtFirst) + " " + text(r, R.id.txtSecond));
        }
        // Day 13 is after the end, so no row is listed.
        assertEquals(0, rows(start(ActivityDay.class, 2030, 4, 13)));

        // From 30 December 2030 to 2 January 2031: both months list it, and its days list and mark it.
        store("k2", "Party", 30, 2);
        // store uses a single month and year, so raw SQL moves the start to month 11 of 2030 and
        // the end to month 0 of 2031, which spans the year end.
        db().dbHelper.getWritableDatabase().execSQL("UPDATE tbl_NEW_Event SET nEventSMonth=?, nEventEYear=?, nEventEMonth=?"
                + " WHERE new_event_id=?", new Object[]{11, 2031, 0, "k2"});
        // The event is listed in both December 2030 and January 2031.
        assertEquals(1, rows(start(ActivityMonth.class, 2030, 11, 1)));
        ActivityMonth january = start(ActivityMonth.class, 2031, 0, 1);
        assertEquals(1, rows(january));
        // 31 December is a middle day, so it shows All day.
        assertEquals("All day ", text(row(start(ActivityDay.class, 2030, 11, 31), 0), R.id.txtFirst) + " ");
        assertEquals(1, rows(start(ActivityDay.class, 2031, 0, 1)));
        List<String> shown = ScreenNavigationTest.draw(january.containerView.getChildAt(0));
        // ScreenNavigationTest.draw lists what the month page draws; the mark drawn just before
        // day 2 shows the event on that day.
        assertEquals("[img]", shown.get(shown.indexOf("2") - 1));
    }

    /** An end set before the start pulls the start back, a start set after the end pushes the end. */
    @Test
    public void pickersKeepStartBeforeEnd() {
        ActivityEvent e = start(ActivityEvent.class, new Intent().putExtra("TAG_NEW_EVENT", true));
        Calendar cal = Calendar.getInstance();
        cal.set(2030, 4, 15, 9, 0);
        e.updateDateTimeViews(cal.getTimeInMillis(), true);
        // The two times are set one hour, 3600000 ms, apart.
        e.updateDateTimeViews(cal.getTimeInMillis() + 3600000, false);
        TimePickerDialog tp = dialog(e, R.id.btnEndTime);
        tp.updateTime(8, 0);
        click(tp, -1);
        // The end moved to 8:00, before the 9:00 start, pulls the start to 7:30, 30 minutes before
        // the new end.
        assertEquals("7:30", text(e, R.id.btnStartTime));
        tp = dialog(e, R.id.btnStartTime);
        tp.updateTime(23, 50);
        click(tp, -1);
        // The start moved to 23:50 pushes the end 30 minutes later, past midnight to 0:20 on the
        // 16th.
        assertEquals("16/May/2030 0:20", text(e, R.id.btnEndDate) + " " + text(e, R.id.btnEndTime));
        DatePickerDialog dp = dialog(e, R.id.btnEndDate);
        dp.updateDate(2030, 4, 1);
        click(dp, -1);
        // Moving the end date to day 1 pulls the start date back to day 1 as well.
        assertEquals("1/May/2030", text(e, R.id.btnStartDate));
    }

    /** Cancel keeps the earlier choices; empty fields are saved as "New Event" and "Note". */
    @Test
    public void cancelledDialogsAndEmptyFieldsFromEventListNew() {
        ActivityEventList list = start(ActivityEventList.class, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtEmpty).getVisibility());
        menu(list, R.id.id_menu_new);
        ActivityEvent e = start(ActivityEvent.class, shadowOf(list).getNextStartedActivity());
        Dialog d = dialog(e, R.id.btnRepeat);
        // Position 1, Monday, is confirmed; the position 2 tapped next is then cancelled and
        // undone by RepeatCancelListener.
        pick(d, 1);
        click(d, -1);
        pick(d = dialog(e, R.id.btnRepeat), 2);
        click(d, -2);
        // Reopening and pressing OK with no taps keeps Monday.
        click(dialog(e, R.id.btnRepeat), -1);
        pick(d = dialog(e, R.id.btnEventReminder), 3);
        // Cancel restores the reminder from the button label, which still reads None.
        click(d, -2);
        d = dialog(e, R.id.btnEventColor);
        d.findViewById(R.id.indicatorColor5).performClick();
        // Cancel skips ColorConfirmListener, so the fifth swatch is never committed and
        // colorEventTitle1 is saved.
        click(d, -2);
        assertEquals("Mon None", text(e, R.id.btnRepeat) + " " + text(e, R.id.btnEventReminder));
        menu(e, R.id.id_menu_save);
        CalendarEvent s = stored().get(0);
        // repeatDays "2" is Monday's code, and reminder 0 is None.
        assertEquals("New Event Note 2 0", s.title + " " + s.note + " " + s.repeatDays + " " + s.reminderMinutes);
        assertEquals((int) R.color.colorEventTitle1, s.iconRes);
    }
}
