package calendar.core;

import java.util.Calendar;

/**
 * Constants only; implementing it just makes them usable without the interface name.
 */
public interface FontChangeListener {

    /**
     * Reminder choices in minutes, in the order of R.array.arrayReminder.
     */
    Integer[] REMINDER_MINUTES = {0, 5, 10, 15, 30, 60};

    /**
     * Calendar.DAY_OF_WEEK codes of the repeat days, Sunday first, in the order of
     * R.array.arrayRepeat and R.array.arrayRepeatShort.
     */
    Integer[] REPEAT_DAY_CODES = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY};

    /**
     * Short day names, one for each REPEAT_DAY_CODES entry.
     */
    String[] dayLabels = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
}
