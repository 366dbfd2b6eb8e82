/*
 * Cancel action of the lunar date dialog. It only dismisses the dialog and keeps no reference to
 * the activity.
 */
package app.calendar.ui;

import android.content.DialogInterface;

public class GoToDismissListener implements DialogInterface.OnClickListener {
    public GoToDismissListener(BaseActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
