/*
 * Tap handler for compact day rows that tells the listener given at bind time that the captured
 * event is selected; the view holder argument is not stored.
 */
package app.calendar.list;

import android.view.View;

import app.burmese.fonts.CalendarEvent;

public class MonthDaySelectListener implements View.OnClickListener
{
    public final EventActionListener listener;
    public final CalendarEvent event;

    public MonthDaySelectListener(MonthDayAdapter.MonthDayViewHolder viewHolder, EventActionListener listener, CalendarEvent event)
    {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void onClick(View v)
    {
        listener.onSelectionChange(event, true);
    }
}
