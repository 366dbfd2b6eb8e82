/*
 * Provides the form for creating a new calendar event or editing an existing one, and saves or
 * deletes it through EventDatabase. onCreate reads the intent to choose a mode: new mode defaults
 * to now and now plus 30 minutes, and edit mode loads the passed CalendarEvent into the fields.
 * Button clicks open date, time, repeat, colour and reminder dialogs, and the listeners those
 * dialogs get are handed this activity. Start and end times are static fields shared with the
 * pickers and with updateDateTimeViews. Save and update build one CalendarEvent from the current
 * field state through buildEventFromForm.
 */
package com.evtetia.kzl.shwecalendar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.calendar.common.ui.ColorConfirmListener;
import app.calendar.common.ui.ColorPickListener;
import app.calendar.ui.DaysChoiceListener;
import app.calendar.ui.EventDismissListener;
import app.calendar.ui.EventFinishCallback;
import app.calendar.ui.EventRepeatListener;
import app.calendar.ui.EventInsertCallback;
import app.calendar.ui.ReminderChoiceListener;
import app.calendar.ui.ReminderCancelListener;
import app.calendar.ui.ReminderOkListener;
import app.calendar.common.ui.RepeatCancelListener;
import calendar.core.CalendarHelper;
import calendar.core.FontChangeListener;
import app.calendar.db.EventDatabase;
import app.burmese.fonts.AppSettings;
import app.burmese.fonts.CalendarEvent;
import app.calendar.view.CenteredTextView;
import app.calendar.view.DatePickerDialogFragment;
import app.calendar.view.EventDateCallback;
import app.calendar.view.TimePickerFragment;

import com.evtetia.kzl.shwecalendar.views.CircularColorView;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

public class ActivityEvent extends AppCompatActivity implements View.OnClickListener, EventDateCallback, FontChangeListener {

    public Button startTimeButton, endTimeButton, startDateButton, endDateButton, repeatButton, reminderButton, colorButton;
    public EditText eventTitleEdit, eventNoteEdit;
    public Button deleteButton;

    /**
     * Epoch milliseconds of the event bounds, kept static so every instance and the picker setup
     * read the same values; updateDateTimeViews writes them each time it redraws a date.
     */
    public static long startTime;
    public static long endTime;

    public CalendarHelper themeSource = CalendarHelper.instance;
    public AppSettings theme;
    /**
     * Copy of repeatChecked taken once onCreate has filled it, so later changes to repeatChecked
     * do not alter this array.
     */
    public boolean[] selectedDays;
    public String[] repeatLabels;
    public String[] reminderLabels;
    public String[] repeatShortLabels;
    /**
     * One flag per repeat day, in the same order as repeatLabels, repeatShortLabels and
     * FontChangeListener.REPEAT_DAY_CODES; it is also the checked-state array of the repeat
     * dialog.
     */
    public boolean[] repeatChecked = {false, false, false, false, false, false, false};
    /**
     * Comma-separated day codes copied from the loaded event and written back by
     * buildEventFromForm; empty means the event does not repeat.
     */
    public String repeatDays = "";
    public String eventId;
    /**
     * Position i here and position i in CenteredTextView.eventTitleColors describe the same
     * swatch, so the colour dialog can use one index for both.
     */
    public Integer[] colorViewIds = {R.id.indicatorColor1, R.id.indicatorColor2, R.id.indicatorColor3,
            R.id.indicatorColor4, R.id.indicatorColor5, R.id.indicatorColor6, R.id.indicatorColor7,
            R.id.indicatorColor8, R.id.indicatorColor9, R.id.indicatorColor10, R.id.indicatorColor11, R.id.indicatorColor12};

    public int pendingColorIndex = 0;
    public int selectedColorIndex = 0;
    /**
     * Shared index into reminderLabels and REMINDER_MINUTES; in edit mode it comes from matching
     * the event's reminder minutes.
     */
    public int reminderIndex = 0;
    public boolean isNewEvent = false;

    public ActivityEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStartDate:
            case R.id.btnEndDate: {
                // The start and end date buttons share one picker; this flag tells it which bound
                // is being edited.
                boolean r = v.getId() == R.id.btnStartDate;
                long end = ActivityEvent.endTime;
                long start = ActivityEvent.startTime;
                DatePickerDialogFragment df = new DatePickerDialogFragment();
                df.selectingStart = r;
                // The picker gets both current bounds, not only the one being edited, and reports
                // back through this activity as its EventDateCallback.
                df.endMillis = end;
                df.startMillis = start;
                df.listener = this;
                df.show(getFragmentManager(), "Select date");
                break;
            }
            case R.id.btnStartTime:
            case R.id.btnEndTime: {
                boolean startTime = v.getId() == R.id.btnStartTime;
                long endTime = ActivityEvent.endTime;
                long startDate = ActivityEvent.startTime;
                TimePickerFragment timeFragment = new TimePickerFragment();
                timeFragment.isStartTime = startTime;
                timeFragment.endTime = endTime;
                timeFragment.startTime = startDate;
                timeFragment.dateCallback = this;
                timeFragment.show(getFragmentManager(), "Select time");
                break;
            }
            case R.id.btnRepeat: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ShweTitleDialog);
                builder.setTitle(R.string.dia_title_language);
                // Not cancelable, so the dialog closes only through OK or Cancel, and each of
                // those runs a listener bound to this activity.
                builder.setCancelable(false);
                DaysChoiceListener listener = new DaysChoiceListener(this);
                builder.setMultiChoiceItems(repeatLabels, repeatChecked, listener);
                builder.setPositiveButton(getString(android.R.string.ok), new EventRepeatListener(this));
                builder.setNegativeButton(android.R.string.cancel, new RepeatCancelListener(this));
                builder.create().show();
                break;
            }
            case R.id.btnEventColor: {
                View v2 = getLayoutInflater().inflate(R.layout.layout_dialog_color, null);
                Integer[] arrayOfInteger = colorViewIds;
                int len = arrayOfInteger.length;

                // pos and idx always advance together, so idx is the colour index matching the
                // view at colorViewIds[pos].
                int pos = 0;
                int idx = 0;
                while (pos < len) {
                    int id = arrayOfInteger[pos];
                    CircularColorView circularColorView = v2.findViewById(id);
                    circularColorView.setOnClickListener(new ColorPickListener(this, v2));
                    // Only the swatch at selectedColorIndex is drawn marked; the others are drawn
                    // solid. With selectedColorIndex 3, only the fourth view is marked.
                    if (idx == selectedColorIndex) {
                        circularColorView.setMarkedColors(true, CenteredTextView.eventTitleColors[idx], selectedColorIndex, android.R.color.white);
                    } else {
                        circularColorView.setSolidColor(true, CenteredTextView.eventTitleColors[idx]);
                    }
                    pos++;
                    idx++;
                }
                AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.ShweTitleDialog);
                b.setTitle(R.string.str_select_color);
                b.setView(v2);
                b.setCancelable(false);
                b.setPositiveButton(getString(android.R.string.ok), new ColorConfirmListener(this));
                b.setNegativeButton(android.R.string.cancel, new EventDismissListener(this));
                b.create().show();
                break;
            }
            case R.id.btnEventReminder: {
                AlertDialog.Builder d = new AlertDialog.Builder(this, R.style.ShweTitleDialog);
                d.setTitle(R.string.dia_title_language);
                d.setCancelable(false);
                // The current reminderIndex starts as the checked row, so reopening the dialog
                // shows the last choice.
                d.setSingleChoiceItems(reminderLabels, reminderIndex, new ReminderChoiceListener(this));
                d.setPositiveButton(getString(android.R.string.ok), new ReminderOkListener(this));
                d.setNegativeButton(android.R.string.cancel, new ReminderCancelListener(this));
                d.create().show();
                break;
            }
            case R.id.btnDelete:
                // Locks on the class object, the same lock the save and update branches of
                // onOptionsItemSelected take, so in this process these database actions run one at
                // a time.
                synchronized (ActivityEvent.class) {
                    EventDatabase db = EventDatabase.getInstance(this);
                    Context context = this;
                    EventFinishCallback callback = new EventFinishCallback(this);
                    db.deleteEvent(context, this.eventId, callback);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int count;
        String repeatDays;
        String[] arrayOfString;
        int len;
        // The theme has to be set before super.onCreate and setContentView for the inflated views
        // to use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_event);
        CalendarEvent event = null;
        setTitle("");
        if (getIntent() != null) {
            TextView textView = findViewById(R.id.txtToolbarTitle);
            // If the extra is missing, the default of false selects edit mode, which then expects
            // a CalendarEvent under TAG_UPDATE_EVENT.
            this.isNewEvent = getIntent().getBooleanExtra("TAG_NEW_EVENT", false);
            textView.setText("New Event");
            CalendarEvent calendarEvent = null;
            if (!this.isNewEvent) {
                textView.setText("Edit Event");
                calendarEvent = (CalendarEvent) getIntent().getSerializableExtra("TAG_UPDATE_EVENT");
            }
            event = calendarEvent;
        }
        findViewById(R.id.btnBackKey).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityEvent.this.onBackPressed();
            }
        });
        this.reminderLabels = getResources().getStringArray(R.array.arrayReminder);
        this.repeatLabels = getResources().getStringArray(R.array.arrayRepeat);
        this.repeatShortLabels = getResources().getStringArray(R.array.arrayRepeatShort);
        this.theme = this.themeSource.settings;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(this.theme.getCalendarSystem().primaryColor());
        setSupportActionBar(toolbar);
        this.eventTitleEdit = findViewById(R.id.edtEventTitle);
        this.eventNoteEdit = findViewById(R.id.edtEventNote);
        this.deleteButton = findViewById(R.id.btnDelete);
        // The delete button is only wired for existing events; 8 is View.GONE, which hides it and
        // takes away its space in new mode.
        if (!this.isNewEvent) {
            this.deleteButton.setOnClickListener(this);
        } else {
            this.deleteButton.setVisibility(8);
        }
        this.repeatButton = findViewById(R.id.btnRepeat);
        this.repeatButton.setOnClickListener(this);
        this.startDateButton = findViewById(R.id.btnStartDate);
        this.startDateButton.setOnClickListener(this);
        this.endDateButton = findViewById(R.id.btnEndDate);
        this.endDateButton.setOnClickListener(this);
        this.startTimeButton = findViewById(R.id.btnStartTime);
        this.startTimeButton.setOnClickListener(this);
        this.endTimeButton = findViewById(R.id.btnEndTime);
        this.endTimeButton.setOnClickListener(this);
        this.reminderButton = findViewById(R.id.btnEventReminder);
        this.reminderButton.setOnClickListener(this);
        this.colorButton = findViewById(R.id.btnEventColor);
        this.colorButton.setOnClickListener(this);
        if (this.isNewEvent) {
            this.selectedDays = (boolean[]) this.repeatChecked.clone();
            Calendar calendar = Calendar.getInstance();
            // Sets year, month, day, hour and minute to their current values; seconds and
            // milliseconds are not cleared and keep the current clock.
            calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), calendar.get(11), calendar.get(12));
            this.startTime = calendar.getTimeInMillis();
            updateDateTimeViews(this.startTime, true);
            // Adding 30 to the minute field relies on Calendar's lenient rollover: a start at
            // 14:45 gives an end at 15:15, and a start after 23:30 ends on the next day.
            calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), calendar.get(11), calendar.get(12) + 30);
            this.endTime = calendar.getTimeInMillis();
            updateDateTimeViews(this.endTime, false);
        } else if (event != null) {
            this.eventId = event.key;
            this.eventTitleEdit.setText(event.title);
            this.eventNoteEdit.setText(event.note);
            // indexOf returns -1 for a colour that is not in the list, and the max turns that into
            // the first colour.
            this.selectedColorIndex = Math.max(0, Arrays.asList(CenteredTextView.eventTitleColors).indexOf(event.iconRes));
            this.reminderIndex = Arrays.asList(FontChangeListener.REMINDER_MINUTES).indexOf(event.reminderMinutes);
            this.reminderButton.setText(this.reminderLabels[this.reminderIndex]);
            repeatDays = event.repeatDays;
            this.repeatDays = event.repeatDays;
            // For an empty repeat string the button text becomes the str_never resource and the
            // parsing loop is skipped.
            if (!repeatDays.isEmpty()) {
                arrayOfString = repeatDays.split(",");
                repeatDays = "";
            } else {
                repeatDays = getString(R.string.str_never);
                arrayOfString = null;
            }
            if (arrayOfString != null) {
                count = arrayOfString.length;

                for (len = 0; len < count; len++) {
                    String s = arrayOfString[len];
                    // Each stored code is looked up in REPEAT_DAY_CODES; its position checks the
                    // matching day and picks its short label.
                    int index = Arrays.asList(FontChangeListener.REPEAT_DAY_CODES).indexOf(Integer.valueOf(s));
                    this.repeatChecked[index] = true;
                    repeatDays = repeatDays.concat(this.repeatShortLabels[index]).concat(",");
                }
                // Seven codes show "Every day". Otherwise the trailing comma is cut off: codes for
                // two days build "A,B," and display "A,B".
                repeatDays = arrayOfString.length == 7 ? "Every day" : !repeatDays.isEmpty() ? repeatDays.substring(0, repeatDays.length() - 1) : "Never";
            }
            this.repeatButton.setText(repeatDays);
            this.startTime = event.startMillis;
            updateDateTimeViews(this.startTime, true);
            updateDateTimeViews(event.endMillis, false);
            // The copy is taken only after the loop above has marked the saved days.
            this.selectedDays = (boolean[]) this.repeatChecked.clone();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu chosen here decides whether onOptionsItemSelected receives the save item or the
        // update item.
        getMenuInflater().inflate((this.isNewEvent) ? R.menu.menu_new_event : R.menu.menu_update_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Hides the soft keyboard for whichever view has focus before any menu action runs.
        View currentFocus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        int n = menuItem.getItemId();
        if (n != R.id.id_menu_save) {
            if (n != R.id.id_menu_update) {
                return super.onOptionsItemSelected(menuItem);
            }
            // Update keeps the existing eventId as the row key and overwrites that row with the
            // current form values.
            synchronized (ActivityEvent.class) {
                EventDatabase eventDatabase = EventDatabase.getInstance(this);
                CalendarEvent event = buildEventFromForm();
                event.key = this.eventId;
                SQLiteDatabase writableDatabase = eventDatabase.dbHelper.getWritableDatabase();
                // The single update runs inside a transaction that is marked successful before
                // endTransaction, so it is committed; the connection is closed afterwards.
                writableDatabase.beginTransaction();
                writableDatabase.update("tbl_NEW_Event", eventDatabase.toContentValues(event), "new_event_id=?", new String[]{event.key});
                writableDatabase.yieldIfContendedSafely();
                writableDatabase.setTransactionSuccessful();
                writableDatabase.endTransaction();
                writableDatabase.close();
                // The activity finishes straight after the update, with no callback.
                finish();
            }
            return true;
        } else {
            synchronized (ActivityEvent.class) {
                EventDatabase eventDatabase = EventDatabase.getInstance(this);
                String eventId;
                // Generate ids until one is not already stored
                do {
                    eventId = UUID.randomUUID().toString();
                } while (eventDatabase.queryEvent("Select * From tbl_NEW_Event Where new_event_id='" + eventId + "' LIMIT 1;") != null);
                CalendarEvent event = buildEventFromForm();
                event.key = eventId;
                // The id's hashCode, which may be negative, is stored as colorIndex.
                event.colorIndex = eventId.hashCode();
                // Unlike update, insertion goes through EventDatabase.insertEvent, and the
                // activity does not finish here; EventInsertCallback receives the result.
                eventDatabase.insertEvent(this, event, new EventInsertCallback(this));
            }
            return true;
        }

    }

    public final CalendarEvent buildEventFromForm() {
        CalendarEvent event = new CalendarEvent();
        // Empty title and note fields are stored as "New Event" and "Note".
        event.title = eventTitleEdit.getText().toString().isEmpty() ? "New Event" : eventTitleEdit.getText().toString();
        event.note = eventNoteEdit.getText().toString().isEmpty() ? "Note" : eventNoteEdit.getText().toString();
        event.iconRes = CenteredTextView.eventTitleColors[selectedColorIndex];
        // A negative reminderIndex is clamped to 0, and the value is saved back to the field,
        // before REMINDER_MINUTES is read.
        reminderIndex = reminderIndex < 0 ? 0 : reminderIndex;
        event.setReminderMinutes(REMINDER_MINUTES[reminderIndex]);
        event.setRepeatDays(repeatDays);
        event.setStartTime(startTime);
        event.setEndTime(endTime);

        // Day, month and year are split out in the default time zone, and Calendar.MONTH is
        // zero-based. The end fields are filled the same way from endTime.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTimeInMillis(startTime);
        event.startDay = cal.get(Calendar.DAY_OF_MONTH);
        event.startMonth = cal.get(Calendar.MONTH);
        event.startYear = cal.get(Calendar.YEAR);
        cal.clear();
        cal.setTimeInMillis(endTime);
        event.endDay = cal.get(Calendar.DAY_OF_MONTH);
        event.endMonth = cal.get(Calendar.MONTH);
        event.endYear = cal.get(Calendar.YEAR);
        return event;
    }

    /**
     * Redraws one bound's date and time buttons and also stores millis into startTime or endTime,
     * so the displayed and saved values stay the same.
     */
    public void updateDateTimeViews(long millis, boolean isStart) {
        Calendar solarDate = Calendar.getInstance();
        solarDate.setTimeInMillis(millis);
        int year = solarDate.get(Calendar.YEAR);

        // Short month names come from the default locale.
        String[] months = DateFormatSymbols.getInstance().getShortMonths();
        int monthIndex = solarDate.get(Calendar.MONTH);
        String monthName = months[monthIndex];

        int day = solarDate.get(Calendar.DAY_OF_MONTH);
        int hour = solarDate.get(Calendar.HOUR_OF_DAY);
        int minute = solarDate.get(Calendar.MINUTE);

        // The date reads day/month/year, for example a one-digit day followed by "/Mar/" and the
        // year.
        String solarDateText = String.valueOf(day).concat("/").concat(monthName).concat("/").concat(String.valueOf(year));


        // The month name is found by searching the built text. With a one-digit day it starts at
        // index 2, and the red span covers exactly its letters.
        int start = solarDateText.indexOf(monthName);

        SpannableString text = new SpannableString(solarDateText);
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
        text.setSpan(fcs, start, start + monthName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (isStart) {
            startTime = millis;
            startDateButton.setText(text);
            // Hour and minute are not zero-padded, so nine past five in the morning shows as 5:9.
            startTimeButton.setText(String.valueOf(hour).concat(":").concat(String.valueOf(minute)));
        } else {
            endTime = millis;
            endDateButton.setText(text);
            endTimeButton.setText(String.valueOf(hour).concat(":").concat(String.valueOf(minute)));
        }
    }
}
