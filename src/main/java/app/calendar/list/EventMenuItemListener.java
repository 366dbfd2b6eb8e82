/*
 * Handles the choice made in an EventListAdapter row's popup menu. It closes the menu, then sends
 * the holder's current event to its listener as an edit or delete request with position 0.
 */
package app.calendar.list;

import androidx.appcompat.widget.PopupMenu;

import android.view.MenuItem;

import com.evtetia.kzl.shwecalendar.R;

public class EventMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final PopupMenu menu;
    public final EventListAdapter.EventViewHolder holder;

    public EventMenuItemListener(EventListAdapter.EventViewHolder holder, PopupMenu menu)
    {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        menu.dismiss();

        // A missing listener still counts as handled, while ids other than edit and delete return
        // false as not consumed.
        switch (item.getItemId()) {
            case R.id.menu_edit:
                if (holder.listener == null) return true;
                holder.listener.onEditRequested(holder.event, 0);
                return true;
            case R.id.menu_delete:
                if (holder.listener == null) return true;
                holder.listener.onDeleteRequested(holder.event, 0);
                return true;
            default:
                return false;
        }
    }
}
