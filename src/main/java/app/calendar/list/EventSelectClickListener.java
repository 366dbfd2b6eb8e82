/*
 * Row tap handler for EventListAdapter that reports the captured event as selected. It reads the
 * holder's listener at click time, so the listener from the latest bind is the one used.
 */
package app.calendar.list;

import android.view.View;

import app.burmese.fonts.CalendarEvent;

public class EventSelectClickListener implements View.OnClickListener
{
    public final EventListAdapter.EventViewHolder viewHolder;
    public final CalendarEvent event;

    public EventSelectClickListener(EventListAdapter.EventViewHolder viewHolder, CalendarEvent event)
    {
        this.viewHolder = viewHolder;
        this.event = event;
    }

    @Override
    public void onClick(View v)
    {
        viewHolder.listener.onSelectionChange(event, true);
    }
}
