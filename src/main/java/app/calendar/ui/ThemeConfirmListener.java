package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

import app.calendar.util.CalendarTypeResolver;

/**
 * Applies the theme setting after OK is pressed.
 */
public class ThemeConfirmListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public ThemeConfirmListener(ActivitySetting activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // themeIndex indexes both themeOptions and the values() array below. Their order must
        // match, and the new calendar type is saved at once.
        activity.themeText.setText(activity.themeOptions[activity.themeIndex]);
        activity.s.setCalendarType(CalendarTypeResolver.themeValues()[activity.themeIndex]);
        activity.saveSetting(activity.s);
    }
}
