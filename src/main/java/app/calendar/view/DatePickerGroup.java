/*
 * Base class for the picker groups. It finds the day, month and year CustomDatePicker views by ID
 * in the parent, so the parent must contain all three, and it holds the label lists subclasses
 * fill. Wrapping is turned off on every picker. FOCUS_BLOCK_DESCENDANTS stops each picker's input
 * field from taking focus, so values change only by scrolling.
 */
package app.calendar.view;

import android.view.View;
import android.widget.NumberPicker;

import com.evtetia.kzl.shwecalendar.R;
import com.evtetia.kzl.shwecalendar.views.CustomDatePicker;

import java.util.ArrayList;

import calendar.core.CalendarHelper;

public class DatePickerGroup {
    public ArrayList<String> yearLabels = new ArrayList<>();
    public ArrayList<String> monthLabels = new ArrayList<>();
    public ArrayList<String> dayLabels = new ArrayList<>();
    public CalendarHelper calendarState = CalendarHelper.instance;
    public CustomDatePicker dayPicker;
    public CustomDatePicker monthPicker;
    public CustomDatePicker yearPicker;

    public DatePickerGroup(View parent) {
        dayPicker = (CustomDatePicker) parent.findViewById(R.id.dayPicker);
        monthPicker = (CustomDatePicker) parent.findViewById(R.id.monthPicker);
        yearPicker = (CustomDatePicker) parent.findViewById(R.id.yearPicker);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setWrapSelectorWheel(false);
        dayPicker.setWrapSelectorWheel(false);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
