/*
 * Renders a daily calendar app widget for one selected date as RemoteViews whose text is drawn
 * into bitmaps. Its buttons either open ActivityMain or send date-change broadcasts to
 * ShweWidgetBroadcast. selectedDate, viewState and calendarData point at shared singletons, so
 * every instance, including the short-lived ones the receiver creates, reads and moves the same
 * date. A render runs ensureDataLoaded first, which sets config, then buildViews for the click
 * handlers and populateViews for the content, and finally hands the views to AppWidgetManager.
 * setDayOfMonth and updateYear reload the per-year day keys whenever the date moves into another
 * year.
 */
package com.evtetia.kzl.shwecalendar.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.RemoteViews;

import calendar.core.CalendarHelper;
import calendar.core.FontChangeListener;
import calendar.core.SelectionHolder;
import app.calendar.util.CurrentDate;
import app.calendar.db.EventDatabase;
import app.calendar.astro.CalendarDate;
import app.burmese.fonts.AppSettings;
import app.burmese.fonts.FontSettings;
import app.theme.palette.ColorScheme;
import app.calendar.util.CalendarTypeResolver;

import com.evtetia.kzl.shwecalendar.ActivityMain;
import com.evtetia.kzl.shwecalendar.R;

import java.util.Calendar;

/**
 * Implementation of App Widget functionality.
 */
public class ShweDailyWidget extends AppWidgetProvider implements FontChangeListener{

    /**
     * Shared through the singleton; dayKeysYear records which year's day keys are currently
     * loaded.
     */
    public SelectionHolder viewState = SelectionHolder.instance;
    /**
     * The widget's year, month and day live in this shared object rather than in this instance,
     * with month zero-based as java.util.Calendar uses it.
     */
    public CurrentDate selectedDate = CurrentDate.INSTANCE;
    public CalendarHelper calendarData = CalendarHelper.instance;
    /**
     * Set by ensureDataLoaded and read by populateViews, so populateViews needs ensureDataLoaded
     * to have run on this instance first.
     */
    public AppSettings config;

    public final void updateWidget(Context context) {
        // Any year below 640, including the 0 left by an intent without date extras, leaves the
        // widget unchanged.
        if (selectedDate.year < 640)
            return;

        ensureDataLoaded(context);
        // There may be multiple widgets active, so update all of them

            RemoteViews views = buildViews(context);
            populateViews(views);

            // Instruct the widget manager to update the widget
            ComponentName widget = new ComponentName(context, ShweDailyWidget.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Updating by ComponentName applies the same views to every placed instance of this
            // provider.
            appWidgetManager.updateAppWidget(widget, views);
    }

    public final RemoteViews buildViews(Context context) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget_daily);

        // Create an intent to launch ActivityMain on the event view
        Intent intent = new Intent(context, ActivityMain.class);
        // Create the bundle
        Bundle bundle = new Bundle();
        //Add variables to bundle
        bundle.putInt("TAG_SELECTED_YEAR",selectedDate.year);
        bundle.putInt("TAG_SELECTED_MONTH", selectedDate.month);
        bundle.putInt("TAG_SELECTED_DAY", selectedDate.day);
        bundle.putBoolean("IS_FROM_WIDGET", true);
        bundle.putBoolean("GOTO_DAILY_VIEW", false);
        bundle.putBoolean("GOTO_EVENT_VIEW", true);
        //Add bundle to intent
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Each PendingIntent has its own request code, 1 to 5. The two ActivityMain intents differ
        // only in their extras, and extras do not count when PendingIntents are matched, so
        // sharing a code would let one overwrite the other under FLAG_UPDATE_CURRENT.
        views.setOnClickPendingIntent(R.id.imgAddEvent, PendingIntent.getActivity(context,5, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent intentToday = new Intent(context, ShweWidgetBroadcast.class);
        intentToday.setAction("com.shwecalendar.kzl.intent.action.TODAY_WDIGET");
        views.setOnClickPendingIntent(R.id.txtTodayWidget, PendingIntent.getBroadcast(context,
                2, intentToday, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent intentNext = new Intent(context, ShweWidgetBroadcast.class);
        intentNext.setAction("com.shwecalendar.kzl.intent.action.NEXT_WDIGET");
        // The shown date travels in the extras; the receiver reads it back and steps it by one
        // day, so each button acts on the date shown when the views were built.
        intentNext.putExtra("TAG_SELECTED_YEAR",selectedDate.year);
        intentNext.putExtra("TAG_SELECTED_MONTH", selectedDate.month);
        intentNext.putExtra("TAG_SELECTED_DAY", selectedDate.day);
        views.setOnClickPendingIntent(R.id.imgNextDay, PendingIntent.getBroadcast(context,
                3, intentNext, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent intentPrevious = new Intent(context, ShweWidgetBroadcast.class);
        intentPrevious.setAction("com.shwecalendar.kzl.intent.action.PREVIOUS_WDIGET");
        intentPrevious.putExtra("TAG_SELECTED_YEAR",this.selectedDate.year);
        intentPrevious.putExtra("TAG_SELECTED_MONTH", this.selectedDate.month);
        intentPrevious.putExtra("TAG_SELECTED_DAY", this.selectedDate.day);
        views.setOnClickPendingIntent(R.id.imgPreviousDay, PendingIntent.getBroadcast(context,
                4, intentPrevious, PendingIntent.FLAG_UPDATE_CURRENT));

        // Create an intent to launch ActivityMain on the daily view
        Intent intentDaily = new Intent(context, ActivityMain.class);
        // Create the bundle
        Bundle bundleDaily = new Bundle();
        //Add variables to bundle
        bundleDaily.putInt("TAG_SELECTED_YEAR",selectedDate.year);
        bundleDaily.putInt("TAG_SELECTED_MONTH", selectedDate.month);
        bundleDaily.putInt("TAG_SELECTED_DAY", selectedDate.day);
        bundleDaily.putBoolean("IS_FROM_WIDGET", true);
        bundleDaily.putBoolean("GOTO_DAILY_VIEW", true);
        bundleDaily.putBoolean("GOTO_EVENT_VIEW", false);
        //Add bundle to intent
        intentDaily.putExtras(bundleDaily);
        intentDaily.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        views.setOnClickPendingIntent(R.id.txtEngDay, PendingIntent.getActivity(context,1, intentDaily, PendingIntent.FLAG_UPDATE_CURRENT));

        return views;
    }

    public Bitmap renderText(String text, int width, int height, Typeface typeFace, int color, float ratio) {
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(color);
        textPaint.setTextSize((float)(ratio * height));
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeFace);

        // Measure it
        int measuredTextWidth = (int) textPaint.measureText(text, 0, text.length());
        // With a little padding
        measuredTextWidth += 2;

        // If too wide for the bitmap, shrink the text
        int etcWidth = 10;
        // The fallback size is 0.8 of the first one, so with ratio 0.5 at height 60 the text
        // shrinks from 30 px to 24 px.
        if ((measuredTextWidth + etcWidth) >= width) {
            // The check adds 2 px of padding plus 10 more, so at width 240 a text measuring 230 px
            // counts as 242 and is shrunk.
            textPaint.setTextSize(0.8f * ratio * height);
        }
        // The layout wraps text to the given width and centres each line; the bitmap takes the
        // layout's height, so wrapped text gives a bitmap taller than a single line.
        StaticLayout sl = new StaticLayout(text,  textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0F, 1.0F, true);
        Bitmap.Config conf = Bitmap.Config.ARGB_4444;
        Bitmap b = Bitmap.createBitmap(sl.getWidth(), sl.getHeight(), conf);
        Canvas c = new Canvas(b);
        sl.draw(c);
        return b;
    }

    public final void setDayOfMonth(int dayOfMonth) {
        // Calendar rolls an out-of-range day over into the neighbouring month
        Calendar previousDay = Calendar.getInstance();
        // With the default lenient Calendar, day 0 of March 2024 (month 2) becomes 29 February
        // (month 1), and day 32 of December 2024 becomes 1 January 2025.
        previousDay.set(selectedDate.year, selectedDate.month, dayOfMonth);
        selectedDate.year = previousDay.get(Calendar.YEAR);
        selectedDate.month = previousDay.get(Calendar.MONTH);
        selectedDate.day = previousDay.get(Calendar.DAY_OF_MONTH);

        // Runs after the roll, so a step across New Year reloads the day keys for the new year.
        updateYear(selectedDate.year);
    }

    public void updateYear(int year) {
        // Reload the day keys only when the year changes
        if (viewState.dayKeysYear != year) {
            viewState.dayKeysYear = year;
            // Day keys are filled for the myanmarYear of 1 December of the given year, not for the
            // selected day.
            CalendarDate mdate = calendarData.toCalendarDate(year, Calendar.DECEMBER, 1);
            calendarData.fillDayKeys(mdate.myanmarYear);
        }
    }

    public final void readDateFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt gives 0 for a missing key, so an intent without a year is stopped by the 640
            // check in updateWidget.
            int i1 = bundle.getInt("TAG_SELECTED_YEAR");
            int i2 = bundle.getInt("TAG_SELECTED_MONTH");
            int i3 = bundle.getInt("TAG_SELECTED_DAY");
            selectedDate.year = i1;
            selectedDate.month = i2;
            selectedDate.day = i3;
        }
    }

    public final void populateViews(RemoteViews views) {
        // Modes 0 and 1 keep a 90 px header and full-size text; any other mode uses a 120 px
        // header, a ratio of 0.8 for the fixed-date line and 0.5 for the event name.
        int calendarType = CalendarTypeResolver.ordinal(config.viewMode);
        int topHeight = 90;
        float engDayRatio = 1;
        float holidayRatio = 1;
        if (calendarType == 0 || calendarType == 1) {
            topHeight = 90;
            engDayRatio = 1;
            holidayRatio = 1;
        }
        else {
            topHeight = 120;
            engDayRatio = 0.8f;
            holidayRatio = 0.5f;
        }

        int year = this.selectedDate.year;
        int month = this.selectedDate.month;
        int day = this.selectedDate.day;

        Calendar calInstance = Calendar.getInstance();
        calInstance.set(year, month, day);
        // Sunday is 1 and Saturday is 7, so dayOfWeek - 1 below gives a zero-based weekday index,
        // and 1 or 7 marks a weekend.
        int dayOfWeek = calInstance.get(Calendar.DAY_OF_WEEK);
        FontSettings state = this.calendarData.stringProvider;

        // current date
        CalendarDate mdate = calendarData.toCalendarDate(this.selectedDate.year, this.selectedDate.month, this.selectedDate.day);

        //header
        ColorScheme headerColorScheme = calendarData.settings.getCalendarSystem();
        // Header colours come from calendarData's settings, while the day block below takes its
        // colours from config directly.
        views.setInt(R.id.layout_top, "setBackgroundColor", headerColorScheme.primaryColor());
        String headerWeekDay = calendarData.getWeekdayName(dayOfWeek - 1);
        views.setImageViewBitmap(R.id.txtEngWeekDay, renderText(headerWeekDay, 420, topHeight, state.getWeekdayTypeface(), Color.WHITE, 1));
        String engMonth = calendarData.getGregorianMonthName(this.selectedDate.month);
        views.setImageViewBitmap(R.id.txtEngMonth, renderText(engMonth, 320, 70, state.getMonthTypeface(), headerColorScheme.onPrimaryColor(), 0.8f));
        views.setImageViewBitmap(R.id.txtEngYear, renderText(calendarData.toLocalDigits(this.selectedDate.year), 320, 70, state.getYearTypeface(), headerColorScheme.onPrimaryColor(), 0.8f));

        //engDay
        views.setImageViewBitmap(R.id.txtEngDay, renderText(calendarData.toLocalDigits(this.selectedDate.day), 640, 280, state.getDateTypeface(), 0xFFFFFFFF, 1));
        ColorScheme dayColorScheme = config.getCalendarSystem();
        int dayBackColor = dayColorScheme.hintColor();
        // Weekends take shadowColor and other days hintColor.
        if(dayOfWeek == 1 || dayOfWeek == 7)
            dayBackColor = dayColorScheme.shadowColor();
        views.setInt(R.id.layout_engDay, "setBackgroundColor", dayBackColor);

        //mymDate
        String mymDate = calendarData.toLocalDigits((int) mdate.myanmarYear).concat("-").concat(calendarData.getMyanmarMonthName(mdate)).concat("-").concat(calendarData.getMoonPhaseName(mdate));
        // Year, month name and moon phase are joined with hyphens into one line, drawn at 0.7 of a
        // 60 px height.
        views.setImageViewBitmap(R.id.txtMymDate, renderText(mymDate, 640, 60, state.getSubtitleTypeface(), 0xFFFFFFFF, 0.7f));

        String mymDay = "- ".concat(calendarData.toLocalDigits((int) mdate.fortnightDay)).concat(" -");
        views.setImageViewBitmap(R.id.txtMymDay, renderText(mymDay, 240, 60, state.getMoonTypeface(), 0xFFFFFF00, 0.5f));

        String nagahle = calendarData.getDateLabel(mdate);
        views.setImageViewBitmap(R.id.txtNagar, renderText(nagahle, 440, 60, state.getLabelTypeface(), 0xFFFFFFFF, 0.7f));

        String yatyaza = calendarData.getOccasionName(mdate);
        views.setImageViewBitmap(R.id.txtYatyarzar, renderText(yatyaza, 240, 60, state.getNoteTypeface(), 0xFF9B812B, 1));
        String pyathada = calendarData.getEventLabel(mdate);
        views.setImageViewBitmap(R.id.txtPyattadar, renderText(pyathada, 240, 60, state.getNoteTypeface(), 0xFF000000, 1));
        String upote = calendarData.getHolidayMarker(mdate);
        views.setImageViewBitmap(R.id.txtUpote, renderText(upote, 240, 60, state.getErrorTypeface(), 0xFFFF0000, 1));
        String yatPote = calendarData.getExtraLabel(mdate);
        views.setImageViewBitmap(R.id.txtYatPote, renderText(yatPote, 240, 60, state.getCalligraphyTypeface(), 0xFF000000, 1));
        String fixHoliday = calendarData.getFixedDateName(mdate);
        views.setImageViewBitmap(R.id.txtFixHoliday, renderText(fixHoliday, 420, 60, state.getCaptionTypeface(), 0xFFFF0000, engDayRatio));
        String mymHoliday = calendarData.getEventName(mdate);
        // Without an event name, an April date is looked up by its day, month and year
        if (mymHoliday.isEmpty()) {
            CurrentDate date = this.selectedDate;
            int mon = date.month;
            if (date.month == 3) {
                int year2 = date.year;
                int day2 = date.day;

                String mon2a = String.valueOf(mon + 1);

                // The key is the day, the one-based month and the year with no separators: 14
                // April 2024 gives "1442024".
                mymHoliday = calendarData.getEventForKey(String.valueOf(day2).concat(mon2a).concat(String.valueOf(year2)));

            }
        }

        views.setImageViewBitmap(R.id.txtMymHoliday, renderText(mymHoliday, 420, 60, state.getBannerTypeface(), 0xFFFF0000, holidayRatio));

    }

    public final void ensureDataLoaded(Context context) {
        // Under this instance's lock, the settings stored under 1980 are loaded; if none exist,
        // the AppSettings instance is saved so later loads find it.
        synchronized (this) {
                EventDatabase database = EventDatabase.getInstance(context);
                this.config = database.loadSetting(1980);
                if (this.config == null) {
                    this.config = AppSettings.getInstance();
                    database.saveSetting(this.config);
                }
                // Runs on every render, so the calendar data always uses the settings just loaded.
                calendarData.setSettings(context, this.config);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Refreshes the shared date and its year's day keys before rendering, the same steps the
        // today action takes.
        this.selectedDate.refresh();
        this.updateYear(this.selectedDate.year);

        // Perform this loop procedure for each App Widget that belongs to this provider
        ensureDataLoaded(context);
        for (int appWidgetId : appWidgetIds) {
            // Each widget ID gets its own RemoteViews, built from the same shared date.
            RemoteViews views = buildViews(context);
            populateViews(views);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
