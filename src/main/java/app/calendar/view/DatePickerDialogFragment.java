/*
 * Dialog fragment that shows the platform DatePickerDialog for either the start or the end of a
 * range, depending on selectingStart, and opens it on that endpoint's date. onDateSet keeps start
 * no later than end by moving the other endpoint when the new date crosses it. It reports each
 * change to listener, which must be an ActivityEvent, since it is cast to one.
 */
package app.calendar.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

import java.util.Calendar;

/**
 * show date picker for start and end
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public EventDateCallback listener;
    public long startMillis;
    public long endMillis;
    /**
     * true edits startMillis; false edits endMillis.
     */
    public boolean selectingStart = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Calendar cal = Calendar.getInstance();
        long targetSelectedDateInMillis = (selectingStart) ? startMillis : endMillis;
        cal.setTimeInMillis(targetSelectedDateInMillis);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
    {
        Calendar newDate = Calendar.getInstance();
        // set() keeps the current time of day, and temp below keeps the other endpoint's time of
        // day, so the comparisons include the time.
        newDate.set(year, month, dayOfMonth);
        Calendar temp = Calendar.getInstance();

        if (selectingStart) {
            temp.setTimeInMillis(endMillis);
            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DATE));
            // For example, with the end on 10 June, picking 12 June as the start moves the end to
            // 12 June as well; the end is reported before the start.
            if (newDate.getTimeInMillis() > temp.getTimeInMillis()) {
                endMillis = newDate.getTimeInMillis();
                ((ActivityEvent)listener).updateDateTimeViews(endMillis, false);
            }
            startMillis = newDate.getTimeInMillis();
            ((ActivityEvent)listener).updateDateTimeViews(startMillis, true);
        }
        else {
            temp.setTimeInMillis(startMillis);
            temp.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), temp.get(Calendar.DATE));
            // A new end earlier than the start pulls the start back to the same date, and the
            // start is reported first.
            if (newDate.getTimeInMillis() < temp.getTimeInMillis()) {
                startMillis = newDate.getTimeInMillis();
                ((ActivityEvent)listener).updateDateTimeViews(startMillis, true);
            }
            endMillis = newDate.getTimeInMillis();
            ((ActivityEvent)listener).updateDateTimeViews(endMillis, false);
        }
    }
}
