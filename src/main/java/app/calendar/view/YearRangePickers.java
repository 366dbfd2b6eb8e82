/*
 * Gregorian date pickers covering years 640 to 2500, twelve month names and day numbers up to each
 * month's length. Year and month values are indexes from firstYear and firstMonth. The day
 * picker's value is the day number itself. Changing the month recounts the days for the chosen
 * year and month and selects day 1. The constructor selects today's year, month and day.
 */
package app.calendar.view;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;

import calendar.core.CalendarViewUtils;

public class YearRangePickers extends DatePickerGroup {
    /**
     * Year index 0 is 640; the loop below adds labels through 2500, making 1861 entries.
     */
    public int firstYear = 640;
    public int firstMonth = 1;

    public YearRangePickers(View parent) {
        super(parent);

        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                int year = yearPicker.getValue();
                Calendar newDate = Calendar.getInstance();
                // With firstMonth at 1, newValue matches Calendar's zero-based month. For example,
                // year index 1384 and newValue 1 give February 2024, whose last day is 29.
                newDate.set(year + firstYear, newValue, 1);
                int lastDayOfMonth = newDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                populateDays(lastDayOfMonth, false, 1);
            }
        });

        yearLabels.clear();
        int currentMonth = CalendarViewUtils.getTodayFields()[1];
        int currentYear = CalendarViewUtils.getTodayFields()[0];
        for (int year = firstYear;; ++year) {
            yearLabels.add(String.valueOf(calendarState.toLocalDigits(year)));
            if (year >= 2500) {
                break;
            }
        }
        String[] years = yearLabels.toArray(new String[0]);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(years.length - 1);
        yearPicker.setDisplayedValues(years);
        yearPicker.setValue(currentYear - firstYear);
        monthPicker.clearFocus();
        monthLabels.clear();

        for (int month = firstMonth;;month++) {
            // Month names are fetched by zero-based position, 0 to 11.
            String indexedMonth = calendarState.getGregorianMonthName(month - 1);
            monthLabels.add(String.valueOf(indexedMonth));
            if (month >= 12) {
                break;
            }
        }
        String[] months = monthLabels.toArray(new String[0]);
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(months.length - 1);
        monthPicker.setDisplayedValues(months);
        // Index = currentMonth + 1 − firstMonth, so with firstMonth 1 it equals currentMonth.
        monthPicker.setValue(currentMonth + 1 - firstMonth);

        Calendar current = Calendar.getInstance();
        // Uses the current month's length for the first fill.
        int lastDayOfMonth = current.getActualMaximum(Calendar.DAY_OF_MONTH);
        populateDays(lastDayOfMonth, true, 0);
    }

    /**
     * Fills labels 1 to lastDayOfMonth in local digits. With a minimum of 1, the picker value
     * equals the day number. today = true selects today's day; otherwise selected is used and must
     * lie between 1 and lastDayOfMonth.
     */
    public final void populateDays(int lastDayOfMonth, boolean today, int selected) {
        dayPicker.clearFocus();
        dayLabels.clear();
        for (int day = 1; day <= lastDayOfMonth;day++) {
            dayLabels.add(calendarState.toLocalDigits(day));
        }
        String[] values = dayLabels.toArray(new String[0]);
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(values.length);
        dayPicker.setDisplayedValues(values);
        if (today) {
            int currentDay = CalendarViewUtils.getTodayFields()[2];
            dayPicker.setValue(currentDay);
        }
        else {
            dayPicker.setValue(selected);
        }
    }
}
