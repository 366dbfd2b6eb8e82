/*
 * Stores the tapped position as themeIndex; ThemeConfirmListener later uses it to index both
 * themeOptions and the calendar type values, then saves.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Records the selected theme index. */
public class ThemeSelectListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public ThemeSelectListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.themeIndex = which;
    }
}
