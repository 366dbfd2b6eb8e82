/*
 * Drives three number pickers (year, month and day) over the calendar computed by calendarState
 * and CalendarConverter. Changing the year calls buildMonths, which walks Gregorian days forward
 * from an estimated start of that year and groups consecutive days by the month name
 * calendarState.getMyanmarMonthName returns. Changing the month calls populateDays, which fills
 * the day picker from the chosen group. The months list is the shared state behind both:
 * buildMonths must run before populateDays, because populateDays indexes into months. The
 * constructor builds the year labels, builds the current year's months and then looks up today's
 * position among them.
 */
package app.calendar.view;

import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.astro.CalendarConverter;
import app.calendar.astro.CalendarDate;
import calendar.core.CalendarViewUtils;

public class CalendarDatePickers extends DatePickerGroup {
    /**
     * Year picker index 0 stands for firstYear, so index = year - firstYear; for example, year
     * 1385 sits at index 1383.
     */
    public int firstYear = 2;
    public List<MonthGroup> months = new ArrayList<>();

    public CalendarDatePickers(View parent) {
        super(parent);

        yearPicker.clearFocus();
        yearLabels.clear();
        // The code reads getTodayFields() as [0] = year, [1] = month, [2] = day.
        int currentDay = CalendarViewUtils.getTodayFields()[2];
        int currentMonth = CalendarViewUtils.getTodayFields()[1];
        int currentYear = CalendarViewUtils.getTodayFields()[0];
        // Adds one label for each year from firstYear through 2681 inclusive (2680 labels); the
        // break comes after 2681 has been added.
        for (int year = firstYear;; ++year) {
            yearLabels.add(String.valueOf(calendarState.toLocalDigits(year)));
            if (year >= 2681) {
                break;
            }
        }
        String[] years = yearLabels.toArray(new String[0]);
        yearPicker.setDisplayedValues(years);
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(years.length - 1);
        CalendarDate todayDate = calendarState.toCalendarDate(currentYear, currentMonth, currentDay);
        // Converts today's year to a picker index using the same offset the listener below
        // reverses.
        yearPicker.setValue((int)todayDate.myanmarYear - firstYear);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Adds firstYear back to the index to get the year, and resets the selection to
                // the first month group and its first day.
                buildMonths(newVal + (int) firstYear, 0, 0);
            }
        });
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new month always starts at its first day (index 0).
                populateDays(newVal, 0);
            }
        });

        // build the month arrays
        Calendar today = Calendar.getInstance();
        CalendarDate date = calendarState.toCalendarDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        // Today is looked up among the built groups: the first group of a year can start mid-month
        // and a leap year adds a Waso, so neither index follows from the month and day numbers.
        buildMonths((int)date.myanmarYear, 0, 0);
        // Scans every day of every group for today's Gregorian date; DayInfo.month is one-based,
        // hence the + 1. The walk in buildMonths advances one day at a time, so a date can match
        // at most once.
        for (int m = 0; m < months.size(); m++) {
            for (int d = 0; d < months.get(m).days.size(); d++) {
                DayInfo info = months.get(m).days.get(d);
                if (info.year == today.get(Calendar.YEAR) && info.month == today.get(Calendar.MONTH) + 1 && info.day == today.get(Calendar.DATE)) {
                    monthPicker.setValue(m);
                    populateDays(m, d);
                }
            }
        }
    }

    /**
     * One day inside a month group: dayType holds the converter's moonPhase, lunarDay its
     * fortnightDay, and year/month/day the Gregorian date with a one-based month.
     */
    public class DayInfo {
        public int dayType = -1;
        public int lunarDay = 0;
        public int year = 0;
        public int month = 0;
        public int day = 0;
        /**
         * For phase types 1 and 3 the label is the short phase name alone; for any other type it
         * is that name, a space and lunarDay in local digits. If calendarState.strings is null the
         * name part is empty.
         */
        public String label() {
            String string = "";
            if (dayType != 1 && dayType != 3) {
                String seasonName = (calendarState.strings != null) ? calendarState.strings.getMoonPhaseShortNames()[dayType] : "";
                string = seasonName + " " + calendarState.toLocalDigits(lunarDay);
            }
            else {
                string = (calendarState.strings != null) ? calendarState.strings.getMoonPhaseShortNames()[dayType] : "";
            }
            return string;
        }
    }

    /**
     * A run of consecutive days sharing one month name, kept in date order; title is that name.
     */
    public class MonthGroup {
        public String title = "";
        public List<DayInfo> days = new ArrayList<>();
    }

    /**
     * Rebuilds months for selectedYear, then resets the month picker to selectedMonth and the day
     * picker to selectedDay. Both are indexes into the new groups and must fall inside them.
     */
    public final void buildMonths(int selectedYear, int selectedMonth, int selectedDay) {
        months.clear();
        int year = selectedYear;
        // Julian day at the beginning of the selected year
        double jdn_start = year * 365.2587565 + 1954168.0506;
        double J, Y, K, L, N, M, D, C, I;
        int gYear, gMonth, gDay;
        // Below this Julian-day cutoff the Julian-calendar conversion is used; from it onward, the
        // Gregorian one. Worked example for year 1385: jdn_start = 1385 × 365.2587565 +
        // 1954168.0506 ≈ 2460051.428, which takes the Gregorian branch.
        if (jdn_start < 2361222) {
            // Julian calendar
            K = Math.floor(jdn_start + 0.5);
            I = K + 1524;
            L = Math.floor((I - 122.1) / 365.25);
            N = Math.floor(L * 365.25);
            M = I - N;
            J = Math.floor(M / 30.6001);
            Y = (J > 13) ? J - 13 : J - 1;
            gMonth = (int) Y;
            D = Math.floor(M - Math.floor(J * 30.6001));
            C = (Y < 3) ? 4715 : 4716;
            gYear = (int)(L - C);
            gDay = (int)D;
        }
        else {
            // Gregorian calendar
            K = (Math.floor(jdn_start + 0.5) - 1721119) * 4 - 1;
            Y = Math.floor(K / 146097);
            J = Math.floor((K - 146097 * Y) / 4) * 4 + 3;
            L = Math.floor(J / 1461);
            M = Math.floor((J - 1461 * L + 4) / 4) * 5 - 3;
            N = Math.floor(M / 153);
            D = Math.floor((M - 153 * N + 5) / 5);
            C = Y * 100 + L;
            // N counts months from March, so N ≥ 10 means January or February of the next year;
            // that is why C is incremented.
            if (N < 10) {
                I = N + 3;
            }
            else {
                I = N - 9;
                C += 1;
            }
            gMonth = (int) I;
            gDay = (int) D;
            gYear = (int) C;
        }

        CalendarConverter conv = new CalendarConverter();
        Calendar startDate = Calendar.getInstance();
        // The walk starts the day after the estimate (17 April 2023 in the example). A lenient
        // Calendar rolls gDay + 1 past month end into the next month.
        startDate.set(gYear, gMonth - 1, gDay + 1);
        CalendarDate cd;
        String lastDayName = "";
        Integer lastDayIndex = 0;
        // Days are collected while their myanmarYear equals year, and the loop stops at the first
        // that differs. If the start date already lies outside year, months stays empty.
        do {
            // toJulianDay stores its result in conv.julianDay, and computeDate reads it on the
            // next line, so these two calls must stay in this order.
            conv.toJulianDay(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DATE), 0, 0, 0);
            cd = conv.computeDate(conv.julianDay);
            String newDayName = calendarState.getMyanmarMonthName(cd);
            if ((int)cd.myanmarYear == year) {
                DayInfo dayData = new DayInfo();
                dayData.dayType = (int)cd.moonPhase;
                dayData.lunarDay = (int)cd.fortnightDay;
                dayData.day = startDate.get(Calendar.DATE);
                dayData.month = startDate.get(Calendar.MONTH) + 1;
                dayData.year = startDate.get(Calendar.YEAR);

                // Either add this date to the last month or create a new month object.
                if ((lastDayName.isEmpty()) || (!lastDayName.equals(newDayName))) {
                    lastDayIndex = months.size();
                    lastDayName = newDayName;
                    MonthGroup group = new MonthGroup();
                    group.title = newDayName;
                    group.days.add(dayData);
                    months.add(group);
                } else {
                    months.get(lastDayIndex).days.add(dayData);
                }
            }
            // Advances one day. clear() also resets time fields, and leniency rolls day 32 of
            // month 0 into 1 February.
            int numDays = startDate.get(Calendar.DATE) + 1;
            int solarMonth = startDate.get(Calendar.MONTH);
            int solarYear = startDate.get(Calendar.YEAR);
            startDate.clear();
            startDate.set(solarYear, solarMonth, numDays);
        } while ((int)cd.myanmarYear == year);

        // now adjust the view.
        List<MonthGroup> itemsGroup = months;
        monthLabels.clear();
        // build the array of months
        synchronized(CalendarDatePickers.class) {
            for (MonthGroup localItem : itemsGroup) {
                String monthName = localItem.title;
                monthLabels.add(monthName);
            }
            String[] monthsArray = monthLabels.toArray(new String[0]);
            // Displayed values are cleared before the range changes and set again after it.
            // NumberPicker rejects a displayed-values array shorter than the current range, so
            // this order keeps the array and the range consistent when the group count grows or
            // shrinks.
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(monthsArray.length - 1);
            monthPicker.setDisplayedValues(monthsArray);
            monthPicker.setValue(selectedMonth);
            populateDays(selectedMonth, selectedDay);
        }
    }

    // fills the day picker with the days of the selected month
    public final void populateDays(int selectedMonth, int selectedDay) {
        dayLabels.clear();
        synchronized(CalendarDatePickers.class) {
            dayPicker.clearFocus();
            // selectedMonth must be a valid index into months, which buildMonths fills.
            MonthGroup selectedItem = months.get(selectedMonth);
            for (DayInfo dayInfo : selectedItem.days) {
                dayLabels.add(dayInfo.label());
            }
            String[] daysArray = dayLabels.toArray(new String[0]);
            // Same null, range, values order as in buildMonths, for a day count that changes from
            // month to month.
            dayPicker.setDisplayedValues(null);
            dayPicker.setMinValue(0);
            dayPicker.setMaxValue(daysArray.length - 1);
            dayPicker.setDisplayedValues(daysArray);
            int currentDay = selectedDay;
            // The day value is a zero-based position within the group, not a day-of-month number.
            dayPicker.setValue(currentDay);
        }
    }
}
