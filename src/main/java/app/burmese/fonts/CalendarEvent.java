/*
 * Holds one calendar entry and keeps its display strings in step with raw values: each setter
 * stores its input and recomputes the matching text field, so times, reminders and repeats must go
 * through the setters for the text to stay current. Equality and hashing use key alone.
 */
package app.burmese.fonts;

import calendar.core.FontChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarEvent
        implements Serializable {
    public String endText;

    public long endMillis;
    public String key;
    public String note;
    public int startDay;
    public int startMonth;
    public int startYear;
    public String startText;
    public long startMillis;
    public int endDay;
    public int endMonth;
    public int endYear;
    public int colorIndex;
    public String title;
    public int iconRes;
    public String reminderLabel;
    public String repeatLabel;
    public String repeatDays;
    public int reminderMinutes;

    @Override
    public boolean equals(Object obj) {
        // Two events with null keys count as equal; hashCode mirrors this so hashed collections
        // stay consistent.
        return obj instanceof CalendarEvent && (this.key == null ? ((CalendarEvent) obj).key == null : this.key.equals(((CalendarEvent) obj).key));
    }

    @Override
    public int hashCode() {
        return this.key == null ? 0 : this.key.hashCode();
    }

    public String endDateText() {
        // Month is shown plus one and the year cut to two digits without padding: day 3, month 10,
        // year 2105 gives 3/11/5.
        return String.valueOf(this.endDay).concat("/").concat(String.valueOf(this.endMonth + 1)).concat("/").concat(String.valueOf(this.endYear % 100));
    }

    public String startDateText() {
        return String.valueOf(this.startDay).concat("/").concat(String.valueOf(this.startMonth + 1)).concat("/").concat(String.valueOf(this.startYear % 100));
    }

    public void setEndTime(long millis) {
        this.endMillis = millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE in the default time zone,
        // unpadded, so 9:05 becomes 9:5.
        this.endText = String.valueOf(calendar.get(11)).concat(":").concat(String.valueOf(calendar.get(12)));
    }

    public void setReminderMinutes(int minutes) {
        this.reminderMinutes = minutes;
        // Zero or below gives None, 1 to 59 gives the count in minutes, and any value from 60 up
        // gives 1 hr, so 90 also shows 1 hr.
        this.reminderLabel = minutes > 0 ? (minutes >= 60 ? "1 hr" : String.valueOf(minutes).concat(" mins")) : "None";
    }

    public void setRepeatDays(String days) {
        this.repeatDays = days;
        String[] splits = days.split(",");
        ArrayList<Integer> dayList = new ArrayList<Integer>();
        for (String split : splits) {
            if (split.isEmpty()) continue;
            // A non-numeric piece, even one padded with a space, makes Integer.valueOf throw,
            // leaving repeatLabel unchanged though repeatDays is already overwritten.
            dayList.add(Integer.valueOf(split));
        }
        String result = "";
        if (dayList.size() == 0) {
            result = "Never";
        }
        if (dayList.size() != 0) {
            int index = 0;
            for (Integer value : FontChangeListener.REPEAT_DAY_CODES) {
                // There is one slot per FontChangeListener.REPEAT_DAY_CODES entry, in that order. A slot
                // holds the matching dayLabels entry when that day is picked, and "-" otherwise.
                result = dayList.contains(value) ? result.concat(FontChangeListener.dayLabels[index]).concat(",") : result.concat("-").concat(",");
                ++index;
            }
            // Everyday is chosen by counting raw comma pieces against REPEAT_DAY_CODES, not by
            // matching codes; otherwise the trailing comma is cut, so with three codes and only
            // the second picked the text is -,L,- where L is that day's label.
            result = splits.length == FontChangeListener.REPEAT_DAY_CODES.length ? "Everyday" : result.substring(0, result.length() - 1);
        }
        this.repeatLabel = result;
    }

    public void setStartTime(long millis) {
        this.startMillis = millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        this.startText = String.valueOf(calendar.get(11)).concat(":").concat(String.valueOf(calendar.get(12)));
    }
}
