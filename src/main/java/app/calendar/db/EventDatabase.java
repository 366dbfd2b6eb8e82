/*
 * Single shared SQLite store for calendar events and for one Java-serialized settings object.
 * getInstance builds it once, and ensureInitialized creates the helper whose onCreate makes both
 * tables when the file is first opened. Events are written through toContentValues and read back
 * by queryEvents, which maps every column onto a new CalendarEvent; queryEvent keeps the first.
 * insertEvent and deleteEvent also arm or cancel the event's reminder alarm through AlarmReceiver,
 * then report to an EventListener. Settings go in as bytes from serialize and come back through
 * loadSetting.
 */
package app.calendar.db;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.burmese.fonts.AppSettings;
import app.burmese.fonts.CalendarEvent;

import com.evtetia.kzl.shwecalendar.alarm.AlarmReceiver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Process-wide store of the events (tbl_NEW_Event) and of the settings row 1980 (tblSetting).
 * Every call takes the database from dbHelper and closes it again, as the callers that use
 * dbHelper themselves do.
 */
public class EventDatabase implements CalendarMarker {
    /**
     * Set once under the class lock; later calls reuse it whatever context they pass.
     */
    private static EventDatabase instance;
    /**
     * The application context from getInstance, used to build dbHelper.
     */
    private final Context context;
    /**
     * Public so callers can run their own SQL on the same database, as the tests do; null until
     * ensureInitialized runs.
     */
    public SQLiteOpenHelper dbHelper;

    private EventDatabase(Context context) {
        this.context = context;
        // Runs at construction, so dbHelper is set before any other method of the instance can be
        // called.
        ensureInitialized();
    }

    /**
     * Keeps the application context, so an Activity or View passed here is not held.
     */
    public static synchronized EventDatabase getInstance(Context context) {
        // The first caller's context decides the instance; a null context throws on
        // getApplicationContext.
        if (instance == null) {
            instance = new EventDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * All six date columns hold Gregorian Calendar fields with zero-based months: nEventS* the
     * start date and nEventE* the end date.
     */
    public void ensureInitialized() {
        // Guarded so a second call keeps the existing helper instead of replacing it.
        if (dbHelper == null) {
            // Version 1. The helper opens nothing until getReadableDatabase or getWritableDatabase
            // is first called, and onCreate runs only when the file is new.
            dbHelper = new SQLiteOpenHelper(context, "shwe_calendar.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // new_event_id is a NOT NULL text primary key, so a second event with the same
                    // key is not stored. The six date columns have no default and must always be
                    // given, which toContentValues does.
                    db.execSQL("CREATE TABLE IF NOT EXISTS tbl_NEW_Event ("
                            + "new_event_id TEXT PRIMARY KEY NOT NULL, "
                            + "event_title TEXT, "
                            + "event_note TEXT, "
                            + "event_color_index INTEGER NOT NULL DEFAULT 0, "
                            + "event_icon_res INTEGER NOT NULL DEFAULT 0, "
                            + "event_reminder_minutes INTEGER NOT NULL DEFAULT 0, "
                            + "event_repeat_days TEXT NOT NULL DEFAULT '', "
                            + "event_start_millis INTEGER NOT NULL DEFAULT 0, "
                            + "event_end_millis INTEGER NOT NULL DEFAULT 0, "
                            + "nEventSYear INTEGER NOT NULL, nEventSMonth INTEGER NOT NULL, nEventSday INTEGER NOT NULL, "
                            + "nEventEYear INTEGER NOT NULL, nEventEMonth INTEGER NOT NULL, nEventEDay INTEGER NOT NULL)");
                    // saveSetting always writes setting_id 1980, and loadSetting looks up whatever
                    // id it is given.
                    db.execSQL("CREATE TABLE IF NOT EXISTS tblSetting ("
                            + "setting_id INTEGER PRIMARY KEY NOT NULL, "
                            + "setting_object BLOB)");
                }

                // Does nothing; it runs only when the helper's version number is raised above 1.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /**
     * Serializes the whole object graph, so every object reachable from it must be Serializable. A
     * NotSerializableException is an IOException, so it is rethrown unchecked here and saveSetting
     * stops.
     */
    public byte[] serialize(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffer into bytes before toByteArray reads them.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new object on every call, or null when the row is missing or cannot be read
     * back.
     */
    public AppSettings loadSetting(int settingId) {
        // Stays null when no row matches or the bytes cannot be read back.
        AppSettings setting = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the blob column is read; the integer id is bound as a string argument, which SQLite
        // compares against the INTEGER key after converting it.
        Cursor cursor = db.query("tblSetting", new String[]{"setting_object"}, "setting_id=?",
                new String[]{String.valueOf(settingId)}, null, null, null);
        // False on an empty result; since setting_id is the primary key, there is at most one row.
        if (cursor.moveToFirst()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
                setting = (AppSettings) in.readObject();
                in.close();
            } catch (IOException | ClassNotFoundException e) {
                // An unreadable row counts as missing, so the caller saves the defaults over it.
            }
        }
        // Both are closed on every normal return, and the next call reopens through dbHelper.
        cursor.close();
        db.close();
        return setting;
    }

    /**
     * Inserts row 1980 or replaces it.
     */
    public void saveSetting(AppSettings setting) {
        // The id is fixed, whatever id loadSetting is called with, so only loadSetting(1980) reads
        // what this writes.
        ContentValues values = new ContentValues();
        values.put("setting_id", 1980);
        values.put("setting_object", serialize(setting));
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // CONFLICT_REPLACE deletes the old row with that key and inserts the new one, so repeated
        // saves keep a single row.
        db.insertWithOnConflict("tblSetting", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Runs the caller's SQL as it is. The derived texts of each event are rebuilt with its
     * setters.
     */
    public List<CalendarEvent> queryEvents(String sql) {
        // Starts empty, so a query that matches nothing returns an empty list, not null.
        ArrayList<CalendarEvent> events = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The SQL must return every column read below, by name (SELECT * does); a missing column
        // makes getColumnIndexOrThrow throw IllegalArgumentException.
        Cursor cursor = db.rawQuery(sql, null);
        // moveToNext starts before the first row, so every row is visited in the query's order.
        while (cursor.moveToNext()) {
            CalendarEvent event = new CalendarEvent();
            event.key = cursor.getString(cursor.getColumnIndexOrThrow("new_event_id"));
            event.title = cursor.getString(cursor.getColumnIndexOrThrow("event_title"));
            event.note = cursor.getString(cursor.getColumnIndexOrThrow("event_note"));
            event.colorIndex = cursor.getInt(cursor.getColumnIndexOrThrow("event_color_index"));
            event.iconRes = cursor.getInt(cursor.getColumnIndexOrThrow("event_icon_res"));
            // Going through the setter also fills the derived label; for example, 15 gives
            // reminderLabel "15 mins".
            event.setReminderMinutes(cursor.getInt(cursor.getColumnIndexOrThrow("event_reminder_minutes")));
            event.setRepeatDays(cursor.getString(cursor.getColumnIndexOrThrow("event_repeat_days")));
            event.setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("event_start_millis")));
            event.setEndTime(cursor.getLong(cursor.getColumnIndexOrThrow("event_end_millis")));
            // Copied as stored, with zero-based months, so a May 2030 event reads back with
            // startMonth 4.
            event.startYear = cursor.getInt(cursor.getColumnIndexOrThrow("nEventSYear"));
            event.startMonth = cursor.getInt(cursor.getColumnIndexOrThrow("nEventSMonth"));
            event.startDay = cursor.getInt(cursor.getColumnIndexOrThrow("nEventSday"));
            event.endYear = cursor.getInt(cursor.getColumnIndexOrThrow("nEventEYear"));
            event.endMonth = cursor.getInt(cursor.getColumnIndexOrThrow("nEventEMonth"));
            event.endDay = cursor.getInt(cursor.getColumnIndexOrThrow("nEventEDay"));
            events.add(event);
        }
        cursor.close();
        db.close();
        return events;
    }

    /**
     * The first event the caller's SQL finds, or null.
     */
    public CalendarEvent queryEvent(String sql) {
        // Reads every matching row before taking the first; a LIMIT 1 in the SQL, as the tests
        // use, keeps that to one row.
        List<CalendarEvent> events = queryEvents(sql);
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * The inverse of queryEvents: the raw reminderMinutes, repeatDays and millis are stored, never
     * the derived labels, and the round-trip test compares every public field.
     */
    public ContentValues toContentValues(CalendarEvent event) {
        ContentValues values = new ContentValues();
        // A null key breaks the NOT NULL primary key, and the row is not inserted.
        values.put("new_event_id", event.key);
        values.put("event_title", event.title);
        values.put("event_note", event.note);
        values.put("event_color_index", event.colorIndex);
        values.put("event_icon_res", event.iconRes);
        values.put("event_reminder_minutes", event.reminderMinutes);
        values.put("event_repeat_days", event.repeatDays);
        values.put("event_start_millis", event.startMillis);
        values.put("event_end_millis", event.endMillis);
        values.put("nEventSYear", event.startYear);
        values.put("nEventSMonth", event.startMonth);
        values.put("nEventSday", event.startDay);
        values.put("nEventEYear", event.endYear);
        values.put("nEventEMonth", event.endMonth);
        values.put("nEventEDay", event.endDay);
        return values;
    }

    /**
     * After the insert, an event with a reminder gets its first alarm on its start date, at its
     * time of day minus the reminder. AlarmReceiver arms the later ones when that alarm fires.
     */
    public void insertEvent(Context context, CalendarEvent event, EventListener listener) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // rowId is SQLite's internal rowid, not new_event_id; db.insert returns -1 when the row
        // cannot be inserted.
        long rowId = db.insert("tbl_NEW_Event", null, toContentValues(event));
        // Closed before scheduling, so the alarm work and the listener run without the database
        // held open.
        db.close();
        // 0 minutes means no reminder, so no alarm is armed.
        if (event.reminderMinutes > 0) {
            Calendar startDate = Calendar.getInstance();
            // Midnight of the start date, with Calendar's zero-based month, so startMonth 4 is
            // May. set() leaves the milliseconds from getInstance unchanged.
            startDate.set(event.startYear, event.startMonth, event.startDay, 0, 0, 0);
            new AlarmReceiver().scheduleAlarm(context, Calendar.getInstance(), startDate,
                    event.reminderMinutes, event, String.valueOf(rowId));
        }
        // Runs synchronously after any alarm is armed; EventInsertCallback finishes the screen
        // here.
        listener.onComplete(EventListener.ChangeType.INSERT, String.valueOf(rowId));
    }

    /**
     * Also cancels the event's pending alarm: PendingIntents match without their extras, so the
     * key's hashCode, the request code AlarmReceiver.scheduleAlarm uses, finds it.
     */
    public void deleteEvent(Context context, String eventKey, EventListener listener) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An unknown key deletes nothing and raises no error; the alarm lookup and the listener
        // still run.
        db.delete("tbl_NEW_Event", "new_event_id=?", new String[]{eventKey});
        db.close();
        // FLAG_NO_CREATE returns the existing PendingIntent or null, so no new intent is created
        // just to cancel it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, eventKey.hashCode(),
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // null when no matching alarm intent exists, as for an event saved with reminder 0, which
        // never scheduled one.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
        // Reports the key that was passed in, where the insert path reports a row id.
        listener.onComplete(EventListener.ChangeType.DELETE, eventKey);
    }
}
