/*
 * Shows one YearView at a time inside containerView and moves between years by swipe, the today
 * button or widget extras. The current year lives both in the inherited yearSelection and in
 * calendarHelper.selectedYear, and createYearView sets both. A year change inserts the new
 * YearView at child index 0 and passes the old one, now at index 1, to
 * CalendarViewUtils.animateViewOut. onResume fades the page out and back in when another screen
 * has changed calendarHelper.selectedYear, and it handles one-time widget jumps before clearing
 * their flags.
 */
package com.evtetia.kzl.shwecalendar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.calendar.ui.BaseActivity;
import calendar.core.CalendarViewUtils;
import app.calendar.view.CalendarGridView;
import app.calendar.view.SwipeListener;
import app.calendar.view.YearView;

import java.util.Calendar;

public class ActivityMain extends BaseActivity implements SwipeListener, CalendarGridView.ItemClickTarget {

    public boolean isFromWidget = false;
    public boolean gotoDailyView = false;
    public boolean gotoEventView = false;
    public FrameLayout containerView;
    public static final int initialPage = 0;
    /**
     * Adds the first YearView for the year chosen in onCreate.
     */
    public Runnable addPageRunnable = new Runnable() {
        @Override
        public void run() {
            int year = yearSelection;
            YearView container = createYearView(year);
            containerView.addView(container);
        }
    };
    public final Runnable fadeInRunnable = new Runnable() {
        @Override
        public void run() {
            // yearSelection is realigned to calendarHelper.selectedYear before fading in. removeCallbacks
            // drops any pending repost of this runnable.
            int page = yearSelection = calendarHelper.selectedYear;
            getPageView(page).animate().setDuration(1000L).alpha(1.0F);
            handler.removeCallbacks(this);
        }
    };


    /**
     * direction is -1 for a later year and 1 for an earlier one. For a width of 1080 and direction
     * -1, the end offset is -1080 and the start of -300 becomes 300. These values, the container
     * and the duration go to animateViewOut for the outgoing view.
     */
    public final void slidePage(int what, int measureMax, int direction, int insertIndex, int outgoingIndex, int start, int duration) {
        calendarHelper.selectedYear = what;
        YearView replacingView = createYearView(what);
        // Inserting at index 0 shifts the current page to index 1, which is why every caller
        // passes outgoingIndex 1.
        containerView.addView(replacingView, insertIndex);
        View outgoingView = containerView.getChildAt(outgoingIndex);

        int negativeWidth = direction * measureMax;
        start *= direction;

        CalendarViewUtils.animateViewOut(outgoingView, start, 0, negativeWidth, containerView, duration);
    }

    /**
     * Builds a fresh page and updates both year fields and the day keys for that year before the
     * view is created.
     */
    public final YearView createYearView(int year) {

        calendarHelper.selectedYear = year;
        yearSelection = year;
        loadDayKeysForYear(year);
        YearView container = new YearView(this);

        container.setBackgroundColor(calendarHelper.settings.getCalendarSystem().backgroundColor());
        container.mainListener = this;
        container.setCurrentYear(year);
        container.setSwipeListener(this);
        return container;
    }

    /**
     * Reuses the page at child 0 instead of creating one, rebinding its listeners and year.
     */
    public final YearView getPageView(int year) {
        YearView view = (YearView) containerView.getChildAt(0);
        view.mainListener = this;
        view.setCurrentYear(year);
        view.setSwipeListener(this);
        return view;
    }

    @Override
    public void onTodayClicked() {
        int[] fields = CalendarViewUtils.getTodayFields();
        int targetYear = fields[0];
        View outgoingView = getPageView(yearSelection);
        int v = yearSelection;
        int width = outgoingView.getWidth();
        // An equal year causes no slide; an earlier page slides the same way as a right-to-left
        // swipe.
        if (v < targetYear) {
            slidePage(targetYear, width, -1, 0, 1, -300, 1);
        } else if (v > targetYear) {
            slidePage(targetYear, width, 1, 0, 1, -300, 1);
        }

    }


    @Override
    public void onSwipeLeftToRightListener(View view) {
        // yearSelection is decremented here, and createYearView then sets it to the same value
        // again.
        int year = --yearSelection;
        int width = view.getWidth();
        slidePage(year, width, 1, 0, 1, -300, 1);
    }

    @Override
    public void onGoToClicked() {
        showMiniCalendarDialog(1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The date dialog opened depends on the useLunarDates setting.
        if (calendarHelper.settings.useLunarDates) {
            showLunarDatePickerDialog(1);
        } else {
            showDatePickerDialog(1);
        }

    }


    @Override
    public void onSwipeRightToLeftListener(View view) {
        int year = ++yearSelection;
        int width = view.getWidth();
        slidePage(year, width, -1, 0, 1, -300, 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_activity_main);
        showMainMenu = true;
        showMonthDayMenu = false;
        initToolbar();
        initBottomBar();
        // The year defaults to today; a widget launch may override it along with the month, day
        // and target view.
        yearSelection = CalendarViewUtils.getTodayFields()[0];
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            isFromWidget = extra.getBoolean("IS_FROM_WIDGET", false);
            if (isFromWidget) {
                yearSelection = extra.getInt("TAG_SELECTED_YEAR", yearSelection);
                monthSelection = extra.getInt("TAG_SELECTED_MONTH");
                daySelection = extra.getInt("TAG_SELECTED_DAY");
                gotoDailyView = extra.getBoolean("GOTO_DAILY_VIEW", false);
                gotoEventView = extra.getBoolean("GOTO_EVENT_VIEW", false);
            }
        }
        containerView = findViewById(R.id.containerMainView);
        // onCreate runs on the UI thread, so runOnUiThread runs the runnable immediately and the
        // first page exists before onResume reads child 0.
        runOnUiThread(addPageRunnable);

    }


    @Override
    public void onResume() {
        super.onResume();

        if (!isFromWidget) {
            if (yearSelection != calendarHelper.selectedYear) {
                // When another screen changed selectedYear, the page fades out over a second, and
                // fadeInRunnable then switches it to that year and fades it back in.
                getPageView(yearSelection).animate().setDuration(1000L).alpha(0.0F);
                handler.postDelayed(fadeInRunnable, 1000L);
            } else {
                YearView v = (YearView) containerView.getChildAt(0);
                v.mainListener = this;
                v.setCurrentYear(yearSelection);
                v.setSwipeListener(this);
            }
        } else {
            if (gotoDailyView) {
                Calendar calendar = Calendar.getInstance();
                // The widget's month is passed straight to Calendar.set, which treats it as
                // zero-based.
                calendar.set(yearSelection, monthSelection, daySelection);
                openSelectedDate(calendar, 1);
            } else if (gotoEventView) {
                openNewEvent();
            }
        }

        // The widget flags are cleared so that later resumes take the normal path.
        isFromWidget = false;
        gotoEventView = false;
        gotoDailyView = false;


    }


}
