/*
 * Dismisses the dialog on a button press and nothing else. The event screen passed to the
 * constructor is not stored.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

public class EventDismissListener implements DialogInterface.OnClickListener {

    public EventDismissListener(ActivityEvent event) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
