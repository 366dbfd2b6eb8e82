/*
 * On OK of the go-to date type dialog, shows the label of the index GoToSelectListener recorded,
 * sets useLunarDates from that index and writes the settings object s back through saveSetting.
 */
package app.calendar.core.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/**
 * Applies the go-to date type setting after OK is pressed.
 */
public class GoToConfirmListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public GoToConfirmListener(ActivitySetting activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only choice 1 turns useLunarDates on, matching refreshViews.
        activity.gotoYearTypeText.setText(activity.dateTypeOptions[activity.gotoYearTypeIndex]);
        activity.s.useLunarDates = activity.gotoYearTypeIndex == 1;
        activity.saveSetting(activity.s);
    }
}
