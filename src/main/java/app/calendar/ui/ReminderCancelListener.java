/*
 * On Cancel of the reminder dialog, resets reminderIndex to the entry the reminder button still
 * shows, which undoes taps made in the dialog, then closes it.
 */
package app.calendar.ui;

import android.content.DialogInterface;
import android.widget.Button;

import com.evtetia.kzl.shwecalendar.ActivityEvent;
import com.evtetia.kzl.shwecalendar.R;

import java.util.Arrays;

public class ReminderCancelListener implements DialogInterface.OnClickListener {
    public final ActivityEvent activity;

    public ReminderCancelListener(ActivityEvent activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finds which label the reminder button currently shows. With no match, indexOf returns -1
        // and the previous index is kept.
        int position = Arrays.asList(activity.reminderLabels)
                .indexOf(((Button) activity.findViewById(R.id.btnEventReminder))
                        .getText()
                        .toString());
        // Example: the button shows None at position 0 and the user tapped position 3; Cancel sets
        // reminderIndex back to 0, so reminder 0 is saved.
        activity.reminderIndex = position < 0 ? activity.reminderIndex : position;
        dialog.dismiss();
    }
}
