/*
 * Closes the dialog it is attached to and changes no setting, so any choice tapped in that dialog
 * is dropped.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Dismisses the dialog. */
public class DateTypeDismissListener implements DialogInterface.OnClickListener {

    /**
     * The activity is ignored. This only closes the dialog, with no setting change.
     */
    public DateTypeDismissListener(ActivitySetting activity) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
