/*
 * Records each tick or untick of a multi-choice dialog in the event screen's repeatChecked array
 * at the tapped item's index. The array needs at least as many entries as the dialog has items.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

public class DaysChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final ActivityEvent activity;

    public DaysChoiceListener(ActivityEvent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        activity.repeatChecked[which] = isChecked;
    }
}
