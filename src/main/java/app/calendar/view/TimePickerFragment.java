/*
 * Lets the user pick the start or the end time of an event, changing only the hour and minute of
 * the stored millisecond value. Before showing it, the caller sets isStartTime, startTime, endTime
 * and dateCallback, which has to be an ActivityEvent. onCreateDialog seeds the dialog from the
 * chosen bound and the device's 24-hour setting. onTimeSet writes the pick back and keeps start no
 * later than end by shifting the other bound 30 minutes. Each changed value is reported to
 * dateCallback.
 */
package app.calendar.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {
    public EventDateCallback dateCallback;
    public long startTime;
    public long endTime;
    /**
     * Selects which bound the dialog edits and writes back; it defaults to the end time.
     */
    public boolean isStartTime = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(isStartTime ? startTime : endTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), this, hour, minute, DateFormat.is24HourFormat(getActivity()));
        // Clears the dialog title.
        timePickerDialog.setTitle("");
        return timePickerDialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Date, seconds and milliseconds stay as they were; only the hour and minute are replaced.
        Calendar c = Calendar.getInstance();
        if (isStartTime) {
            c.setTimeInMillis(startTime);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            // Start moved past the end: push the end to 30 minutes after the new start
            if (c.getTimeInMillis() > endTime) {
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(c.getTimeInMillis());
                // Lenient Calendar arithmetic carries past the hour and the day, so a 23:45 start
                // gives an end of 00:15 the next day.
                end.set(Calendar.MINUTE, end.get(Calendar.MINUTE) + 30);
                endTime = end.getTimeInMillis();
                ((ActivityEvent) dateCallback).updateDateTimeViews(endTime, false);
            }
            // Assigned after any change to the end, so the end update is reported before the start
            // update.
            startTime = c.getTimeInMillis();
            ((ActivityEvent) dateCallback).updateDateTimeViews(startTime, true);
        } else {
            c.setTimeInMillis(endTime);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            // End moved before the start: pull the start to 30 minutes before the new end
            if (c.getTimeInMillis() < startTime) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(c.getTimeInMillis());
                // Going below minute 0 borrows from the hour, so 00:10 gives a start of 23:40 the
                // previous day.
                start.set(Calendar.MINUTE, start.get(Calendar.MINUTE) - 30);
                startTime = start.getTimeInMillis();
                ((ActivityEvent) dateCallback).updateDateTimeViews(startTime, true);
            }
            endTime = c.getTimeInMillis();
            ((ActivityEvent) dateCallback).updateDateTimeViews(endTime, false);
        }
    }
}
