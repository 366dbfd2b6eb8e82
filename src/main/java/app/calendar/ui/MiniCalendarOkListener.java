/*
 * Opens the date held in the activity's pickerYear, pickerMonth and pickerDay through
 * openSelectedDate with the mode given at creation. The month counts from zero, as Calendar.set
 * expects.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import java.util.Calendar;

public class MiniCalendarOkListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int mode;

    public MiniCalendarOkListener(BaseActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(activity.pickerYear, activity.pickerMonth, activity.pickerDay);
        activity.openSelectedDate(calendar, mode);
    }
}
