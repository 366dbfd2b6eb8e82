package app.calendar.list;

import a.b.h.p0;

import android.view.MenuItem;

import com.evtetia.kzl.shwecalendar.R;

/**
 * Popup actions for a month-day row. Unlike in the event list, edit and delete pass the holder's
 * position as set in onBindViewHolder.
 */
public class MonthDayMenuItemListener implements p0.a_2
{
    public final p0 menu;
    public final MonthDayAdapter.MonthDayViewHolder holder;

    public MonthDayMenuItemListener(MonthDayAdapter.MonthDayViewHolder holder, p0 menu)
    {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        menu.c.a();

        switch (item.getItemId()) {
            case R.id.menu_edit: {
                // If the adapter was given no listener, the click is still consumed and nothing
                // happens.
                if (holder.listener == null) return true;
                holder.listener.onEditRequested(holder.event, holder.position);
                return true;
            }
            case R.id.menu_delete: {
                menu.c.a();
                if (holder.listener == null) return true;
                holder.listener.onDeleteRequested(holder.event, holder.position);
                return true;
            }
            default:
                return false;
        }
    }
}
