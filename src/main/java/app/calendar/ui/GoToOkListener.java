/*
 * Builds a Calendar from the date chosen in the lunar picker dialog and hands it, with the
 * dialog's view type, to openSelectedDate. The month picker's value indexes the picker's month
 * list, and the day picker's value indexes that month's days.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import app.calendar.view.CalendarDatePickers;

import java.util.Calendar;

public class GoToOkListener implements DialogInterface.OnClickListener {
    public final BaseActivity owner;
    public final CalendarDatePickers picker;
    public final int viewType;

    public GoToOkListener(BaseActivity activity, CalendarDatePickers pickers, int viewType) {
        this.owner = activity;
        this.picker = pickers;
        this.viewType = viewType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CalendarDatePickers.DayInfo selectedDate = picker.months.get(picker.monthPicker.getValue()).days.get(picker.dayPicker.getValue());
        Calendar calendar = Calendar.getInstance();
        // The stored month is taken as counting from one, while Calendar counts from zero, so a
        // stored 4 is set as 3.
        calendar.set(selectedDate.year, selectedDate.month - 1, selectedDate.day);
        owner.openSelectedDate(calendar, this.viewType);
    }
}
