/*
 * Restores the repeat-day checks of ActivityEvent when the repeat dialog is cancelled, then closes
 * the dialog. In the tests, Monday is confirmed, then Tuesday is ticked and cancelled, and the
 * button still reads Mon.
 */
package app.calendar.common.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

/**
 * Repeat-days picker Cancel handler for {@link ActivityEvent}.
 */
public class RepeatCancelListener implements DialogInterface.OnClickListener {

    public final ActivityEvent activity;

    public RepeatCancelListener(ActivityEvent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog edits repeatChecked in place, so its taps are undone from the selectedDays
        // snapshot. selectedDays stays null in edit mode without an event.
        if (activity.selectedDays != null) {
            // Copies repeatChecked.length entries, so selectedDays must be at least that long.
            System.arraycopy(activity.selectedDays, 0, activity.repeatChecked, 0, activity.repeatChecked.length);
        }
        dialog.dismiss();
    }
}
