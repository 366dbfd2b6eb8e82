/*
 * Shows one day in a DayView inside monthContainer and moves between days through swipes, the
 * today action, pickers and event taps. The selected year, month and day are held both in this
 * activity's fields and in calendarHelper. createDayView writes both, and animateRunnable copies
 * calendarHelper back into the fields. A day change either slides a new DayView in at child 0
 * while the old view, now child 1, is animated out, or fades child 0 out and back in with
 * calendarHelper's date. Events for the resulting date are loaded through loadEventsDelayedWithDay
 * with a 500 ms delay.
 */
package com.evtetia.kzl.shwecalendar;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.calendar.ui.BaseActivity;
import calendar.core.CalendarViewUtils;
import app.burmese.fonts.CalendarEvent;
import app.calendar.view.CalendarGridView;
import app.calendar.view.DayView;
import app.calendar.view.SwipeListener;

import java.util.Calendar;

public class ActivityDay extends BaseActivity implements CalendarGridView.OnItemClickListener, SwipeListener {

	/**
	 * Day of the month, paired with the inherited selectedYear and the zero-based selectedMonth.
	 */
	public int selectedDay;
	/**
	 * Used to post animateRunnable for the delayed fade back in.
	 */
	public Handler handler = new Handler();
	/**
	 * Child 0 is the view that getDayView rebinds and fades; slideToDay inserts each new view at
	 * index 0.
	 */
	public FrameLayout monthContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_month_day);
		setTitle("");
		showMainMenu = false;
		showMonthDayMenu = false;
		initToolbar();
		// The date starts as today and is replaced only when extras exist and do not come from the
		// daily-view shortcut.
		int[] dates = CalendarViewUtils.getTodayFields();
		selectedYear = dates[0];
		selectedMonth = dates[1];
		selectedDay = dates[2];

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			boolean isAppShortCutDailyView = extras.getBoolean("SHORT_CUT_DAILY_VIEW");
			if (!isAppShortCutDailyView) {
				selectedYear = extras.getInt("TAG_SELECTED_YEAR");
				selectedMonth = extras.getInt("TAG_SELECTED_MONTH");
				selectedDay = extras.getInt("TAG_SELECTED_DAY");

				// Reading the fields back from the cleared Calendar gives the date Calendar
				// resolves them to. A lenient calendar would roll day 32 of month 0 into day 1 of
				// month 1.
				calendar.clear();
				calendar.set(Calendar.YEAR, selectedYear);
				calendar.set(Calendar.MONTH, selectedMonth);
				calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

				selectedMonth = calendar.get(Calendar.MONTH);
				selectedYear = calendar.get(Calendar.YEAR);
				selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
			}
		}

		initBottomBar();
		initEventList();

		TextView txtTitle = (TextView) findViewById(R.id.txtToolbarTitle);

		txtTitle.setText("Daily");

		View backBtn = findViewById(R.id.btnBackKey);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onBackPressed();
				
			}
		});

		monthContainer = (FrameLayout) findViewById(R.id.containerMonthView);

		// The first DayView is added through addViewRunnable, whose createDayView call also stores
		// this date into calendarHelper.
		runOnUiThread(addViewRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The fade runs when year, month or day differs. Otherwise child 0 is rebound to
		// the current date.
		if (selectedYear != calendarHelper.selectedYear || selectedMonth != calendarHelper.selectedMonth
				|| selectedDay != calendarHelper.selectedDay) {
			fadeOutCurrent();
		} else {
			((DayView) monthContainer.getChildAt(0)).onItemClickListener = this;
			((DayView) monthContainer.getChildAt(0)).setSwipeListener(this);
			((DayView) monthContainer.getChildAt(0)).setDate(selectedYear, selectedMonth, selectedDay);
		}
		// Events are reloaded on every resume, 500 ms later, for the date held by calendarHelper.
		loadEventsDelayedWithDay(500, calendarHelper.selectedYear, calendarHelper.selectedMonth, calendarHelper.selectedDay);

	}

	@Override
	public void onSwipeLeftToRightListener(View view) {
		// Steps back one day; calendar.add crosses month and year ends, so day 1 of month 0
		// becomes day 31 of month 11 of the year before.
		calendar.clear();
		calendar.set(Calendar.YEAR, selectedYear);
		calendar.set(Calendar.MONTH, selectedMonth);
		calendar.set(Calendar.DAY_OF_MONTH, selectedDay);

		calendar.add(Calendar.DATE, -1);

		slideToDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				view.getWidth(), 1, -300);
	}

	@Override
	public void onSwipeRightToLeftListener(View view) {
		calendar.clear();
		calendar.set(Calendar.YEAR, selectedYear);
		calendar.set(Calendar.MONTH, selectedMonth);
		calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
		// Steps forward one day; it slides with direction -1, the opposite sign to the backward
		// swipe.
		calendar.add(Calendar.DATE, 1);

		slideToDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				view.getWidth(), -1, -300);
	}

	public final void slideToDay(int selectedYear2, int selectedMonth2, int selectedDay2, int containerWidth, int direction,
			int dampFactor) {
		// The new view takes index 0, which moves the current view to index 1. That view is passed
		// to animateViewOut with dampFactor*direction and containerWidth*direction. For direction
		// 1 in a 1080px container these are -300 and 1080, and direction -1 flips both signs.
		DayView dayView = createDayView(selectedYear2, selectedMonth2, selectedDay2);
		monthContainer.addView(dayView, 0);
		CalendarViewUtils.animateViewOut(monthContainer.getChildAt(1), dampFactor * direction, 0, containerWidth * direction,
				monthContainer, 1);
		// The events load uses calendarHelper, which createDayView has just set to the new date.
		loadEventsDelayedWithDay(500, calendarHelper.selectedYear, calendarHelper.selectedMonth, calendarHelper.selectedDay);
	}

	/**
	 * The activity fields and calendarHelper are both updated before the view is built.
	 * animateRunnable and loadEventsDelayedWithDay read the new date from calendarHelper.
	 */
	public final DayView createDayView(int selectedYear2, int selectedMonth2, int selectedDay2) {
		selectedYear = yearSelection = calendarHelper.selectedYear = selectedYear2;
		selectedMonth = calendarHelper.selectedMonth = selectedMonth2;
		selectedDay = calendarHelper.selectedDay = selectedDay2;
		// Day keys are loaded for the new year before the DayView is built and given its date.
		loadDayKeysForYear(selectedYear);
		DayView dayView = new DayView(this);
		dayView.setBackgroundColor(calendarHelper.settings.getCalendarSystem().backgroundColor());
		dayView.onItemClickListener = this;
		dayView.setSwipeListener(this);
		dayView.setDate(selectedYear, selectedMonth, selectedDay2);
		return dayView;
	}

	@Override
	public void onEventsChanged() {
		// Fades child 0 out and back in with calendarHelper's date, which redraws the view without
		// moving to another day.
		fadeOutCurrent();
	}

	public final void fadeOutCurrent() {
		// The fade out lasts 1000 ms, but animateRunnable is posted at 500 ms, so the fade back in
		// starts midway. That runnable reads the date from calendarHelper, so callers update
		// calendarHelper before calling this.
		getDayView(selectedYear, selectedMonth, selectedDay).animate().setDuration(1000).alpha(0.0f);
		handler.postDelayed(animateRunnable, 500);
	}

	public final DayView getDayView(int selectedYear2, int selectedMonth2, int selectedDay2) {
		// Always child 0. Every call rebinds both listeners and the date, so this is also how a
		// date reaches the shown view.
		DayView dayView = (DayView) monthContainer.getChildAt(0);
		dayView.onItemClickListener = this;
		dayView.setSwipeListener(this);
		dayView.setDate(selectedYear2, selectedMonth2, selectedDay2);
		return dayView;
	}

	public final Runnable animateRunnable = new Runnable() {

		@Override
		public void run() {
			selectedYear = yearSelection = calendarHelper.selectedYear;
			selectedDay = calendarHelper.selectedDay;
			selectedMonth = calendarHelper.selectedMonth;
			getDayView(selectedYear, selectedMonth, selectedDay).animate().setDuration(1000).alpha(1.0f);
			// Drops any further queued posts of this runnable, so several quick fades end in a
			// single fade in.
			handler.removeCallbacks(this);
		}
	};

	public Runnable addViewRunnable = new Runnable() {

		@Override
		public void run() {
			// Appends without an index; onCreate runs it once to create the first and only child.
			monthContainer.addView(createDayView(selectedYear, selectedMonth, selectedDay));
		}
	};

	@Override
	public void onMonthChosen(Calendar toTime) {
		Calendar fromTime = Calendar.getInstance();
		// fromTime keeps the current time of day alongside the selected date. The change path
		// therefore runs whenever the millisecond values differ, including for the same date at
		// another time of day.
		fromTime.set(selectedYear, selectedMonth, selectedDay);
		if (toTime.getTimeInMillis() != fromTime.getTimeInMillis()) {
			calendarHelper.setSelectedDate(toTime.get(Calendar.YEAR), toTime.get(Calendar.MONTH), toTime.get(Calendar.DAY_OF_MONTH));
			loadDayKeysForYear(calendarHelper.selectedYear);
			fadeOutCurrent();
			loadEventsDelayedWithDay(500, calendarHelper.selectedYear, calendarHelper.selectedMonth, calendarHelper.selectedDay);
		}
	}

	@Override
	public void onDayEventSelected(CalendarEvent event) {
		// only another day of the shown month changes the selection
		if (event.startDay != selectedDay && event.startMonth == selectedMonth && event.startYear == selectedYear) {
			calendarHelper.setSelectedDate(event.startYear, event.startMonth, event.startDay);
			fadeOutCurrent();
			loadEventsDelayedWithDay(500, calendarHelper.selectedYear, calendarHelper.selectedMonth, calendarHelper.selectedDay);
			return;
		}
		// Any other event, including one on the shown day, only fades child 0 out and back in with
		// the current calendarHelper date.
		fadeOutCurrent();
	}

	@Override
	public void onTodayClicked() {
		Calendar todayCal = Calendar.getInstance();
		int displayYear = todayCal.get(Calendar.YEAR);
		int displayMonth = todayCal.get(Calendar.MONTH); // zero-based
		int displayDay = todayCal.get(Calendar.DAY_OF_MONTH);
		// A copy of todayCal, so both carry the same time of day and today compares equal.
		Calendar displayDate = (Calendar) todayCal.clone();
		displayDate.set(selectedYear, selectedMonth, selectedDay);
		DayView currentDayView = getDayView(selectedYear, selectedMonth, selectedDay);
		// The old view leaves with direction -1 when the shown date is before today and 1 when it
		// is after. When the shown date is today, nothing happens.
		if (displayDate.getTimeInMillis() < todayCal.getTimeInMillis()) {
			slideToDay(displayYear, displayMonth, displayDay, currentDayView.getWidth(),
					-1, -300);
		} else if (displayDate.getTimeInMillis() > todayCal.getTimeInMillis()) {
			slideToDay(displayYear, displayMonth, displayDay, currentDayView.getWidth(),
					1, -300);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The tapped position is ignored; each picker opens with argument 3, the same value passed
		// to showMiniCalendarDialog below.
		if (calendarHelper.settings.useLunarDates) {
			showLunarDatePickerDialog(3);
		} else {
			showDatePickerDialog(3);
		}
	}

	@Override
	public void onGoToClicked() {
		showMiniCalendarDialog(3);
	}

}
