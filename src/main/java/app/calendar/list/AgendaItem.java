/*
 * Models one calendar day for agenda lists. The constructor takes the date and the note flag, then
 * derives the weekday, weekend and today flags from java.util.Calendar. Callers set the other
 * flags and the holiday names afterwards. The static comparators each order by one flag or by
 * time, and can be chained with thenComparing for a multi-key sort. month follows Calendar's
 * zero-based numbering, because it is passed straight to Calendar.set and compared with
 * Calendar.MONTH.
 */
package app.calendar.list;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * One day's agenda entry. Its flags feed the comparators and the row display. Equality and hash
 * use only the dateKey, so two days with the same dateKey are equal in sets and in list lookups.
 */
public class AgendaItem
{
    public int year, month, day;
    public boolean isImportant = false;
    public boolean isColored = false;
    public boolean isMarked = false;
    public boolean hasReminder = false;
    public boolean hasRepeat = false;
    public boolean isToday = false;
    public boolean isHolidayTagged = false;
    public boolean isBirthday = false;
    public boolean isLunar = false;
    /**
     * Supplied by the caller rather than derived from year, month and day; byTime sorts on it.
     */
    public long timeMillis;
    /**
     * Runs from 0 for Sunday to 6 for Saturday, being DAY_OF_WEEK minus one.
     */
    public int weekday;
    public boolean isWeekend = false;
    public String dateKey = "";
    public boolean hasNote = false;
    /**
     * Filled by callers after construction; PublicHolidayAdapter shows one row per name.
     */
    public List<String> holidayNames = new ArrayList<>();

    /**
     * Each flag comparator swaps its operands so that true sorts before false, and every cast
     * throws ClassCastException on a non-AgendaItem. For example, an important day comes before an
     * unimportant one. Equal flags compare as 0, so under the stable List.sort those items keep
     * their given order.
     */
    public static Comparator<AgendaItem> byImportant = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.isImportant, lAgendaItem.isImportant);
        }
    };

    public static Comparator<AgendaItem> byColored = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.isColored, lAgendaItem.isColored);
        }
    };

    public static Comparator<AgendaItem> byMarked = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.isMarked, lAgendaItem.isMarked);
        }
    };

    public static Comparator<AgendaItem> byReminder = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.hasReminder, lAgendaItem.hasReminder);
        }
    };

    public static Comparator<AgendaItem> byRepeat = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.hasRepeat, lAgendaItem.hasRepeat);
        }
    };

    public static Comparator<AgendaItem> byLunar = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.isLunar, lAgendaItem.isLunar);
        }
    };

    public static Comparator<AgendaItem> byHolidayTagged = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.isHolidayTagged, lAgendaItem.isHolidayTagged);
        }
    };

    public static Comparator<AgendaItem> byBirthday = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Boolean.compare(rAgendaItem.isBirthday, lAgendaItem.isBirthday);
        }
    };

    /**
     * Sorts ascending by timeMillis, earliest first; Long.compare avoids the overflow that
     * subtracting two longs could give.
     */
    public static Comparator<AgendaItem> byTime = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs)
        {
            AgendaItem lAgendaItem = (AgendaItem)lhs;
            AgendaItem rAgendaItem = (AgendaItem)rhs;
            return Long.compare(lAgendaItem.timeMillis, rAgendaItem.timeMillis);
        }
    };

    public AgendaItem(String dateKey, int year, int month, int dayOfMonth, long millis, boolean hasNote)
    {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        this.timeMillis = millis;
        this.dateKey = dateKey;
        this.hasNote = hasNote;
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays at the current time, which
        // does not change DAY_OF_WEEK.
        calendar.set(year, month, dayOfMonth);
        // Calendar numbers Sunday 1 to Saturday 7, so a Saturday gives 7 - 1 = 6 and counts as
        // weekend.
        weekday = calendar.get(Calendar.DAY_OF_WEEK)-1;
        isWeekend = weekday == 0 || weekday == 6;
        // Today is read once, at construction, from the device clock in the default time zone, so
        // an item built before midnight keeps isToday after the date changes.
        Calendar today = Calendar.getInstance();
        isToday = year == today.get(Calendar.YEAR) && month == today.get(Calendar.MONTH)
                && dayOfMonth == today.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Kept consistent with hashCode: both depend only on the dateKey.
        if (!(obj instanceof AgendaItem)) return false;
        AgendaItem obj2 = (AgendaItem)obj;
        // dateKey must not be null, since both this and hashCode call methods on it.
        return this.dateKey.equals(obj2.dateKey);
    }

    @Override
    public int hashCode()
    {
        return dateKey.hashCode();
    }
}
