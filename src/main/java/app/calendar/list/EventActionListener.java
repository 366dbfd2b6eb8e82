/*
 * Callbacks through which event rows ask their host to edit, delete, select or deselect an event.
 */
package app.calendar.list;

import app.burmese.fonts.CalendarEvent;

public interface EventActionListener
{
    void onEditRequested(CalendarEvent event, int position);
    void onDeleteRequested(CalendarEvent event, int position);
    void onSelectionChange(CalendarEvent event, boolean selected);
}
