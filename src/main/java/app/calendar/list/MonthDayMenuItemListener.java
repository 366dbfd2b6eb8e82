/*
 * Handles the edit/delete popup of a MonthDayAdapter row. After closing the menu, it forwards the
 * holder's event, and the position recorded at the last bind, to the holder's listener.
 */
package app.calendar.list;

import androidx.appcompat.widget.PopupMenu;

import android.view.MenuItem;

import com.evtetia.kzl.shwecalendar.R;

public class MonthDayMenuItemListener implements PopupMenu.OnMenuItemClickListener
{
    public final PopupMenu menu;
    public final MonthDayAdapter.MonthDayViewHolder holder;

    public MonthDayMenuItemListener(MonthDayAdapter.MonthDayViewHolder holder, PopupMenu menu)
    {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        menu.dismiss();

        // Choices made while there is no listener still return true as handled; ids other than
        // edit and delete return false, marking them as not consumed.
        switch (item.getItemId()) {
            case R.id.menu_edit: {
                if (holder.listener == null) return true;
                holder.listener.onEditRequested(holder.event, holder.position);
                return true;
            }
            case R.id.menu_delete: {
                menu.dismiss();
                if (holder.listener == null) return true;
                holder.listener.onDeleteRequested(holder.event, holder.position);
                return true;
            }
            default:
                return false;
        }
    }
}
