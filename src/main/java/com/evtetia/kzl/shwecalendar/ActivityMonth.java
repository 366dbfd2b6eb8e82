/*
 * Shows one month as a MonthView2 inside containerView and moves between months through swipes,
 * the today button and a fade after events change. The shown month is kept twice:
 * yearSelection/monthSelection here and calendarHelper.selectedYear/selectedMonth, which
 * createMonthView sets together. onResume compares the two to choose between rebinding the
 * existing view and fading it out and back in at calendarHelper's month. Child 0 of containerView
 * is treated as the current view throughout, which is why slideToMonth inserts each new view at
 * index 0.
 */
package com.evtetia.kzl.shwecalendar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.calendar.ui.BaseActivity;
import calendar.core.CalendarViewUtils;
import app.calendar.view.CalendarGridView;
import app.calendar.view.MonthView2;
import app.calendar.view.SwipeListener;

import java.util.Calendar;

public class ActivityMonth extends BaseActivity implements SwipeListener, CalendarGridView.ExtendedItemClickListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the month views; child 0 is the current one, read by onResume and getCurrentMonthView.
     */
    public FrameLayout containerView;

    /**
     * Builds the view for the current yearSelection/monthSelection; createMonthView also copies
     * that pair into calendarHelper.selectedYear/selectedMonth.
     */
    public Runnable addMonthViewTask=new Runnable() {
        @Override
        public void run() {
            containerView.addView(createMonthView(yearSelection,monthSelection));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_month_day);
        setTitle("");
        showMainMenu=false;
        showMonthDayMenu=true;
        initToolbar();
        initBottomBar();
        int[] today=CalendarViewUtils.getTodayFields();
        yearSelection=today[0];
        monthSelection=today[1];
        Bundle bundle= getIntent().getExtras();
        if (bundle!=null){
            // getInt returns 0 for an absent key. The Calendar round trip below normalizes the
            // pair, since a lenient Calendar rolls months over: month 12 of year Y reads back as
            // month 0 of Y+1.
            yearSelection=bundle.getInt("TAG_SELECTED_YEAR");
            monthSelection=bundle.getInt("TAG_SELECTED_MONTH");
            calendar.clear();
            calendar.set(Calendar.YEAR,yearSelection);
            calendar.set(Calendar.MONTH,monthSelection);
            calendar.set(Calendar.DATE,1);
            monthSelection=calendar.get(Calendar.MONTH);
            yearSelection=calendar.get(Calendar.YEAR);
        }
        initEventList();
        TextView txtToolbar = findViewById(R.id.txtToolbarTitle);
        txtToolbar.setText("Monthly");

        findViewById(R.id.btnBackKey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        containerView=findViewById(R.id.containerMonthView);
        // Called on the UI thread, runOnUiThread runs the task at once, so containerView has its
        // first month view before onResume reads child 0.
        runOnUiThread(addMonthViewTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        MonthView2 cv=null;
        // If the shown month still equals calendarHelper's selection, the view is only rebound; otherwise
        // it fades out and back in at calendarHelper's month.
        if (yearSelection == calendarHelper.selectedYear && monthSelection == calendarHelper.selectedMonth) {
            cv=(MonthView2) containerView.getChildAt(0);
            cv.listener=ActivityMonth.this;
            cv.setSwipeListener(this);
            cv.setYearMonth(yearSelection, monthSelection);
        } else {
            fadeOutCurrentMonth();
        }
        // Loads events for calendarHelper's month, which is also the month showMonthTask switches
        // to after a fade.
        loadEventsDelayed(500,calendarHelper.selectedYear,calendarHelper.selectedMonth);
    }

    /**
     * Fades child 0 to transparent over 1000 ms and queues showMonthTask at 800 ms, so the fade
     * back in starts on the same view before the fade-out has ended.
     */
    public final void fadeOutCurrentMonth(){
        View view= getCurrentMonthView(yearSelection,monthSelection);
        view.animate().setDuration(1000).alpha(0.0f);
        handler.postDelayed(showMonthTask,800);
    }
    public final Runnable showMonthTask=new Runnable() {
        @Override
        public void run() {
            // The assignments inside the arguments move this activity's selection to calendarHelper's
            // month before the view is fetched.
            View view= getCurrentMonthView(yearSelection=calendarHelper.selectedYear,
                    monthSelection=calendarHelper.selectedMonth);
            view.animate().setDuration(1000).alpha(1.0f);
            // Removes any other pending posts of this task, so several fades requested close
            // together end in one fade-in.
            handler.removeCallbacks(this);
        }
    };

    /**
     * Reuses child 0 instead of building a view: it reattaches this activity as click and swipe
     * listener, points the view at y/m and calls setInvalidate(true); callers then animate the
     * returned view.
     */
    public final MonthView2 getCurrentMonthView(int y, int m){
        MonthView2 cv=(MonthView2) containerView.getChildAt(0);
        cv.listener=this;
        cv.setSwipeListener(this);
        cv.shownYear=y;
        cv.shownMonth=m;
        cv.setInvalidate(true);
        return cv;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (calendarHelper.settings.useLunarDates){
            showLunarDatePickerDialog(2);
        } else{
            showDatePickerDialog(2);
        }
    }

    public final MonthView2 createMonthView(int tmpY, int tmpM){
        // Both selections are set before the view exists, so a later onResume finds them equal and
        // only rebinds.
        calendarHelper.selectedYear = tmpY;
        calendarHelper.selectedMonth = tmpM;
        yearSelection=tmpY;
        monthSelection=tmpM;
        loadDayKeysForYear(yearSelection);
        MonthView2 cv=new MonthView2(this);
        cv.setBackgroundColor(calendarHelper.settings.getCalendarSystem().backgroundColor());
        cv.listener=ActivityMonth.this;
        cv.setSwipeListener(this);
        cv.setYearMonth(yearSelection,monthSelection);
        return cv;
    }

    @Override
    public void onSwipeLeftToRightListener(View view) {
        // Steps back one month from the first day of the shown month; the Calendar carries the
        // year, so month 0 of year Y becomes month 11 of Y-1, and the forward swipe below turns
        // month 11 of Y into month 0 of Y+1.
        calendar.clear();
        calendar.set(Calendar.YEAR,yearSelection);
        calendar.set(Calendar.MONTH,monthSelection);
        calendar.set(Calendar.DATE,1);
        calendar.add(Calendar.MONTH,-1);
        monthSelection=calendar.get(Calendar.MONTH);
        yearSelection=calendar.get(Calendar.YEAR);
        // sengVisible 1 gives the outgoing view an offset of +width; the right-to-left swipe
        // passes -1 for -width.
        slideToMonth(yearSelection,monthSelection,view.getWidth(),1,0,1,-300,1);
    }

    @Override
    public void onSwipeRightToLeftListener(View view) {
        calendar.clear();
        calendar.set(Calendar.YEAR,yearSelection);
        calendar.set(Calendar.MONTH,monthSelection);
        calendar.set(Calendar.DATE,1);
        calendar.add(Calendar.MONTH,1);
        monthSelection=calendar.get(Calendar.MONTH);
        yearSelection=calendar.get(Calendar.YEAR);
        slideToMonth(yearSelection,monthSelection,view.getWidth(),-1,0,1,-300,1);
    }

    // Adds the new month view at iSengInvisibleX and animates the old one out in the sengVisible direction
    private void slideToMonth(final int tmpY, final int tmpM, int screenWidth, int sengVisible, int iSengInvisibleX, int sengOutInvisible,
                              int duration, final int direction) {
        calendarHelper.selectedYear=tmpY;
        calendarHelper.selectedMonth=tmpM;
        MonthView2 tmp=createMonthView(tmpY,tmpM);
        // The new view goes to index 0 and pushes the old one to index 1, the child animated out,
        // so child 0 is again the current month.
        containerView.addView(tmp,iSengInvisibleX);
        View currentView=containerView.getChildAt(sengOutInvisible);
        CalendarViewUtils.animateViewOut(currentView, duration * sengVisible, 0,
                screenWidth * sengVisible, containerView,direction);
        loadEventsDelayed(500,tmpY,tmpM);
    }

    @Override
    public void onTodayClicked() {
        int [] today=CalendarViewUtils.getTodayFields();
        int cYear=today[0];
        int cMonth=today[1];
        MonthView2 currentView=getCurrentMonthView(yearSelection,monthSelection);
        Calendar calendarSelection=Calendar.getInstance();
        calendarSelection.set(yearSelection,monthSelection,1);
        // A copy of calendarSelection, so both carry the same time of day.
        Calendar calendarToday=(Calendar) calendarSelection.clone();
        calendarToday.set(cYear,cMonth,1);
        // Compares the first days of both months; for the same month neither branch runs and
        // nothing moves. An earlier selection slides with -1 like a forward swipe, a later one
        // with 1 like a backward swipe.
        if (calendarSelection.getTimeInMillis()<calendarToday.getTimeInMillis()){
            slideToMonth(cYear,cMonth,currentView.getWidth(),-1,0,1,-300,1);
        }else if (calendarSelection.getTimeInMillis()>calendarToday.getTimeInMillis()){
            slideToMonth(cYear,cMonth,currentView.getWidth(),1,0,1,-300,1);
        }
    }

    @Override
    public void onGoToClicked() {
        showMiniCalendarDialog(2);
    }

    @Override
    public void onEventsChanged() {
        fadeOutCurrentMonth();
    }
}
