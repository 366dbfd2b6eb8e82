/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package app.calendar.db;

public interface CalendarMarker {
}
