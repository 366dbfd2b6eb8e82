/*
 * Resets static state before every Robolectric test, so each test builds its database, settings
 * and day keys again as a new process would. onCreate calls dropSingletons, which clears
 * EventDatabase's instance field through reflection, drops AppSettings.instance, and resets the
 * year and list of loaded day keys.
 */
package com.evtetia.kzl.shwecalendar;

import android.app.Application;

import app.burmese.fonts.AppSettings;
import app.calendar.db.EventDatabase;
import calendar.core.CalendarHelper;
import calendar.core.SelectionHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The application of every Robolectric test (robolectric.properties): each test starts like a new
 * process, with no database or settings object that an earlier test left behind.
 */
public class FreshProcessApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        dropSingletons();
    }

    /** As a new process: the database, the cached default settings and the loaded day keys are dropped. */
    public static void dropSingletons() {
        try {
            // The field is reached by reflection with setAccessible, so its access level does not
            // matter. If the field cannot be found, the run fails with IllegalStateException
            // instead of going on with the old database.
            Field database = EventDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppSettings.instance = null;
        SelectionHolder.instance.dayKeysYear = -1;
        CalendarHelper.instance.dayKeys = new ArrayList<>();
    }
}
