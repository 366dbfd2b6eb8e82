/*
 * Keeps the tapped position in indicatorIndex; SecondConfirmListener reads it on OK, where
 * position 0 turns showMoonDays on and any other turns it off.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Records the index chosen in the indicator shape dialog. */
public class SecondSelectListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public SecondSelectListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.indicatorIndex = which;
    }
}
