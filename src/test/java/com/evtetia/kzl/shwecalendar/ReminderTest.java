/*
 * Checks the reminder path end to end. An event saved from the event screen, or inserted into
 * EventDatabase, schedules an alarm in Robolectric's AlarmManager shadow. Firing that alarm starts
 * AlarmNotificationService, which posts the notification. Deleting an event cancels its alarm, and
 * AlarmReceiver.onReceive both starts the service and schedules the next reminder, as the last
 * test traces. day builds times relative to the real clock, event fills a CalendarEvent whose
 * start and end are the same instant, and fire stores an event without arming it and reports the
 * next alarm.
 */
package com.evtetia.kzl.shwecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.burmese.fonts.CalendarEvent;
import app.calendar.db.EventDatabase;

import com.evtetia.kzl.shwecalendar.alarm.AlarmNotificationService;
import com.evtetia.kzl.shwecalendar.alarm.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * These fields are set up for each test instance, after Robolectric has created that test's
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

    /** The day daysFromToday away at hh:mm:00.000. */
    private static Calendar day(int daysFromToday, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        // Setting year, month and date again keeps the shifted day while replacing the time.
        // Milliseconds need their own set, because the six-field set leaves them as they were.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), hour, minute, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityEvent openNewEventScreen() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.imgBtnAddEvent).performClick();
        // The add button starts the event screen, and its intent is used to build a new
        // ActivityEvent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityEvent.class, intent).setup().get();
    }

    @Test
    public void eventForTomorrowNineWithFifteenMinuteReminderRingsAt0845AndShowsItsNotification() {
        ActivityEvent screen = openNewEventScreen();
        ((EditText) screen.findViewById(R.id.edtEventTitle)).setText("Dentist");
        ((EditText) screen.findViewById(R.id.edtEventNote)).setText("Bring the card");
        Calendar start = day(1, 9, 0);
        screen.findViewById(R.id.btnStartDate).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The start is tomorrow, so the reminder time is never already past when the test runs.
        date.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.btnStartTime).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.btnEventReminder).performClick();
        AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 3 of the list is clicked; the test name and the 08:45 alarm expect it to be the
        // fifteen-minute reminder.
        reminder.getListView().performItemClick(null, 3, 3);
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Saving through the menu item must finish the screen and arm exactly one alarm.
        screen.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.id_menu_save));
        assertTrue(screen.isFinishing());

        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        Calendar expected = day(1, 8, 45);
        // The alarm keeps the milliseconds of the start the screen took from the clock.
        assertEquals(expected.getTimeInMillis() / 1000, scheduled.get(0).triggerAtTime / 1000);

        alarms.fireAlarm(scheduled.get(0));
        idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmNotificationService.class.getName(), service.getComponent().getClassName());
        // The test builds the service itself and calls onHandleIntent with the captured intent, so
        // the notification is posted before it is read.
        Robolectric.buildIntentService(AlarmNotificationService.class, service).create().get().onHandleIntent(service);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Dentist", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Bring the card", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(ActivityMain.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void deletingTheEventFromItsScreenCancelsItsAlarm() {
        Robolectric.buildActivity(ActivityMain.class).setup(); // loads the settings the event screen reads
        CalendarEvent event = event("gone", day(2, 9, 0), 15, "");
        // insertEvent arms the alarm at once, which the next line checks; the callback does
        // nothing here.
        EventDatabase.getInstance(app).insertEvent(app, event, (type, id) -> { });
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent edit = new Intent(app, ActivityEvent.class).putExtra("TAG_NEW_EVENT", false)
                .putExtra("TAG_UPDATE_EVENT", event);
        ActivityEvent screen = Robolectric.buildActivity(ActivityEvent.class, edit).setup().get();
        screen.findViewById(R.id.btnDelete).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void twoRemindersDeliveredOneAfterTheOtherLeaveTwoNotifications() {
        EventDatabase db = EventDatabase.getInstance(app);
        db.insertEvent(app, event("guitar", day(1, 9, 0), 15, ""), (type, id) -> { });
        db.insertEvent(app, event("run", day(1, 7, 0), 15, ""), (type, id) -> { });
        // The loop walks a copy, because firing changes the shadow's list and the receiver may add
        // alarms while the loop runs.
        for (ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
            idle();
            Intent service = shadowOf(app).getNextStartedService();
            Robolectric.buildIntentService(AlarmNotificationService.class, service).create().get().onHandleIntent(service);
        }
        // Two notifications remain, so the second reminder does not replace the first.
        assertEquals(2, shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).size());
    }

    /**
     * onReceive's rule, from today: a future event with repeat days rings on the first listed
     * weekday after today (or on its own day); a future event without them rings on its day; an event
     * today, or one without a reminder, gets no new alarm. The notification service starts every time.
     */
    @Test
    public void firingSchedulesTheNextReminderAsOnReceiveComputes() {
        // Repeat days are given as Calendar.DAY_OF_WEEK numbers in a string, the form
        // setRepeatDays receives here.
        String weekdayIn2Days = String.valueOf(day(2, 0, 0).get(Calendar.DAY_OF_WEEK));
        String weekdayIn5Days = String.valueOf(day(5, 0, 0).get(Calendar.DAY_OF_WEEK));
        // Event a is a week away and its listed weekday comes in two days, so the next alarm is in
        // two days at 08:45, fifteen minutes before 09:00.
        assertEquals((Long) day(2, 8, 45).getTimeInMillis(), fire(event("a", day(7, 9, 0), 15, weekdayIn2Days)));
        // A listed weekday not reached before the event's day: the event's own day.
        assertEquals((Long) day(3, 8, 45).getTimeInMillis(), fire(event("b", day(3, 9, 0), 15, weekdayIn5Days)));
        // With no repeat days, the alarm falls on the event's own day, three days ahead at 08:45.
        assertEquals((Long) day(3, 8, 45).getTimeInMillis(), fire(event("c", day(3, 9, 0), 15, "")));
        // An event today gets no new alarm, even though it lists a weekday.
        assertNull(fire(event("d", day(0, 9, 0), 15, weekdayIn2Days)));
        // A reminder of 0 minutes counts as no reminder, so no alarm is scheduled.
        assertNull(fire(event("e", day(3, 9, 0), 0, weekdayIn2Days)));
    }

    private CalendarEvent event(String key, Calendar start, int reminder, String repeat) {
        CalendarEvent e = new CalendarEvent();
        e.key = key;
        e.title = "T " + key;
        e.note = "N " + key;
        e.setReminderMinutes(reminder);
        e.setRepeatDays(repeat);
        e.setStartTime(start.getTimeInMillis());
        // End equals start, so each event is a single instant on one day.
        e.setEndTime(start.getTimeInMillis());
        e.startYear = e.endYear = start.get(Calendar.YEAR);
        e.startMonth = e.endMonth = start.get(Calendar.MONTH);
        e.startDay = e.endDay = start.get(Calendar.DATE);
        return e;
    }

    /** Stores the event without arming it, delivers its alarm intent; returns the new alarm time. */
    private Long fire(CalendarEvent e) {
        EventDatabase db = EventDatabase.getInstance(app);
        // Writing straight into the table through dbHelper skips insertEvent, so no alarm is armed
        // and any alarm found afterwards comes from onReceive.
        db.dbHelper.getWritableDatabase().insert("tbl_NEW_Event", null, db.toContentValues(e));
        Intent intent = new Intent(app, AlarmReceiver.class).putExtra("request_event_notification_id", e.key)
                .putExtra("request_event_notification_title", e.title)
                .putExtra("request_event_notification_note", e.note);
        // onReceive is called directly with the three extras an alarm intent carries, so no alarm
        // has to fire.
        new AlarmReceiver().onReceive(app, intent);
        // The service must start on every call, even when no new alarm follows, and must carry the
        // note on.
        assertEquals(e.note, shadowOf(app).getNextStartedService().getStringExtra("request_event_notification_note"));
        ScheduledAlarm next = alarms.getNextScheduledAlarm();
        // null means that onReceive scheduled nothing.
        return next == null ? null : next.triggerAtTime;
    }
}
