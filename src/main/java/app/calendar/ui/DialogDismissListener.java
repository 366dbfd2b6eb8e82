/*
 * Only dismisses the dialog when its button is pressed. The activity passed to the constructor is
 * not kept.
 */
package app.calendar.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(BaseActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
