/*
 * Drives each row of the settings screen through its choice dialog and checks the result three
 * ways: the row's text, the row stored in tblSetting as read by saved, and what a calendar screen
 * draws afterwards. openSettings leaves the main activity paused and stopped in the main field. A
 * test can then either resume it as a waiting screen or replace it through restartedYearScreen.
 * pick selects a list item without confirming it, so callers follow it with OK or Cancel through
 * press, which idles the main looper so the handlers' work lands before any read. The last test
 * works on EventDatabase directly, including a stored row whose bytes cannot be loaded.
 */
package com.evtetia.kzl.shwecalendar;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.burmese.fonts.*;
import app.calendar.db.EventDatabase;
import app.calendar.view.CenteredTextView;
import app.theme.palette.*;
import calendar.core.CalendarHelper;
import com.evtetia.kzl.shwecalendar.views.CircularColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Each settings row driven through its dialog, then read back from tblSetting and a calendar screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    /**
     * Holds the controller of the most recently built main activity, so a test can drive its
     * lifecycle after a setting changes.
     */
    ActivityController<ActivityMain> main;

    ActivitySetting openSettings() {
        main = Robolectric.buildActivity(ActivityMain.class).setup();
        main.get().findViewById(R.id.imgBtnSetting).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // The main activity is paused and stopped before the settings screen starts, as it would
        // be behind it, so a later restart, start and resume replays a real return.
        main.pause().stop();
        // The settings activity is built from the very intent that the settings button started.
        return Robolectric.buildActivity(ActivitySetting.class, intent).setup().get();
    }

    static AlertDialog pick(ActivitySetting a, int row, int item) {
        a.findViewById(row).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick selects the list position without closing the dialog; the dialog is
        // returned so the caller can choose between OK and Cancel.
        d.getListView().performItemClick(null, item, item);
        return d;
    }

    static void choose(ActivitySetting a, int row, int item) {
        press(pick(a, row, item), BUTTON_POSITIVE);
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Whatever the click posted to the main looper runs here, before the caller reads the
        // saved row or the row texts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AppSettings saved() {
        // loadSetting is called with the id that the round-trip test also writes under, and it
        // gives null when no row is stored there.
        return EventDatabase.getInstance(RuntimeEnvironment.getApplication()).loadSetting(1980);
    }

    static String text(ActivitySetting a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int colour(View v) {
        // The view's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    static int res(int colorRes) {
        // The settings store colour resource ids; this turns one into the ARGB int that views and
        // paints hold.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorRes);
    }

    /** What the view draws; each call is "text|circle|rect colour [text]". */
    static List<String> drawn(View v) {
        List<String> calls = new ArrayList<>();
        // A canvas with no bitmap is enough, because only the three overridden calls are recorded;
        // each one records the paint's colour as a signed ARGB int.
        v.draw(new Canvas() {
            @Override public void drawText(String t, float x, float y, Paint p) { calls.add("text " + p.getColor() + " " + t); }
            @Override public void drawCircle(float x, float y, float r, Paint p) { calls.add("circle " + p.getColor()); }
            @Override public void drawRect(RectF r, Paint p) { calls.add("rect " + p.getColor()); }
        });
        return calls;
    }

    /** A restarted app's year page, drawn. */
    List<String> restartedYearScreen() throws Exception {
        // dropSingletons runs before a new main activity is built, and main now points to that new
        // activity, whose toolbar and bottomBar later assertions read.
        FreshProcessApplication.dropSingletons();
        main = Robolectric.buildActivity(ActivityMain.class).setup();
        return drawn(main.get().containerView.getChildAt(0));
    }

    /** The seven weekday labels drawn under January's header. */
    static List<String> januaryWeekdays(List<String> calls, String january) {
        List<String> labels = new ArrayList<>();
        int at = 0;
        while (!(calls.get(at).startsWith("text ") && calls.get(at).endsWith(" " + january))) at++;
        for (String c : calls.subList(at + 1, calls.size())) {
            // indexOf(' ', 5) finds the space after the colour and skips the one inside "text ":
            // for "text -16777216 M" it is index 14, leaving "M". Only the first seven text calls
            // after the header are kept.
            if (c.startsWith("text ") && labels.size() < 7) labels.add(c.substring(c.indexOf(' ', 5) + 1));
        }
        return labels;
    }

    @Test
    public void zawgyiTealAndMondaySurviveARestartAndDefaultUndoesThem() throws Exception {
        ActivitySetting a = openSettings();
        choose(a, R.id.rowLanguage, 2);
        choose(a, R.id.rowTheme, 1);
        choose(a, R.id.rowWeekStart, 1);
        assertEquals("Myanmar (Zawgyi)", text(a, R.id.txtLanguage));
        assertEquals("Teal", text(a, R.id.txtTheme));
        assertEquals("Monday", text(a, R.id.txtWeekStart));

        List<String> year = restartedYearScreen();
        BurmeseFontProvider zawgyi = new BurmeseFontProvider(RuntimeEnvironment.getApplication());
        List<String> monday = new ArrayList<>();
        // The expected row rotates the provider's weekday letters by one, taking indexes 1 to 6
        // and then 0 last.
        for (int p = 0; p < 7; p++) monday.add(zawgyi.getWeekdayLetters()[(p + 1) % 7]);
        // The header is located by the provider's first Gregorian month name, so the labels are
        // read in the strings that the page now draws.
        assertEquals(monday, januaryWeekdays(year, zawgyi.getGregorianMonthNames()[0]));
        assertEquals(new TealScheme().primaryColor(), colour(main.get().toolbar));
        assertEquals(new TealScheme().primaryColor(), colour(main.get().bottomBar));

        a = openSettings();
        // The default menu item resets every row; the restart below must then show English
        // Sunday-first labels and the purple toolbar.
        shadowOf(a).clickMenuItem(R.id.id_menu_default);
        assertEquals("English", text(a, R.id.txtLanguage));
        year = restartedYearScreen();
        assertEquals(List.of("S", "M", "T", "W", "T", "F", "S"), januaryWeekdays(year, "January"));
        assertEquals(new PurpleScheme().primaryColor(), colour(main.get().toolbar));
    }

    @Test
    public void themeColoursTheWaitingScreenOnReturn() {
        ActivitySetting a = openSettings();
        choose(a, R.id.rowTheme, 1);
        assertEquals(new TealScheme().primaryColor(), colour(a.toolbar));
        // The paused main activity is restarted rather than rebuilt, which checks that a screen
        // left waiting takes up the theme when it comes back.
        main.restart().start().resume();
        assertEquals(new TealScheme().primaryColor(), colour(main.get().toolbar));
        assertEquals(new TealScheme().primaryColor(), colour(main.get().bottomBar));
    }

    /** Taps the restarted year screen's header and gives the last year of the date picker it opens. */
    int headerPickerLastYear() throws Exception {
        restartedYearScreen();
        View page = main.get().containerView.getChildAt(0);
        // The tap lands 5 px below the page's top edge at its horizontal middle, with the down and
        // the up at the same time; the year picker's maximum then tells which picker opened.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, 5, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, page.getWidth() / 2f, 5, 0));
        return ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.yearPicker)).getMaxValue();
    }

    @Test
    public void dateTypeDecidesTheYearHeaderPicker() throws Exception {
        assertEquals(2679, headerPickerLastYear());
        ActivitySetting a = openSettings();
        choose(a, R.id.rowGoTo, 0);
        assertEquals("English (Gregorian)", text(a, R.id.txtGotoYearType));
        assertFalse(saved().useLunarDates);
        assertEquals(1860, headerPickerLastYear());
    }

    @Test
    public void squareIndicatorAndItsColoursShowOnTodayInTheMonthScreen() {
        ActivitySetting a = openSettings();
        // Item 1 of the indicator row is Square, which is stored with showMoonDays false, as
        // asserted below.
        choose(a, R.id.rowTodayIndicator, 1);
        assertEquals("Square", text(a, R.id.txtTodayIndicator));
        a.findViewById(R.id.rowTodayIndicatorBackgroundColor).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Swatch ids count from 1 while the colour tables count from 0, so indicatorColor3 stores
        // todayBackgroundColors[2] and indicatorColor5 stores todayTextColors[4].
        d.findViewById(R.id.indicatorColor3).performClick();
        press(d, BUTTON_POSITIVE);
        a.findViewById(R.id.rowTodayIndicatorForegroundColor).performClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.indicatorColor5).performClick();
        press(d, BUTTON_POSITIVE);
        AppSettings s = saved();
        assertFalse(s.showMoonDays);
        assertEquals(CenteredTextView.todayBackgroundColors[2].intValue(), s.todayBackgroundColor);
        assertEquals(CenteredTextView.todayTextColors[4].intValue(), s.todayTextColor);
        // The stored values are resource ids while the preview views hold resolved colours, so the
        // expected values go through res.
        assertEquals(res(s.todayBackgroundColor), a.todayIndicatorBackgroundView.fillColor);
        assertEquals(res(s.todayTextColor), a.todayIndicatorForegroundView.markColor);

        // Built with no date extras, the month screen is expected to show today, whose number is
        // looked for in local digits.
        ActivityMonth month = Robolectric.buildActivity(ActivityMonth.class).setup().get();
        List<String> grid = drawn(month.containerView.getChildAt(0));
        String today = CalendarHelper.instance.toLocalDigits(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The square indicator must appear as a rect in the background colour with no circle in
        // that colour, and the day number must be drawn in the text colour.
        assertTrue(grid.contains("rect " + res(s.todayBackgroundColor)));
        assertFalse(grid.contains("circle " + res(s.todayBackgroundColor)));
        assertTrue(grid.contains("text " + res(s.todayTextColor) + " " + today));
    }

    @Test
    public void colourDialogMarksOnePickAndCancelInAnyDialogChangesNothing() {
        ActivitySetting a = openSettings();
        a.findViewById(R.id.rowTodayIndicatorBackgroundColor).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        CircularColorView first = d.findViewById(R.id.indicatorColor1), sixth = d.findViewById(R.id.indicatorColor6);
        // checked reads 0 on the first swatch and 5 on the sixth once it is picked, and picking
        // the sixth turns noMark on for the first.
        assertEquals(0, first.checked);
        assertFalse(first.noMark);
        sixth.performClick();
        assertTrue(first.noMark);
        assertEquals(5, sixth.checked);
        assertFalse(sixth.noMark);
        press(d, BUTTON_NEGATIVE);
        assertEquals(R.color.colorBackgroundToday1, saved().todayBackgroundColor);
        assertEquals(res(R.color.colorBackgroundToday1), a.todayIndicatorBackgroundView.fillColor);

        // Cancel after another pick, then OK on the reopened dialog: the row keeps its saved value.
        int[] rows = {R.id.rowLanguage, R.id.rowTheme, R.id.rowGoTo, R.id.rowWeekStart, R.id.rowTodayIndicator};
        int[] texts = {R.id.txtLanguage, R.id.txtTheme, R.id.txtGotoYearType, R.id.txtWeekStart, R.id.txtTodayIndicator};
        // others gives the item picked and then cancelled in each row; reopening the dialog and
        // pressing OK must keep the row's stored value, not the cancelled pick.
        int[] others = {0, 0, 0, 1, 1};
        for (int i = 0; i < 5; i++) {
            String shown = text(a, texts[i]);
            press(pick(a, rows[i], others[i]), BUTTON_NEGATIVE);
            a.findViewById(rows[i]).performClick();
            press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
            assertEquals(shown, text(a, texts[i]));
        }

        // A saved colour that the table lacks: OK keeps it, and a swatch can still be picked.
        a.s.todayBackgroundColor = R.color.colorTextToday1;
        a.findViewById(R.id.rowTodayIndicatorBackgroundColor).performClick();
        // OK with no swatch picked writes the unmatched id back unchanged.
        press((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertEquals(R.color.colorTextToday1, saved().todayBackgroundColor);
        a.findViewById(R.id.rowTodayIndicatorBackgroundColor).performClick();
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.findViewById(R.id.indicatorColor6).performClick();
        press(d, BUTTON_POSITIVE);
        assertEquals(R.color.colorBackgroundToday6, saved().todayBackgroundColor);
    }

    @Test
    public void eachLanguageAndThemeChoicePicksItsProviderAndScheme() {
        ActivitySetting a = openSettings();
        Class<?>[] providers = {BurmeseResources.class, DefaultStrings.class, BurmeseFontProvider.class, HijriStrings.class};
        // Choice i must set both strings and stringProvider on the shared CalendarHelper to the
        // class providers[i].
        for (int i = 0; i < 4; i++) {
            choose(a, R.id.rowLanguage, i);
            assertEquals(providers[i], CalendarHelper.instance.strings.getClass());
            assertEquals(providers[i], CalendarHelper.instance.stringProvider.getClass());
        }
        ColorScheme[] schemes = {new AmberScheme(), new TealScheme(), new BlueScheme(), new OrangeScheme(),
                new CyanScheme(), new BrownScheme(), new RedScheme(), new PurpleScheme()};
        // Theme choices 0 to 7 follow the schemes array, and each is checked both in the stored
        // calendar system and on the settings toolbar at once.
        for (int i = 0; i < 8; i++) {
            choose(a, R.id.rowTheme, i);
            assertEquals(schemes[i].primaryColor(), saved().getCalendarSystem().primaryColor());
            assertEquals(schemes[i].primaryColor(), colour(a.toolbar));
        }
    }

    @Test
    public void settingsRowRoundTripsThroughEventDatabaseAndAnUnreadableRowGivesDefaults() {
        EventDatabase db = EventDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Before anything is saved, the row under 1980 reads as null.
        assertNull(db.loadSetting(1980));
        AppSettings s = new AppSettings();
        s.setCalendarType(2);
        s.viewMode = 4;
        s.showHolidays = s.showMoonDays = s.useLunarDates = false;
        s.todayBackgroundColor = R.color.colorBackgroundToday4;
        s.todayTextColor = R.color.colorTextToday7;
        // Defaults and then s are saved under the same id, which leaves a single row holding s, as
        // the count below confirms.
        db.saveSetting(new AppSettings());
        db.saveSetting(s);
        AppSettings back = db.loadSetting(1980);
        assertNotSame(s, back);
        assertEquals(2, back.calendarType);
        // Calendar type 2 comes back as TealScheme, the same value the widget tests set for Teal.
        assertTrue(back.getCalendarSystem() instanceof TealScheme);
        assertEquals(4, back.viewMode);
        assertFalse(back.showHolidays || back.showMoonDays || back.useLunarDates);
        assertEquals(R.color.colorBackgroundToday4, back.todayBackgroundColor);
        assertEquals(R.color.colorTextToday7, back.todayTextColor);
        assertNull(db.loadSetting(1981));
        assertEquals(1, DatabaseUtils.queryNumEntries(db.dbHelper.getReadableDatabase(), "tblSetting"));

        ContentValues junk = new ContentValues();
        junk.put("setting_id", 1980);
        junk.put("setting_object", new byte[]{1, 2, 3});
        // replace overwrites the row under setting_id 1980 with three bytes that are not a stored
        // settings object, and loadSetting then returns null instead of throwing.
        db.dbHelper.getWritableDatabase().replace("tblSetting", null, junk);
        assertNull(db.loadSetting(1980));
        // Starting the main activity over the unreadable row stores a fresh row, whose viewMode
        // reads back as 2.
        Robolectric.buildActivity(ActivityMain.class).setup();
        assertEquals(2, db.loadSetting(1980).viewMode);
    }
}
