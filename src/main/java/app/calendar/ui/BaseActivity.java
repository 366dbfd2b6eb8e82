/*
 * Base screen that wires up the toolbar, bottom bar and event list shared by the calendar
 * activities, and routes their navigation. onCreate loads the stored settings into the shared
 * CalendarHelper, saving defaults when none exist, and onStart recolours the bars when those
 * settings changed while the screen was stopped. Event loading has two steps: loadEventsDelayed or
 * loadEventsDelayedWithDay record the selected date and the mode, and later loadEventsTask queries
 * the database from the handler and fills the adapter. The OK buttons of the three date dialogs
 * (Gregorian pickers, lunar pickers and mini calendar) all end in openSelectedDate, which either
 * starts the month and day screens or calls the onMonthChosen hook. initToolbar, initBottomBar and
 * initEventList read theme, so they must run after onCreate.
 */
package app.calendar.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.list.EventActionListener;
import app.calendar.list.MonthDayAdapter;
import app.calendar.astro.CalendarDate;
import app.calendar.db.EventDatabase;
import app.calendar.db.EventListener;
import app.calendar.util.CalendarTypeResolver;
import app.burmese.fonts.AppSettings;
import app.burmese.fonts.CalendarEvent;
import calendar.core.CalendarHelper;
import calendar.core.CalendarViewUtils;
import calendar.core.FontChangeListener;
import calendar.core.SelectionHolder;
import app.calendar.view.CalendarDatePickers;
import app.calendar.view.MonthView;
import app.calendar.view.YearRangePickers;

import com.evtetia.kzl.shwecalendar.ActivityDay;
import com.evtetia.kzl.shwecalendar.ActivityEvent;
import com.evtetia.kzl.shwecalendar.ActivityEventList;
import com.evtetia.kzl.shwecalendar.ActivityMonth;
import com.evtetia.kzl.shwecalendar.ActivityPublicHolidays;
import com.evtetia.kzl.shwecalendar.ActivitySetting;
import com.evtetia.kzl.shwecalendar.R;
import com.evtetia.kzl.shwecalendar.views.ViewDayMiniCalendar;

import java.util.Calendar;
import java.util.List;

/**
 * BaseActivity adds shared capabilities to the primary activities
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, FontChangeListener {

    /**
     * This is the handler of BaseActivity
     */
    public Handler handler = new Handler();

    /**
     * A java calendar object used to retrieve current date information
     */
    public Calendar calendar = Calendar.getInstance();

    /**
     * Shared CalendarHelper instance. Its settings field is what the toolbar, the mini calendar
     * and the onStart comparison read, and onCreate hands it the loaded settings.
     */
    public CalendarHelper calendarHelper = CalendarHelper.instance;

    /**
     * A flag used to indicate whether show or not the main menu
     */
    public boolean showMainMenu = false;

    /**
     * A flag used to indicate whether show or not the MonthDay menu
     */
    public boolean showMonthDayMenu = false;

    public Toolbar toolbar;
    /**
     * Settings this screen is coloured with. onCreate sets it, and onStart reassigns it when the
     * shared settings changed. It must be non-null before initBottomBar, initEventList or
     * showMiniCalendarDialog run.
     */
    public AppSettings theme;
    /**
     * Reference to the shared settings taken in onStop. It stays null until the first stop, so
     * onStart skips the comparison on first launch.
     */
    public AppSettings savedTheme;
    /**
     * Shared SelectionHolder instance. Its dayKeysYear caches the year last passed to
     * loadDayKeysForYear.
     */
    public SelectionHolder viewState = SelectionHolder.instance;
    public View bottomBar;
    public Button newEventButton;
    public ProgressBar eventProgress;
    /**
     * Created in initEventList. The load methods and the delete callback use it without a null
     * check.
     */
    public MonthDayAdapter eventAdapter;
    // true loads the events of a whole month, false those of a single day
    public boolean loadingEvents = false;
    /**
     * Date that the next run of loadEventsTask queries. selectedDay is only read in day mode.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    /**
     * Year and month handed to the public holiday screen by openPublicHolidays. They start at 0.
     */
    public int yearSelection = 0;
    public int monthSelection = 0;
    public int daySelection = 0;

    public FrameLayout miniCalendarContainer;
    public ViewDayMiniCalendar miniCalendarDay;
    /**
     * Year and month currently shown in the mini calendar dialog. They start at today and are set
     * to -1 when the dialog is cancelled.
     */
    public int miniCalYear;
    public int miniCalMonth;
    /**
     * Date that the mini calendar's OK button opens. It starts at today whenever the dialog is
     * built.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    public TextView miniTitle;
    public TextView miniTitleDetail;

    /**
     * Runs from the handler after the delay given to loadEventsDelayed. It reads loadingEvents and
     * the selected date at that moment, not when the task was posted.
     */
    public Runnable loadEventsTask = new Runnable() {
        @Override
        public void run() {
            List<CalendarEvent> events;
            EventDatabase db = EventDatabase.getInstance(BaseActivity.this);
            // Examples: month mode with year 2024 and month 2 queries 24290, which matches an
            // event whose start key is 24287 and end key is 24301. Day mode with 2024, 2 and 15
            // queries 20240215.
            if (loadingEvents) {
                // Year and month are compared together (year * 12 + month): an event matches when
                // it starts in or before the selected month and ends in or after it.
                events = db.queryEvents("SELECT * FROM tbl_NEW_Event WHERE (" + (selectedYear * 12 + selectedMonth)
                        + " BETWEEN nEventSYear*12+nEventSMonth AND nEventEYear*12+nEventEMonth)");
            } else {
                // Day mode compares whole dates (year * 10000 + month * 100 + day), so an event
                // that crosses a month or year end matches each of its days.
                events = db.queryEvents("SELECT  * FROM tbl_NEW_Event WHERE (" + (selectedYear * 10000 + selectedMonth * 100 + selectedDay)
                        + " BETWEEN nEventSYear*10000+nEventSMonth*100+nEventSday And nEventEYear*10000+nEventEMonth*100+nEventEDay)");
            }
            // The new-event button appears only when the query returned nothing. The progress bar
            // shown by loadEventsDelayed is hidden in either case.
            newEventButton.setVisibility(events.size() > 0 ? View.GONE : View.VISIBLE);
            eventProgress.setVisibility(View.GONE);
            // Month mode leaves the adapter's selectedDay as it was. compactMode is copied from
            // loadingEvents, so it is true in this branch and false in the day branch.
            if (loadingEvents) {
                //STORE AS MONTHLY
                eventAdapter.selectedYear = selectedYear;
                eventAdapter.selectedMonth = selectedMonth;
                eventAdapter.compactMode = loadingEvents;
                eventAdapter.events = events;
                eventAdapter.notifyDataSetChanged();
            } else {
                //STORE AS DAILY INFO
                eventAdapter.selectedDay = selectedDay;
                eventAdapter.selectedYear = selectedYear;
                eventAdapter.selectedMonth = selectedMonth;
                eventAdapter.compactMode = loadingEvents;
                eventAdapter.events = events;
                eventAdapter.notifyDataSetChanged();
            }
            // Removes any still-pending posts of this task, so loads queued before this run do not
            // query again. This run already read the selection fields as they stood when it
            // started.
            handler.removeCallbacks(this);
        }
    };

    /**
     * Hook called when an ordinary event row, not the more-events row, is tapped. It does nothing
     * here.
     */
    public void onDayEventSelected(CalendarEvent calendarEvent) {

    }

    /**
     * mode is mapped through CalendarTypeResolver.ordinal. A result other than 0, 1 or 2 does
     * nothing.
     */
    public void openSelectedDate(Calendar calendar, int mode) {
        Intent monthIntent = new Intent(this, ActivityMonth.class);
        // Both intents carry the month exactly as Calendar.MONTH gives it, counting from zero.
        monthIntent.putExtra("TAG_SELECTED_YEAR", calendar.get(Calendar.YEAR));
        monthIntent.putExtra("TAG_SELECTED_MONTH", calendar.get(Calendar.MONTH));
        Intent dayIntent = new Intent(this, ActivityDay.class);
        dayIntent.putExtra("TAG_SELECTED_YEAR", calendar.get(Calendar.YEAR));
        dayIntent.putExtra("TAG_SELECTED_MONTH", calendar.get(Calendar.MONTH));
        dayIntent.putExtra("TAG_SELECTED_DAY", calendar.get(Calendar.DAY_OF_MONTH));
        // 0 opens the month and the day screen, 1 the day screen, 2 stays here with the chosen month
        switch (CalendarTypeResolver.ordinal(mode)) {
            case 0:
                // startActivities stacks the day screen on top of the month screen, so going back
                // from the day lands on that month.
                startActivities(new Intent[]{monthIntent, dayIntent});
                break;
            case 1:
                startActivity(dayIntent);
                break;
            case 2:
                // Stays in this activity and leaves the reaction to the onMonthChosen hook, which
                // does nothing here.
                onMonthChosen(calendar);
                break;
        }
    }

    public void onMonthChosen(Calendar calendar) {

    }

    /**
     * isPublic is true from the bottom bar button and false from the options menu. The year and
     * month sent are yearSelection and monthSelection, not the event list's selected date.
     */
    public void openPublicHolidays(boolean isPublic) {
        Intent intent = new Intent(this, ActivityPublicHolidays.class);
        intent.putExtra("TAG_HOLIDAY_ACTIVITY_TYPE", isPublic);
        intent.putExtra("TAG_SELECTED_YEAR", this.yearSelection);
        intent.putExtra("TAG_SELECTED_MONTH", this.monthSelection);
        startActivity(intent);
    }

    /**
     * Gregorian date dialog. It cannot be closed by back or by tapping outside, so it ends only
     * through OK, which passes the picked date and viewType to openSelectedDate, or through
     * Cancel, which just dismisses it.
     */
    public void showDatePickerDialog(int viewType) {
        AlertDialog.Builder builder;
        View selectDateView = LayoutInflater.from(this).inflate(R.layout.layout_select_date_dialog, null);
        final YearRangePickers pickers = new YearRangePickers(selectDateView);
        builder = new AlertDialog.Builder(this, R.style.ShweTitleDialog);
        builder.setTitle(R.string.str_select_date);
        builder.setView(selectDateView);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(android.R.string.ok), new DatePickerOkListener(this, pickers, viewType));
        builder.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this));
        builder.create().show();
    }

    /**
     * Uses the same dialog layout as showDatePickerDialog, but filled by CalendarDatePickers. Its
     * OK listener reads the year, month and day stored with the chosen picker entry before calling
     * openSelectedDate.
     */
    public void showLunarDatePickerDialog(int viewType) {
        AlertDialog.Builder builder;
        View selectDateView = LayoutInflater.from(this).inflate(R.layout.layout_select_date_dialog, null);
        final CalendarDatePickers pickers = new CalendarDatePickers(selectDateView);
        builder = new AlertDialog.Builder(this, R.style.ShweTitleDialog);
        builder.setTitle(R.string.str_select_date);
        builder.setView(selectDateView);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(android.R.string.ok), new GoToOkListener(this, pickers, viewType));
        builder.setNegativeButton(android.R.string.cancel, new GoToDismissListener(this));
        builder.create().show();
    }

    /**
     * Colours the toolbar from the shared settings. It must run before onStart recolours after a
     * settings change, because that step does not check toolbar for null.
     */
    public void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(calendarHelper.settings.getCalendarSystem().primaryColor());
    }

    /**
     * All five bottom bar buttons send their clicks to onClick. The bar's colour comes from theme,
     * so onCreate must have run first.
     */
    public void initBottomBar() {
        bottomBar = this.findViewById(R.id.bottomBar);
        ImageButton btnNewEvent = (ImageButton) this.findViewById(R.id.imgBtnToday);
        btnNewEvent.setOnClickListener(BaseActivity.this);
        btnNewEvent = (ImageButton) this.findViewById(R.id.imgBtnAddEvent);
        btnNewEvent.setOnClickListener(this);
        btnNewEvent = (ImageButton) this.findViewById(R.id.imgBtnSetting);
        btnNewEvent.setOnClickListener(this);
        btnNewEvent = (ImageButton) this.findViewById(R.id.imgBtnPublicHolidays);
        btnNewEvent.setOnClickListener(this);
        btnNewEvent = (ImageButton) this.findViewById(R.id.imgBtnGoTo);
        btnNewEvent.setOnClickListener(this);
        bottomBar.setBackgroundColor(theme.getCalendarSystem().primaryColor());
    }

    public void onTodayClicked() {
    }

    public void onEventsChanged() {
    }

    /**
     * Starts the event editor in create mode. onEditRequested uses the same screen with the flag
     * false and the event attached.
     */
    public void openNewEvent() {
        Intent intent = new Intent(this, ActivityEvent.class);
        intent.putExtra("TAG_NEW_EVENT", true);
        startActivity(intent);
    }

    /**
     * Builds the event list and its adapter, and keeps the new-event button hidden until a load
     * finishes empty. It needs theme set and must run before any loadEventsDelayed call, which
     * uses eventAdapter, eventProgress and newEventButton.
     */
    public void initEventList() {
        eventProgress = (ProgressBar) this.findViewById(R.id.pBarEvent);
        newEventButton = (Button) this.findViewById(R.id.btnNewEvent);
        newEventButton.setVisibility(View.GONE);
        newEventButton.setTextColor(CalendarViewUtils.createTextColorList(theme.getCalendarSystem().primaryColor(), Color.BLACK));
        newEventButton.setOnClickListener(this);
        eventAdapter = new MonthDayAdapter(this, new EventActionListener() {
            @Override
            public void onSelectionChange(CalendarEvent calendarEvent, boolean moreEvent) {
                // The more-events row opens the day screen for the event's start date.
                if (moreEvent) {
                    Intent intent = new Intent(BaseActivity.this, ActivityDay.class);
                    intent.putExtra("TAG_SELECTED_YEAR", calendarEvent.startYear);
                    intent.putExtra("TAG_SELECTED_MONTH", calendarEvent.startMonth);
                    intent.putExtra("TAG_SELECTED_DAY", calendarEvent.startDay);
                    startActivity(intent);
                } else {
                    onDayEventSelected(calendarEvent);
                }
            }
            @Override
            public void onDeleteRequested(CalendarEvent event, int position) {
                // The row leaves the adapter only after the database reports completion, and
                // onEventsChanged is called after the list is updated.
                EventDatabase db = EventDatabase.getInstance(BaseActivity.this);
                db.deleteEvent(BaseActivity.this, event.key, new EventListener() {
                    @Override
                    public void onComplete(EventListener.ChangeType changeType, String id) {
                        eventAdapter.compactMode = loadingEvents;
                        // remove(event) drops the first element equal to the event. position is
                        // not used.
                        eventAdapter.events.remove(event);
                        eventAdapter.notifyDataSetChanged();
                        // Once the list is empty, the new-event button shows and the progress bar
                        // is hidden. While rows remain, both keep their state.
                        if (eventAdapter.getItemCount() <= 0) {
                            newEventButton.setVisibility(eventAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                            eventProgress.setVisibility(View.GONE);
                        }
                        onEventsChanged();
                    }
                });
            }
            @Override
            public void onEditRequested(CalendarEvent event, int position) {
                Intent intent = new Intent(BaseActivity.this, ActivityEvent.class);
                intent.putExtra("TAG_NEW_EVENT", false);
                intent.putExtra("TAG_UPDATE_EVENT", event);
                startActivity(intent);
            }
        });
        RecyclerView eventRecycler = (RecyclerView) this.findViewById(R.id.pRecyclerView);
        // Vertical list with default item animations and a divider between rows.
        eventRecycler.setHasFixedSize(true);
        eventRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        eventRecycler.setItemAnimator(new DefaultItemAnimator());
        eventRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        eventRecycler.setAdapter(eventAdapter);
    }

    /**
     * Sets month mode, clears the current rows straight away, shows the progress bar and posts
     * loadEventsTask. The query itself happens only when the task runs, after delay milliseconds.
     */
    public void loadEventsDelayed(long delay, int year, int month) {
        eventAdapter.events.clear();
        eventAdapter.notifyDataSetChanged();
        loadingEvents = true;
        selectedYear = year;
        selectedMonth = month;
        eventProgress.setVisibility(View.VISIBLE);
        newEventButton.setVisibility(View.GONE);
        handler.postDelayed(loadEventsTask, delay);
    }

    public void loadEventsDelayedWithDay(long delay, int year, int month, int day) {
        selectedDay = day;
        loadEventsDelayed(delay, year, month);
        // Overriding the flag after loadEventsDelayed set it to true is enough. The posted task
        // only reads loadingEvents when it runs later from the handler's queue, even with a delay
        // of 0.
        loadingEvents = false;
    }

    /**
     * Day keys are rebuilt only when the year actually changes.
     */
    public void loadDayKeysForYear(int year) {
        // viewState is a shared instance, so a year already filled by one activity is not filled
        // again by another.
        if (viewState.dayKeysYear != year) {
            viewState.dayKeysYear = year;
            // The Myanmar year is taken from December 1 of the given year; for year 2024 that is
            // the date 1 December 2024.
            CalendarDate calendarDate = calendarHelper.toCalendarDate(year, Calendar.DECEMBER, 1);
            calendarHelper.fillDayKeys(calendarDate.myanmarYear);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that views created from then on use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        EventDatabase eventDB = EventDatabase.getInstance(this);
        // When no settings record is found, the defaults are used and stored, so later launches
        // load them from the database.
        AppSettings es = eventDB.loadSetting(1980);
        if (null == es) {
            es = AppSettings.getInstance();
            eventDB.saveSetting(es);
        }
        // The shared helper and this screen's theme start out as the same settings object.
        calendarHelper.setSettings(getApplicationContext(), es);
        theme = es;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main menu wins when both flags are set. With neither set, no items are added.
        if (showMainMenu) {
            getMenuInflater().inflate(R.menu.menu_main, menu);
        } else if (showMonthDayMenu) {
            getMenuInflater().inflate(R.menu.menu_month_day, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.id_menu_public_holiday:
                openPublicHolidays(false);
                return true;
            case R.id.id_menu_event_list:
                Intent intent = new Intent(this, ActivityEventList.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        savedTheme = calendarHelper.settings;
    }

    @Override
    public void onStart() {
        super.onStart();
        //settings may have changed while the activity was stopped
        if (null != savedTheme) {
            // bottomBar and toolbar are recoloured without a null check, so both must already
            // exist. newEventButton may be absent and is checked.
            if (!savedTheme.equals(calendarHelper.settings)) {
                theme = calendarHelper.settings;
                bottomBar.setBackgroundColor(theme.getCalendarSystem().primaryColor());
                toolbar.setBackgroundColor(calendarHelper.settings.getCalendarSystem().primaryColor());
                if (null != newEventButton) {
                    newEventButton.setTextColor(CalendarViewUtils.createTextColorList(theme.getCalendarSystem().primaryColor(), Color.BLACK));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // btnNewEvent and imgBtnAddEvent lead to the same place. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.imgBtnToday:
                onTodayClicked();
                break;
            case R.id.btnNewEvent:
            case R.id.imgBtnAddEvent:
                openNewEvent();
                break;
            case R.id.imgBtnPublicHolidays:
                openPublicHolidays(true);
                break;
            case R.id.imgBtnSetting:
                this.startActivity(new Intent(this, ActivitySetting.class));
                break;
            case R.id.imgBtnGoTo:
                onGoToClicked();
                break;
        }
    }

    /**
     * Hook for the Go To button. It does nothing here.
     */
    public void onGoToClicked() {

    }

    public void showMiniCalendarDialog(int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View calView = inflater.inflate(R.layout.layout_mini_calendar, null);
        // today holds the year, month and day at indexes 0, 1 and 2. The picker date starts there,
        // so OK opens today unless the picker fields change.
        int[] today = CalendarViewUtils.getTodayFields();
        miniCalYear = today[0];
        miniCalMonth = today[1];
        int day = today[2];
        pickerYear = miniCalYear;
        pickerMonth = miniCalMonth;
        pickerDay = day;

        calView.findViewById(R.id.viewHeader).setBackgroundColor(theme.getCalendarSystem().primaryColor());
        miniTitle = (TextView) calView.findViewById(R.id.txtMiniTitle);
        miniTitleDetail = (TextView) calView.findViewById(R.id.txtMiniTitleDetail);
        // Must come after miniTitle and miniTitleDetail are found, since updateTitles writes to
        // both.
        updateTitles(miniCalYear, miniCalMonth, day);
        miniCalendarDay = (ViewDayMiniCalendar) calView.findViewById(R.id.viewCalDay);
        miniCalendarDay.setSelectedDate(miniCalYear, miniCalMonth, day);
        miniCalendarContainer = (FrameLayout) calView.findViewById(R.id.frameContainer);
        miniCalendarContainer.setBackgroundColor(calendarHelper.settings.getCalendarSystem().backgroundColor());
        // The first month view is built the same way as in showMonthView, with a CalendarHost
        // linking its swipes to this activity.
        MonthView monthView = new MonthView(this);
        monthView.setSwipeListener(new CalendarHost(this, monthView));
        monthView.year = miniCalYear;
        monthView.month = miniCalMonth;
        monthView.invalidate();
        miniCalendarContainer.addView(monthView);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(calView);
        // Not cancellable. Cancel clears the mini calendar references, and OK opens the picker
        // date with viewType.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(android.R.string.ok), new MiniCalendarOkListener(this, viewType));
        builder.setNegativeButton(android.R.string.cancel, new MiniCalendarCancelListener(this));
        builder.create().show();
    }

    /**
     * Requires miniTitle and miniTitleDetail to be set. The weekday index is DAY_OF_WEEK minus
     * one, so Sunday (1) gives 0 and Saturday (7) gives 6.
     */
    public final void updateTitles(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        CalendarDate calendarDate = calendarHelper.toCalendarDate(year, month, day);
        String dayTitle = calendarHelper.getWeekdayName(cal.get(Calendar.DAY_OF_WEEK) - 1);
        miniTitle.setTypeface(calendarHelper.stringProvider.getTitleTypeface());
        miniTitle.setTextSize(20);
        miniTitle.setTextColor(Color.WHITE);
        miniTitle.setText(dayTitle);

        // In lunar mode this shows the Myanmar month and moon phase of the converted date; otherwise
        // it shows the Gregorian month name and the year passed through toLocalDigits.
        String title = theme.useLunarDates ? calendarHelper.getMyanmarMonthName(calendarDate)
                .concat(" - ")
                .concat(calendarHelper.getMoonPhaseName(calendarDate)) :
                calendarHelper.getGregorianMonthName(month).concat(" - ").concat(calendarHelper.toLocalDigits(year));

        miniTitleDetail.setTypeface(calendarHelper.stringProvider.getDetailTypeface());
        miniTitleDetail.setTextSize(16);
        miniTitleDetail.setTextColor(Color.WHITE);
        miniTitleDetail.setText(title);
    }

    /**
     * Inserts a month view into the mini calendar container and slides the view at outgoingIndex.
     */
    public static void showMonthView(BaseActivity activity, int year, int month, int toDirection, int boxSize,
                                     int insertIndex, int outgoingIndex, int fromDirection, int duration) {
        MonthView monthView = new MonthView(activity);
        monthView.setSwipeListener(new CalendarHost(activity, monthView));
        monthView.year = year;
        monthView.month = month;
        monthView.invalidate();
        // Inserting shifts the container's children, so outgoingIndex must count the new view. The
        // animation receives direction times boxSize; for example, fromDirection 0 and toDirection
        // -1 with boxSize 400 pass 0 and -400.
        activity.miniCalendarContainer.addView(monthView, insertIndex);
        CalendarViewUtils.animateViewOut(activity.miniCalendarContainer.getChildAt(outgoingIndex), fromDirection * boxSize, 0,
                toDirection * boxSize, activity.miniCalendarContainer, duration);
    }
}
