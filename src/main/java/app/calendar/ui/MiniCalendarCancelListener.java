/*
 * Before dismissing, drops the activity's references to the mini calendar views and marks the
 * shown year and month as -1, so no field still points into the closed dialog.
 */
package app.calendar.ui;

import android.content.DialogInterface;

public class MiniCalendarCancelListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public MiniCalendarCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.miniCalendarContainer = null;
        activity.miniCalendarDay = null;
        activity.miniCalYear = -1;
        activity.miniCalMonth = -1;
        activity.miniTitle = null;
        activity.miniTitleDetail = null;
        dialog.dismiss();
    }
}
