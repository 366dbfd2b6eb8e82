/*
 * Shows calendar events, one row per event. The host sets events; each bind then fills the row's
 * views and casts the adapter's Context to EventActionListener, so that Context must implement it.
 * A row tap goes through EventSelectClickListener as a selection. The popup button builds an
 * edit/delete menu whose choices EventMenuItemListener forwards to the same listener.
 */
package app.calendar.list;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.burmese.fonts.CalendarEvent;

import com.evtetia.kzl.shwecalendar.R;
import com.evtetia.kzl.shwecalendar.views.ViewEventDayAndWeekName;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Must be assigned before the list is shown, because getItemCount reads its size with no null
     * check.
     */
    public List<CalendarEvent> events;
    public Context context;

    public EventListAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Context context = this.context;
        CalendarEvent event = events.get(position);
        ((EventViewHolder)holder).bind(context, event);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_event_list_activity_item, parent, false);
        return new EventViewHolder(view);
    }

    public static class EventViewHolder extends RecyclerView.ViewHolder
            implements android.view.View.OnClickListener
    {
        public Context context;
        public CalendarEvent event;
        /**
         * Set from the Context on each bind; the menu and tap listeners read it at click time.
         */
        public EventActionListener listener;
        public View container;
        public ViewEventDayAndWeekName dayAndWeekName;
        public TextView titleView;
        public TextView noteView;
        public TextView reminderView;
        public TextView repeatView;
        public TextView dateView;
        public TextView timeView;

        public EventViewHolder(android.view.View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.eContainer);
            dayAndWeekName = itemView.findViewById(R.id.eventDayAndWeekName);
            titleView = itemView.findViewById(R.id.txtTitle);
            noteView = itemView.findViewById(R.id.txtNote);
            reminderView = itemView.findViewById(R.id.txtReminder);
            repeatView = itemView.findViewById(R.id.txtRepeat);
            dateView = itemView.findViewById(R.id.txtEventSEDate);
            timeView = itemView.findViewById(R.id.txtEventSTime);
            View btnPopup = itemView.findViewById(R.id.imgPopup);
            btnPopup.setOnClickListener(this);
        }

        void bind(Context context, CalendarEvent event)
        {
            EventViewHolder holder = this;
            holder.event = event;
            holder.context = context;
            // Throws ClassCastException if the Context does not implement EventActionListener.
            holder.listener = (EventActionListener)context;

            // iconRes holds a color resource id, which is resolved to an ARGB value for the row
            // background.
            int bgColor = event.iconRes;
            bgColor = ContextCompat.getColor(context, bgColor);
            container.setBackgroundColor(bgColor);
            // show the event's start date and weekday name
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(event.startMillis);
            dayAndWeekName.year = calendar.get(Calendar.YEAR);
            dayAndWeekName.month = calendar.get(Calendar.MONTH);
            dayAndWeekName.day = calendar.get(Calendar.DAY_OF_MONTH);
            // getWeekdays() is indexed by the Calendar day constants with index 0 unused, so
            // DAY_OF_WEEK indexes it directly; a Monday gives 2, which yields the default locale's
            // name for Monday.
            dayAndWeekName.topText = DateFormatSymbols.getInstance().getWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)];
            // The custom view's fields are set directly, so it has to be told to redraw.
            dayAndWeekName.invalidate();
            titleView.setText(event.title);
            noteView.setText(event.note);
            reminderView.setText(event.reminderLabel);
            String startDate = event.startDateText();
            String endDate = event.endDateText();
            // The date line reads "<start date> - <end date>".
            String date = startDate.concat(" - ").concat(endDate);
            dateView.setText(date);
            repeatView.setText(event.repeatLabel);
            timeView.setText(event.startText);
            // A new listener on each bind captures this row's event, since recycled holders are
            // rebound to other events.
            itemView.setOnClickListener(new EventSelectClickListener(holder, event));
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId()) {
                case R.id.imgPopup:
                    // Posting defers building the menu until the current click has been handled;
                    // the runnable reads the holder's context from the latest bind.
                    v.post(  new Runnable(){
                        @Override
                        public void run() {
                            final EventViewHolder holder = EventViewHolder.this;
                            View anchor = v;
                            Context context = holder.context;
                            String tag = (String)anchor.getTag();
                            final PopupMenu menu = new PopupMenu(context, anchor);
                            int menuId = R.menu.menu_popup_event;
                            menu.getMenuInflater().inflate(menuId, menu.getMenu());
                            menu.setOnMenuItemClickListener(new EventMenuItemListener(holder, menu));
                            menu.show();
                        }
                    });

                            break;
            }
        }

    }// end holder
}
