/*
 * Keeps the tapped row of the go-to date type list until OK.
 */
package app.calendar.core.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Records the selected go-to date type index. */
public class GoToSelectListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public GoToSelectListener(ActivitySetting activity) {
        this.activity = activity;
    }

    /**
     * Only records the tapped index. GoToConfirmListener reads it and saves.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based list position; it later indexes dateTypeOptions and decides the
        // lunar flag.
        activity.gotoYearTypeIndex = which;
    }
}
