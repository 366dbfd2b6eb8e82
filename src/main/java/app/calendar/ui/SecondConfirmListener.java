package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/**
 * Applies the today indicator shape after OK is pressed.
 */
public class SecondConfirmListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public SecondConfirmListener(ActivitySetting activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // indicatorIndex must index indicatorTypeOptions. Only choice 0 turns showMoonDays on; every other
        // choice turns it off.
        activity.todayIndicatorText.setText(activity.indicatorTypeOptions[activity.indicatorIndex]);
        activity.s.showMoonDays = activity.indicatorIndex == 0;
        activity.saveSetting(activity.s);
    }
}
