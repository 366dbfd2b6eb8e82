/*
 * Holds app-wide display settings in one shared object, created lazily by getInstance and then
 * read or changed through its public fields. The colour scheme is derived, not stored on its own:
 * setCalendarType records a type code and maps it to a scheme singleton, and getCalendarSystem
 * fills in a scheme on first read if none is set yet.
 */
package app.burmese.fonts;

import app.calendar.util.CalendarTypeResolver;

import app.theme.palette.AmberScheme;
import app.theme.palette.BlueScheme;
import app.theme.palette.BrownScheme;
import app.theme.palette.ColorScheme;
import app.theme.palette.CyanScheme;
import app.theme.palette.OrangeScheme;
import app.theme.palette.PurpleScheme;
import app.theme.palette.RedScheme;
import app.theme.palette.TealScheme;

import com.evtetia.kzl.shwecalendar.R;

import java.io.Serializable;

public class AppSettings
        implements Serializable {
    /**
     * Written here only by getInstance; being public and static it can also be replaced directly,
     * and getInstance then returns the replacement.
     */
    public static AppSettings instance;
    public ColorScheme calendarSystem;
    public int calendarType;
    public int viewMode;
    public boolean showHolidays;
    public boolean showMoonDays;
    public boolean useLunarDates;
    public int todayBackgroundColor;
    public int todayTextColor;

    public AppSettings() {
        this.calendarSystem = null;
        this.viewMode = 2;
        this.showHolidays = true;
        this.showMoonDays = true;
        this.useLunarDates = true;
        // Both today fields hold Android colour resource IDs, not resolved colour values, so they
        // need a resources lookup before painting.
        this.todayBackgroundColor = R.color.colorBackgroundToday1;
        this.todayTextColor = R.color.colorTextToday1;
    }

    public static AppSettings getInstance() {
        AppSettings result;
        // Locking on the class keeps two threads racing on first use from each building a separate
        // instance.
        synchronized (AppSettings.class) {
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            result = AppSettings.instance;
        }
        return result;
    }

    public ColorScheme getCalendarSystem() {
        if (this.calendarSystem == null) {
            // Code 8 is the fallback when no type has been chosen; it goes through the same
            // resolver mapping as any other code.
            this.setCalendarType(8);
        }
        return this.calendarSystem;
    }

    public void setCalendarType(int calendarType) {
        this.calendarSystem = null;
        this.calendarType = calendarType;
        // Results 0 to 6 pick one of seven schemes and every other result falls to the purple
        // scheme, so calendarSystem is set again before this method returns.
        switch (CalendarTypeResolver.ordinal(calendarType)) {
            case 0: {
                this.calendarSystem = AmberScheme.INSTANCE;
                break;
            }
            case 1: {
                this.calendarSystem = TealScheme.INSTANCE;
                break;
            }
            case 2: {
                this.calendarSystem = BlueScheme.INSTANCE;
                break;
            }
            case 3: {
                this.calendarSystem = OrangeScheme.INSTANCE;
                break;
            }
            case 4: {
                this.calendarSystem = CyanScheme.INSTANCE;
                break;
            }
            case 5: {
                this.calendarSystem = BrownScheme.INSTANCE;
                break;
            }
            case 6: {
                this.calendarSystem = RedScheme.INSTANCE;
                break;
            }

            default: {
                this.calendarSystem = PurpleScheme.INSTANCE;
                break;
            }

        }
        return;
    }
}
