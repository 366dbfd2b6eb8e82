/*
 * Plain holder for a label with a day and month number.
 */
package app.burmese.fonts;

public class DayRecord {
    public String label;
    public int day;
    public int month;
}
