/*
 * On OK of the reminder dialog, shows the label at reminderIndex on the reminder button.
 * ReminderCancelListener later reads this label back to restore the index.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

public class ReminderOkListener implements DialogInterface.OnClickListener {
    public final ActivityEvent activity;

    public ReminderOkListener(ActivityEvent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // reminderIndex must be a valid position in reminderLabels, or this throws.
        activity.reminderButton.setText(activity.reminderLabels[activity.reminderIndex]);
    }
}
