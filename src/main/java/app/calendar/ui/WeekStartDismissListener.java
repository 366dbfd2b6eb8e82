/*
 * Only dismisses the dialog; no setting is changed, so whatever was tapped in the dialog is
 * discarded.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Dismisses the dialog. */
public class WeekStartDismissListener implements DialogInterface.OnClickListener {

    /**
     * The activity is ignored. This only closes the dialog, with no setting change.
     */
    public WeekStartDismissListener(ActivitySetting activity) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
