/*
 * Stores the index of the tapped dialog item as the event screen's reminderIndex, replacing
 * whatever index was stored before.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

public class ReminderChoiceListener implements DialogInterface.OnClickListener {
    public final ActivityEvent activity;

    public ReminderChoiceListener(ActivityEvent activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reminderIndex = which;
    }
}
