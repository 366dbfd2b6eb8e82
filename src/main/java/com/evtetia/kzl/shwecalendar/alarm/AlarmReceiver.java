/*
 * Chains alarms: onReceive reloads the event by id and picks the date of the next reminder in
 * calValid, and scheduleAlarm adds the clock time and registers an exact alarm back to this
 * receiver carrying the same extras. The two Calendars are shared: onReceive sets their dates, and
 * scheduleAlarm then overwrites seventBegin and changes calValid in place. The incoming intent is
 * forwarded to the notification service whether or not a new alarm was set.
 */
package com.evtetia.kzl.shwecalendar.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.calendar.db.EventDatabase;
import app.burmese.fonts.CalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Reloads the event named in the alarm broadcast, schedules its next reminder alarm and passes the
 * broadcast on to AlarmNotificationService.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Keeps calValid's date and copies the hour and minute from the event start. Calendar is
     * lenient, so an out-of-range minute rolls over: a 09:10 start with a 30-minute reminder gives
     * minute -20, read as 08:40 on that date.
     */
    public final void scheduleAlarm(Context context, Calendar seventBegin, Calendar calValid,
                                    int event_reminder_time, CalendarEvent currentEvent, String notify_id) {
        seventBegin.setTimeInMillis(currentEvent.startMillis);
        calValid.set(Calendar.HOUR_OF_DAY, seventBegin.get(Calendar.HOUR_OF_DAY));
        calValid.set(Calendar.MINUTE, seventBegin.get(Calendar.MINUTE) - event_reminder_time);
        calValid.set(Calendar.MILLISECOND, seventBegin.get(Calendar.MILLISECOND));

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("request_event_notification_id", currentEvent.key);
        intent.putExtra("request_event_notification_title", currentEvent.title);
        intent.putExtra("request_event_notification_note", currentEvent.note);
        intent.putExtra("request_event_notification_noti_id", notify_id);
        // The request code is the event object's hashCode; an earlier alarm is replaced only when
        // the request code and the intent both match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, currentEvent.hashCode(), intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calValid.getTimeInMillis(), pendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        String notify_id = extras.getString("request_event_notification_noti_id");
        // If the id is missing, the literal text "null" is used as the lookup key.
        String event_id = extras.getString("request_event_notification_id", "null");

        EventDatabase db = EventDatabase.getInstance(context);
        Objects.requireNonNull(db);
        // Doubling each single quote keeps the id inside the SQL string literal, so O'Brien
        // becomes O''Brien.
        String query = "Select * From tbl_NEW_Event Where new_event_id='" + event_id.replace("'", "''") + "' LIMIT 1;";
        CalendarEvent currentEvent = db.queryEvent(query);

        int event_reminder_time = currentEvent.reminderMinutes;
        String event_repeat_dates = currentEvent.repeatDays;
        // Entries are compared with Calendar.DAY_OF_WEEK (1 is Sunday, 7 is Saturday), and empty
        // pieces are skipped, so "2,4," gives [2, 4]; a non-numeric piece makes Integer.valueOf
        // throw.
        String[] repeat_days = event_repeat_dates.split(",");
        ArrayList<Integer> days = new ArrayList<>();
        for (String repeat_day : repeat_days) {
            if (!repeat_day.isEmpty()) {
                days.add(Integer.valueOf(repeat_day));
            }
        }
        //this will go to check day for this event
        Calendar seventBegin = Calendar.getInstance();
        seventBegin.set(currentEvent.startYear, currentEvent.startMonth, currentEvent.startDay, 0, 0, 0);
        // set(y, m, d, 0, 0, 0) keeps the milliseconds of getInstance(); clear them so the == below can match.
        seventBegin.set(Calendar.MILLISECOND, 0);

        Calendar calValid = Calendar.getInstance();
        calValid.set(calValid.get(Calendar.YEAR),
                calValid.get(Calendar.MONTH),
                calValid.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calValid.set(Calendar.MILLISECOND, 0);
        // An alarm is scheduled only while today's midnight is before the event's start day; from
        // the start day on, none is set.
        if (calValid.getTimeInMillis() < seventBegin.getTimeInMillis()) {
            if (days.size() > 0 && event_reminder_time > 0) {
                // The loop steps forward one day from tomorrow. The first day before the start
                // whose weekday is in days wins, and otherwise the start day itself is used. With
                // today a Monday, a Friday start and days [4], the alarm lands on Wednesday.
                while (true) {
                    calValid.add(Calendar.DATE, 1);
                    if (calValid.getTimeInMillis() < seventBegin.getTimeInMillis()) {
                        int dayOfWeek = calValid.get(Calendar.DAY_OF_WEEK);
                        if (days.contains(dayOfWeek)) {
                            scheduleAlarm(context, seventBegin, calValid, event_reminder_time, currentEvent, notify_id);
                            break;
                        }
                    } else if (calValid.getTimeInMillis() == seventBegin.getTimeInMillis()) {
                        scheduleAlarm(context, seventBegin, calValid, event_reminder_time, currentEvent, notify_id);
                        break;
                    }
                }
            } else {
                // Without repeat days the alarm is set for the event's day, at its clock time
                // minus the reminder.
                if (event_reminder_time > 0) {
                    // Takes the event's start date, which scheduleAlarm then gives the reminder
                    // clock time.
                    calValid.setTimeInMillis(seventBegin.getTimeInMillis());
                    scheduleAlarm(context, seventBegin, calValid, event_reminder_time, currentEvent, notify_id);
                }
            }
        }

        // An explicit component sends the same intent, extras included, to
        // AlarmNotificationService.
        ComponentName comp = new ComponentName(context.getPackageName(), AlarmNotificationService.class.getName());
        context.startService(intent.setComponent(comp));
    }
}
