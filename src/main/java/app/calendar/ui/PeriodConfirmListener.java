package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/**
 * Applies the week start setting after OK is pressed.
 */
public class PeriodConfirmListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public PeriodConfirmListener(ActivitySetting activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // weekStartIndex must index weekStartOptions. Only choice 0 turns showHolidays on; every other
        // choice turns it off.
        activity.weekStartText.setText(activity.weekStartOptions[activity.weekStartIndex]);
        activity.s.showHolidays = activity.weekStartIndex == 0;
        activity.saveSetting(activity.s);
    }
}
