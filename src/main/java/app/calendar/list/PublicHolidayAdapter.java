/*
 * Shows agenda days as cards, each with a dated header, a today badge, a note icon and the day's
 * holiday names. Holders read fonts and name lookups from the shared CalendarHelper instance.
 * Because holders are recycled, bind rebuilds every part of the card. A tap on a card opens
 * ActivityDay for that date, passing its year, month and day as intent extras.
 */
package app.calendar.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.burmese.fonts.FontSettings;

import calendar.core.CalendarHelper;
import calendar.core.FontChangeListener;

import com.evtetia.kzl.shwecalendar.ActivityDay;
import com.evtetia.kzl.shwecalendar.R;

import java.util.ArrayList;

public class PublicHolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ArrayList<AgendaItem> items = new ArrayList<>();
    public Context context;

    public PublicHolidayAdapter(Context context, ArrayList<AgendaItem> items) {
        this.context = context;
        // Keeps the caller's list rather than a copy, so later changes to it appear once the
        // adapter is notified.
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        AgendaItem agendaItem = items.get(position);
        ((PublicHolidayViewHolder)holder).bind(context, agendaItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_public_holiday_item, parent, false);
        return new PublicHolidayViewHolder(view);
    }

    public static class PublicHolidayViewHolder extends RecyclerView.ViewHolder
            implements FontChangeListener, View.OnClickListener
    {
        public Context context;
        public TextView headerView;
        public FontSettings fontSettings;
        public TextView todayView;
        public ImageView sortInfoIcon;
        public ViewGroup holidayContainer;

        public AgendaItem agendaItem;
        /**
         * Shared instance, read when the holder is created; its stringProvider supplies the
         * typefaces.
         */
        public CalendarHelper calendarHelper = CalendarHelper.instance;

        public PublicHolidayViewHolder(View itemView)
        {
            super(itemView);
            this.headerView = itemView.findViewById(R.id.txtHolidayHeader);
            this.todayView = itemView.findViewById(R.id.txtToday);
            this.sortInfoIcon = itemView.findViewById(R.id.imgSortResultInfo);
            this.holidayContainer = itemView.findViewById(R.id.container);
            fontSettings = calendarHelper.stringProvider;
            itemView.setOnClickListener(this);
        }

        void bind(Context context, AgendaItem agendaItem)
        {
            PublicHolidayViewHolder holder = this;
            holder.context = context;
            holder.agendaItem = agendaItem;

            headerView.setTypeface(fontSettings.getHeaderTypeface());
            String wn = calendarHelper.getWeekdayName(agendaItem.weekday);
            String monthName = calendarHelper.getGregorianMonthName(agendaItem.month);
            // The header reads "<weekday> <month> <day>", with the day in the digits
            // returned by toLocalDigits.
            String text = wn.concat(" ").concat(monthName).concat(" ").concat(calendarHelper.toLocalDigits(agendaItem.day));
            if (agendaItem.isWeekend) {
                SpannableString spannableString = new SpannableString(text);
                int len = wn.toCharArray().length;
                // Only the weekday name turns red, because the span ends at its length; for a
                // header starting with Sunday, that covers characters 0 to 6.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                headerView.setText(spannableString);
            } else {
                headerView.setText(text);
            }
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            todayView.setVisibility(agendaItem.isToday ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            // The note icon shows only on days that have a note and are not today.
            sortInfoIcon.setVisibility(!agendaItem.isToday && agendaItem.hasNote ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            // Clears the names left over from the previous day this recycled holder showed.
            holidayContainer.removeAllViews();
            for (String hName : agendaItem.holidayNames) {
                ViewGroup container = (ViewGroup) LayoutInflater.from(holder.context).inflate(R.layout.layout_public_holiday_name, holidayContainer, false);
                TextView txtHolidayData = container.findViewById(R.id.txtHolidayData);
                txtHolidayData.setTypeface(fontSettings.getBodyTypeface());
                txtHolidayData.setText(hName);
                // Index 0 puts each name above those already added, so names appear in reverse
                // list order: a list of A, B shows B above A.
                holidayContainer.addView(container, 0);
            }
        }

        @Override
        public void onClick(View v)
        {
            // context and agendaItem come from the latest bind, and the month is passed
            // zero-based, as stored.
            Intent intent = new Intent(context, ActivityDay.class);
            intent.putExtra("TAG_SELECTED_YEAR", agendaItem.year);
            intent.putExtra("TAG_SELECTED_MONTH", agendaItem.month);
            intent.putExtra("TAG_SELECTED_DAY", agendaItem.day);
            context.startActivity(intent);
        }

    } //end holder
}
