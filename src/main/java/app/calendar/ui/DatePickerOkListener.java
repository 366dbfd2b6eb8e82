package app.calendar.ui;

import android.content.DialogInterface;

import app.calendar.view.YearRangePickers;

import java.util.Calendar;

public class DatePickerOkListener implements DialogInterface.OnClickListener {
    public final BaseActivity owner;
    public final YearRangePickers picker;
    public final int viewType;

    public DatePickerOkListener(BaseActivity activity, YearRangePickers pickers, int viewType) {
        this.owner = activity;
        this.picker = pickers;
        this.viewType = viewType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Calendar calendar = Calendar.getInstance();
        // The picker shows an offset year, so for example value 5 with firstYear 2000 gives 2005.
        // Month and day go in unchanged, and the month counts from zero.
        calendar.set(picker.yearPicker.getValue() + picker.firstYear, picker.monthPicker.getValue(), picker.dayPicker.getValue());
        owner.openSelectedDate(calendar, viewType);
    }
}
