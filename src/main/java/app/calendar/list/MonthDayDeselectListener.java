/*
 * Tap handler for full-mode day rows that tells the listener given at bind time that the captured
 * event is deselected; the view holder argument is not stored.
 */
package app.calendar.list;

import android.view.View;

import app.burmese.fonts.CalendarEvent;

public class MonthDayDeselectListener implements View.OnClickListener
{
    public final EventActionListener listener;
    public final CalendarEvent event;

    public MonthDayDeselectListener(MonthDayAdapter.MonthDayViewHolder viewHolder, EventActionListener listener, CalendarEvent event)
    {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void onClick(View v)
    {
        listener.onSelectionChange(event, false);
    }
}
