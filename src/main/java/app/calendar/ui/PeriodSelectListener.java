/*
 * Keeps the tapped position in weekStartIndex; PeriodConfirmListener reads it on OK, where
 * position 0 turns showHolidays on and any other turns it off.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Records the index chosen in the week start dialog. */
public class PeriodSelectListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public PeriodSelectListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.weekStartIndex = which;
    }
}
