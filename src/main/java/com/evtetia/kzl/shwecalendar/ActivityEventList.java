/*
 * Shows all stored events in a vertical RecyclerView and reloads them from EventDatabase on every
 * resume, so changes made elsewhere appear on return. An empty-state label is built in code and
 * shown only when the query returns no rows. The menu opens ActivityEvent in new mode, and the
 * adapter's edit action opens it in edit mode with the serialized event. The delete action removes
 * a row and then reloads the list, and selecting an event opens ActivityDay on the event's start
 * date.
 */
package com.evtetia.kzl.shwecalendar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.BaseCalendarActivity;
import app.calendar.db.EventDatabase;
import app.calendar.db.EventListener;
import app.calendar.list.EventActionListener;
import app.calendar.list.EventListAdapter;
import app.burmese.fonts.CalendarEvent;

import java.util.List;

public class ActivityEventList extends BaseCalendarActivity implements EventActionListener {

    /**
     * Created in onCreate; refreshEventList replaces its events list and notifies it, so onCreate
     * must run before the first resume.
     */
    public EventListAdapter adapter;
    public static final int initialIndex = 0;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_event_list);
        loadCalendar();
        setupToolbar();
        setTitle("");
        ((TextView) findViewById(R.id.txtToolbarTitle)).setText("Events");

        findViewById(R.id.btnBackKey).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // -2 is WRAP_CONTENT; rules 14 and 15 are CENTER_HORIZONTAL and CENTER_VERTICAL, which
        // center the label in the RelativeLayout.
        RelativeLayout.LayoutParams txtParam = new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        txtParam.addRule(14);
        txtParam.addRule(15);
        txtParam.bottomMargin = 16;

        emptyView = new TextView(this);
        emptyView.setId(R.id.txtEmpty);
        emptyView.setLayoutParams(txtParam);
        emptyView.setTypeface(Typeface.DEFAULT_BOLD);
        emptyView.setTextColor(Color.DKGRAY);
        emptyView.setTextSize(16.0F);

        SpannableString content = new SpannableString("Your event collection list is empty.");
        // Indices 30 to 35 cover the word "empty" and leave the closing period uncoloured.
        content.setSpan(new ForegroundColorSpan(Color.RED), 30, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setText(content);
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
        relativeLayout.addView(emptyView);


        RecyclerView recyclerView = findViewById(R.id.pRecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new EventListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_event_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Starts the editor in new mode; the call then still falls through to super for every
        // item.
        if (menuItem.getItemId() == R.id.id_menu_new) {
            Intent intent = new Intent(this, ActivityEvent.class);
            intent.putExtra("TAG_NEW_EVENT", true);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up saves, updates and deletes made in ActivityEvent.
        refreshEventList();
    }

    /**
     * Runs a full-table query and hands the whole result to the adapter, replacing the previous
     * list rather than merging with it.
     */
    public final void refreshEventList() {
        EventDatabase db = EventDatabase.getInstance(this);
        String selectQuery = "SELECT  * FROM tbl_NEW_Event";
        List<CalendarEvent> events = db.queryEvents(selectQuery);
        // The inherited progress bar is hidden once the query returns, whatever the result.
        pBarEvent.setVisibility(View.GONE);
        // The label is visible only for an empty result and hidden as soon as one row exists.
        emptyView.setVisibility(events.size() > 0 ? View.GONE : View.VISIBLE);
        adapter.events = events;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectionChange(CalendarEvent event, boolean selected) {
        // The selected flag is not read; any selection opens the day view for the event's start
        // date.
        Intent intent = new Intent(this, ActivityDay.class);
        // startMonth is zero-based, as buildEventFromForm stores it.
        intent.putExtra("TAG_SELECTED_YEAR", event.startYear);
        intent.putExtra("TAG_SELECTED_MONTH", event.startMonth);
        intent.putExtra("TAG_SELECTED_DAY", event.startDay);
        startActivity(intent);
    }

    @Override
    public void onDeleteRequested(CalendarEvent result, int pos) {
        // The list reloads only in the completion callback, after the delete has finished.
        EventDatabase.getInstance(this).deleteEvent(this, result.key, new EventListener() {
            @Override
            public void onComplete(ChangeType changeType, String id) {
                refreshEventList();
            }
        });
    }

    @Override
    public void onEditRequested(CalendarEvent result, int pos) {
        Intent intent = new Intent(this, ActivityEvent.class);
        intent.putExtra("TAG_NEW_EVENT", false);
        // The whole event is passed as a Serializable extra, and ActivityEvent reads its key,
        // fields and times in edit mode.
        intent.putExtra("TAG_UPDATE_EVENT", result);
        startActivity(intent);
    }
}
