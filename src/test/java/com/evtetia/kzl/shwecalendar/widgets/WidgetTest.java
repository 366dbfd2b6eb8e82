/*
 * Places one daily widget through Robolectric's widget manager and checks what its RemoteViews
 * show and what its buttons and broadcasts do. placeWidget saves a Teal settings row before
 * creating the widget, so every test starts from a widget already updated for today in that theme.
 * The ProviderUpdates shadow forwards provider-wide updates to the placed id, so updates that
 * follow clicks and broadcasts reach the view that view() reads. Most fields are images, so a day
 * is checked by rendering the expected text the same way and comparing bitmaps, and dates are
 * compared as year-month-day strings with zero-based months.
 */
package com.evtetia.kzl.shwecalendar.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import app.burmese.fonts.AppSettings;
import app.calendar.db.EventDatabase;
import app.calendar.view.DayView;
import app.theme.palette.ColorScheme;
import app.theme.palette.TealScheme;
import calendar.core.CalendarHelper;
import calendar.core.SelectionHolder;
import com.evtetia.kzl.shwecalendar.ActivityDay;
import com.evtetia.kzl.shwecalendar.ActivityEvent;
import com.evtetia.kzl.shwecalendar.ActivityMain;
import com.evtetia.kzl.shwecalendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WidgetTest.ProviderUpdates.class)
public class WidgetTest {
    /** The system host's part: an update by provider reaches every widget of it (Robolectric's manager drops it). */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // getAppWidgetIds returns the ids created for that provider, here only widgetId, so a
            // provider-wide update repaints the view the tests read.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager manager;
    private int widgetId;

    @Before
    public void placeWidget() {
        AppSettings teal = new AppSettings();
        // Calendar type 2 is Teal, as the background assertions confirm; it is saved before the
        // widget exists, so the widget's first update already uses it.
        teal.setCalendarType(2);
        EventDatabase.getInstance(app).saveSetting(teal);
        manager = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates the layout and runs the provider's update for the new id.
        widgetId = manager.createWidget(ShweDailyWidget.class, R.layout.layout_widget_daily);
    }

    private View view(int id) {
        // getViewFor returns the view with the widget's latest RemoteViews applied, so reads made
        // after a click see the new state.
        return manager.getViewFor(widgetId).findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // The click fires the view's pending intent, and the idle delivers the broadcast it sends
        // along with any update that follows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap image(int id) {
        // Widget fields are ImageViews holding a bitmap, so the cast fails on any field without a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) view(id)).getDrawable()).getBitmap();
    }

    /** The big day number as the widget draws it for that day. */
    private boolean showsDay(Calendar c) {
        CalendarHelper h = CalendarHelper.instance;
        // sameAs compares the size, the config and every pixel, so this holds only if the widget
        // drew the same digits with the same typeface, size and colour.
        return image(R.id.txtEngDay).sameAs(new ShweDailyWidget().renderText(
                h.toLocalDigits(c.get(Calendar.DAY_OF_MONTH)), 640, 280, h.stringProvider.getDateTypeface(), Color.WHITE, 1));
    }

    /** Taps the big day number and returns the date the started intent carries. */
    private Intent tapDay() {
        click(R.id.txtEngDay);
        return shadowOf(app).getNextStartedActivity();
    }

    private static String date(Intent i) {
        // Both date forms print the month zero-based and -1 for a missing extra, so the first day
        // of a year reads "2025-0-1".
        return i.getIntExtra("TAG_SELECTED_YEAR", -1) + "-" + i.getIntExtra("TAG_SELECTED_MONTH", -1) + "-" + i.getIntExtra("TAG_SELECTED_DAY", -1);
    }

    private static String date(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    private int background(int id) {
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }

    private static int dayPanel(ColorScheme scheme, Calendar c) {
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        // Saturday and Sunday use the scheme's shadow colour, and the other days use its hint
        // colour.
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? scheme.shadowColor() : scheme.hintColor();
    }

    private void send(String action, int year, int month, int day) {
        // The action is the fixed prefix plus the suffix as it is spelled in the calls; the date
        // extras give the day the widget steps from.
        app.sendBroadcast(new Intent(app, ShweWidgetBroadcast.class).setAction("com.shwecalendar.kzl.intent.action." + action)
                .putExtra("TAG_SELECTED_YEAR", year).putExtra("TAG_SELECTED_MONTH", month).putExtra("TAG_SELECTED_DAY", day));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateShowsTodayInTheChosenTheme() {
        Calendar today = Calendar.getInstance();
        for (int id : new int[]{R.id.txtEngWeekDay, R.id.txtEngMonth, R.id.txtEngYear, R.id.txtMymDate, R.id.txtMymDay,
                R.id.txtNagar, R.id.txtYatyarzar, R.id.txtPyattadar, R.id.txtUpote, R.id.txtYatPote, R.id.txtFixHoliday, R.id.txtMymHoliday}) {
            assertNotNull(((ImageView) view(id)).getDrawable());
        }
        assertTrue(showsDay(today));
        assertEquals(TealScheme.INSTANCE.primaryColor(), background(R.id.layout_top));
        assertEquals(dayPanel(TealScheme.INSTANCE, today), background(R.id.layout_engDay));
        // Tapping the day number after the first update must carry today's date.
        assertEquals(date(today), date(tapDay()));
    }

    @Test
    public void nextPreviousAndTodayMoveTheShownDay() {
        Calendar day = Calendar.getInstance();
        ArrayList<String> todayKeys = new ArrayList<>(CalendarHelper.instance.dayKeys);
        // Next and then two previous leave the widget one day before today, and each step is
        // checked through both the drawn number and the tap's date.
        click(R.id.imgNextDay);
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(showsDay(day));
        assertEquals(date(day), date(tapDay()));
        click(R.id.imgPreviousDay);
        click(R.id.imgPreviousDay);
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertTrue(showsDay(day));
        assertEquals(date(day), date(tapDay()));
        // Today in a new process (nothing loaded) still loads this year's Thingyan days, as an update does.
        SelectionHolder.instance.dayKeysYear = -1;
        CalendarHelper.instance.dayKeys = new ArrayList<>();
        click(R.id.txtTodayWidget);
        assertEquals(date(Calendar.getInstance()), date(tapDay()));
        assertTrue(showsDay(Calendar.getInstance()));
        assertEquals(todayKeys, CalendarHelper.instance.dayKeys);
    }

    @Test
    public void dayTapOpensTheDayScreenOnThatDate() {
        Intent tap = tapDay();
        // The tap opens ActivityMain, which in turn starts ActivityDay with the date, so both hops
        // are built to follow the chain.
        assertEquals(ActivityMain.class.getName(), tap.getComponent().getClassName());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, tap).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityDay.class.getName(), next.getComponent().getClassName());
        ActivityDay dayScreen = Robolectric.buildActivity(ActivityDay.class, next).setup().get();
        DayView shown = (DayView) dayScreen.monthContainer.getChildAt(0);
        Calendar today = Calendar.getInstance();
        assertEquals(date(today), shown.shownYear + "-" + shown.shownMonth + "-" + shown.shownDay);
    }

    @Test
    public void addButtonOpensANewEvent() {
        click(R.id.imgAddEvent);
        // The add button also goes through ActivityMain, which must start ActivityEvent flagged as
        // a new event.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityEvent.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TAG_NEW_EVENT", false));
    }

    @Test
    public void daysRollOverMonthAndYearEndsWithWeekendPanelAndThingyanName() {
        // Calendar.DECEMBER is 11, so one day after 2024-11-31 rolls into month 0 of 2025, a
        // weekday, which gets the hint panel.
        send("NEXT_WDIGET", 2024, Calendar.DECEMBER, 31);
        assertEquals("2025-0-1", date(tapDay()));
        assertEquals(TealScheme.INSTANCE.hintColor(), background(R.id.layout_engDay));
        send("PREVIOUS_WDIGET", 2024, Calendar.MARCH, 1);
        // 2024 is a leap year, so the day before month 2 day 1 is month 1 day 29.
        assertEquals("2024-1-29", date(tapDay()));
        send("NEXT_WDIGET", 2025, Calendar.JANUARY, 3);
        // The step from day 3 lands on day 4 of month 0 in 2025, a Saturday, so the panel takes
        // the shadow colour.
        assertEquals(TealScheme.INSTANCE.shadowColor(), background(R.id.layout_engDay));
        // 14 April 2025 has no Myanmar event name; its Thingyan name comes from the year's day keys.
        send("NEXT_WDIGET", 2025, Calendar.APRIL, 13);
        // The holiday banner is compared pixel for pixel with the name rendered in the banner
        // typeface, so the widget must draw exactly this text for the day after day 13.
        assertTrue(image(R.id.txtMymHoliday).sameAs(new ShweDailyWidget().renderText("Thingyan A-Kya", 420, 60,
                CalendarHelper.instance.stringProvider.getBannerTypeface(), 0xFFFF0000, 1)));
    }
}
