/*
 * Lists one day's events with a popup menu on each row. onBindViewHolder copies the listener,
 * context, position and event into the holder, colours the row, then fills the two time lines and
 * picks a tap listener according to compactMode. Full mode compares the event's start and end
 * dates with the selected year, month and day, so those fields must be set before binding. The
 * menu listener later reads the holder's event and position, which reflect the last bind.
 */
package app.calendar.list;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.burmese.fonts.CalendarEvent;

import com.evtetia.kzl.shwecalendar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter for the selected day's events. Compact rows show start and end dates and select the
 * event on tap. Full rows show times relative to the selected day and deselect on tap.
 */
public class MonthDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Starts at -1, so a real day must be set before full-mode rows are bound; the month is
     * zero-based as in Calendar.
     */
    public int selectedDay = -1;
    public int selectedMonth;
    public int selectedYear;
    public Context context;
    /**
     * Starts empty, so nothing shows until the host fills the list and notifies the adapter.
     */
    public List<CalendarEvent> events = new ArrayList<>();
    public EventActionListener listener;
    /**
     * Read on every bind, so rows already on screen keep their old layout until they are rebound.
     */
    public boolean compactMode = false;

    public MonthDayAdapter(Context context, EventActionListener listener)
    {
        this.context = context;
        this.listener = listener;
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
        EventActionListener listener = this.listener;
        CalendarEvent event = events.get(position);
        boolean compactMode = this.compactMode;
        int month = this.selectedMonth;
        int year = this.selectedYear;
        int day = selectedDay;

        MonthDayViewHolder vh = (MonthDayViewHolder) holder;
        vh.listener = listener;
        vh.context = context;
        // Stored so that the menu listener can report which row the event came from.
        vh.position = position;
        CalendarEvent instance = event;
        boolean get_compactMode = compactMode;
        vh.event = instance;
        // iconRes is a color resource id, resolved here to the row background color.
        int bgColor = instance.iconRes;
        bgColor = ContextCompat.getColor(context, bgColor);
        vh.container.setBackgroundColor(bgColor);
        if (get_compactMode) {
            vh.firstLine.setText(instance.startDateText());
            vh.secondLine.setText(instance.endDateText());
            // A new listener on each bind holds this row's event, since holders are recycled.
            vh.itemView.setOnClickListener(new MonthDaySelectListener(vh, listener, instance));
        } else {
            // One Calendar is reused for all three values. set leaves SECOND and MILLISECOND
            // untouched, so those fields match across the three, and equal dates give equal
            // millis.
            vh.calendar.set(year, month, day, 0, 0);
            vh.dayStartMillis = vh.calendar.getTimeInMillis();
            // startMillis comes from the event's start date fields and endMillis from its end
            // date fields.
            vh.calendar.set(instance.startYear, instance.startMonth, instance.startDay, 0, 0);
            vh.startMillis = vh.calendar.getTimeInMillis();
            vh.calendar.set(instance.endYear, instance.endMonth, instance.endDay, 0, 0);
            vh.endMillis = vh.calendar.getTimeInMillis();
            // Four cases, chosen by whether the start and end fall on the selected day. Example:
            // an event from the 3rd to the 5th shows its start time and Start on the 3rd, All day
            // on the 4th, and End with its end time on the 5th. A one-day event shows both of its
            // times.
            if (Long.compare(vh.startMillis, vh.dayStartMillis)==0 && Long.compare(vh.endMillis, vh.dayStartMillis)==0) {
                vh.firstLine.setText(instance.startText);
                vh.secondLine.setText(instance.endText);
            } else if (Long.compare(vh.startMillis, vh.dayStartMillis)==0) {
                vh.firstLine.setText(instance.startText);
                vh.secondLine.setText(vh.startLabel);
            } else if (Long.compare(vh.endMillis, vh.dayStartMillis)==0) {
                vh.firstLine.setText(vh.endLabel);
                vh.secondLine.setText(instance.endText);
            } else {
                vh.firstLine.setText("All day");
                vh.secondLine.setText("");
            }
            // Taps on full-mode rows report the event as deselected, the opposite of compact mode.
            vh.itemView.setOnClickListener(new MonthDayDeselectListener(vh, listener, instance));
        }
        vh.titleView.setText(instance.title);
        vh.noteView.setText(instance.note);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_month_day_event_item, parent, false);
        return new MonthDayViewHolder(view);
    }

    public static class MonthDayViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        public FrameLayout container;
        public TextView titleView;
        public TextView noteView;
        public TextView firstLine;
        public TextView secondLine;
        public Calendar calendar = Calendar.getInstance();
        public long startMillis, endMillis, dayStartMillis;
        public int position;
        public EventActionListener listener;
        public CalendarEvent event;
        public Context context;
        /**
         * Built once per holder and reused across binds; the dark gray span covers the whole word.
         */
        public SpannableString startLabel;
        public SpannableString endLabel;

        public MonthDayViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(R.id.eContainer);
            firstLine = itemView.findViewById(R.id.txtFirst);
            secondLine = itemView.findViewById(R.id.txtSecond);
            titleView = itemView.findViewById(R.id.txtEventTitle);
            noteView = itemView.findViewById(R.id.txtEventNote);
            ImageButton btnPopup = itemView.findViewById(R.id.imgPopup);
            btnPopup.setOnClickListener(this);
            String start = "Start";
            this.startLabel = new SpannableString(start);
            this.startLabel.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String end = "End";
            this.endLabel = new SpannableString(end);
            this.endLabel.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, end.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId()) {
                case R.id.imgPopup:
                    // Posted so that the menu is built after the click finishes, using the context
                    // from the latest bind.
                    v.post(  new Runnable(){
                        @Override
                        public void run() {
                            final MonthDayViewHolder holder = MonthDayViewHolder.this;
                            View anchor = v;
                            Context context = holder.context;
                            String tag = (String)anchor.getTag();
                            final PopupMenu menu = new PopupMenu(context, anchor);
                            int menuId = R.menu.menu_popup_event;
                            menu.getMenuInflater().inflate(menuId, menu.getMenu());
                            menu.setOnMenuItemClickListener(new MonthDayMenuItemListener(holder, menu));
                            menu.show();
                        }
                    });

                    break;
            }
        }

    }//end ViewHolder
}
