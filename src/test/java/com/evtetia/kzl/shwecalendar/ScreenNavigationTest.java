/*
 * Drives the app's year, month and day screens and the go-to dialog under Robolectric. It does
 * this by building touch events, clicking buttons and reading back both what each view draws and
 * which activity it starts. Every touch, click and press ends by idling the main looper, so posted
 * work runs before the next assertion. The screen helpers expect one page per container, read
 * through child. The dialog helpers always act on the latest dialog shown, so a picker must be
 * opened before drag, shown or press is used, and next consumes each started intent as it reads
 * it.
 */
package com.evtetia.kzl.shwecalendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import app.burmese.fonts.*;
import app.calendar.db.EventDatabase;
import app.calendar.view.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.*;

/** The year, month and day screens and the go-to dialog, driven by touch and buttons. */
@RunWith(RobolectricTestRunner.class)
public class ScreenNavigationTest {
    /**
     * NOW is read once when the class loads, and YEAR, MONTH and DAY come from it, with MONTH
     * zero-based as Calendar gives it. TODAY ends in a slash so that a day, or -1, can be appended
     * to match the format next produces.
     */
    static final Calendar NOW = Calendar.getInstance();
    static final int YEAR = NOW.get(Calendar.YEAR), MONTH = NOW.get(Calendar.MONTH), DAY = NOW.get(Calendar.DATE);
    static final String TODAY = YEAR + "/" + MONTH + "/";

    static void idle() {
        // idleFor moves the looper clock on by three seconds and runs everything that falls due in
        // that time, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Finger down at (x1, y), past the slop, `rows` slow moves by dy, up at x2. */
    static void touch(View v, float x1, float x2, float y, int rows, float dy) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y, 0));
        // With rows = -1, as tap and swipe pass, the loop never runs, so only the down and the up
        // are sent, 2000 ms apart. With rows = 2 and dy = -40 from y = 150, the moves go to 120,
        // 80 and 40 at 1000, 2000 and 3000 ms, and the up comes at 5000 ms.
        for (int i = 0; i <= rows; i++) {
            // The first move steps 30 px in the direction of dy, and each later move adds dy
            // itself, so the finger travels 30 plus rows times dy in all; when dy is 0 the step is
            // 0 as well.
            y += i == 0 ? Math.signum(dy) * 30 : dy;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 1000 * i + 1000, MotionEvent.ACTION_MOVE, x1, y, 0));
        }
        // The up is sent at x2 with the last y, so a swipe is a jump in x between the down and the
        // up, with no moves in between.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000 * rows + 3000, MotionEvent.ACTION_UP, x2, y, 0));
        idle();
    }

    static void tap(View v, RectF r) {
        touch(v, r.centerX(), r.centerX(), r.centerY(), -1, 0);
    }

    static void swipe(View v, boolean toNext) {
        // A toNext swipe goes down at 90% of the width and lifts at 10%, moving right to left; the
        // other direction goes left to right, both at y = 100 px.
        touch(v, v.getWidth() * (toNext ? .9f : .1f), v.getWidth() * (toNext ? .1f : .9f), 100, -1, 0);
    }

    /** Turns a wheel of the date picker by rows (of its three); positive: later values. */
    static void drag(int picker, int rows) {
        View p = dialog().findViewById(picker);
        // A positive rows value gives a negative dy, so the finger moves up one third of the
        // picker height per row. getHeight() is an int, so that third is rounded down before the
        // sign is applied, and with rows = 0 the finger never moves.
        touch(p, 50, 50, p.getHeight() / 2f, Math.abs(rows), -Math.signum(rows) * (p.getHeight() / 3));
    }

    static String shown(int picker) {
        NumberPicker p = dialog().findViewById(picker);
        // getDisplayedValues is indexed from zero while the value starts at getMinValue, hence the
        // subtraction; a picker with no displayed values returns null here and this line throws.
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    /** Texts the view draws, in order, and "[img]" for each bitmap. */
    static List<String> draw(View v) {
        List<String> shown = new ArrayList<>();
        // The canvas wraps a real bitmap of the view's size, so drawing runs as usual and only the
        // two overridden calls are recorded. The view must already be laid out with a non-zero
        // size, or createBitmap throws.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) { shown.add(text); }
            @Override public void drawBitmap(Bitmap bitmap, float x, float y, Paint paint) { shown.add("[img]"); }
        });
        return shown;
    }

    static <V extends View> V child(FrameLayout container) {
        // Exactly one child is required, so after a swipe the old page must already be gone; the
        // cast to V is unchecked and fails only where the result is used as the wrong type.
        assertEquals(1, container.getChildCount());
        return (V) container.getChildAt(0);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static String next(Activity from) {
        // Robolectric hands back the most recently started intent first and removes it, so two
        // calls after one action read the activities in reverse start order. A missing extra
        // prints -1, as in ".ActivityMonth 2024/4/-1".
        Intent i = shadowOf(from).getNextStartedActivity();
        return i.getComponent().getShortClassName() + " " + i.getIntExtra("TAG_SELECTED_YEAR", -1) + "/"
                + i.getIntExtra("TAG_SELECTED_MONTH", -1) + "/" + i.getIntExtra("TAG_SELECTED_DAY", -1);
    }

    /** Stores an event on the date and opens the screen there. */
    static <T extends Activity> T start(Class<T> screen, int year, int month, int day) {
        // The event is keyed and titled by the screen's class name and covers only the given date;
        // the insert callback is ignored.
        CalendarEvent e = new CalendarEvent();
        e.key = e.title = e.note = screen.getName();
        e.repeatDays = "";
        e.iconRes = R.color.colorEventTitle1;
        e.startYear = e.endYear = year;
        e.startMonth = e.endMonth = month;
        e.startDay = e.endDay = day;
        EventDatabase.getInstance(RuntimeEnvironment.getApplication()).insertEvent(RuntimeEnvironment.getApplication(), e, (t, id) -> { });
        // The date goes in as the same three extras that next reads back, with a zero-based month;
        // setup runs create, start and resume before the looper is idled.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("TAG_SELECTED_YEAR", year)
                .putExtra("TAG_SELECTED_MONTH", month).putExtra("TAG_SELECTED_DAY", day)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void yearScreen() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Swiping back from the first page must show YEAR - 1; the Today button then brings the
        // page back to YEAR, so the forward swipe lands on YEAR + 1.
        swipe(child(main.containerView), false);
        assertEquals(YEAR - 1, ((YearView) child(main.containerView)).shownYear);
        click(main, R.id.imgBtnToday);
        swipe(child(main.containerView), true);
        YearView page = child(main.containerView);
        // The header: the year and the Myanmar years of its January 1 and December 1.
        assertTrue(draw(page).containsAll(List.of("" + (YEAR + 1), "(" + (YEAR - 638) + " - " + (YEAR - 637) + ")")));
        // Cell 4 of the year page opens the month screen on month 4 of the shown year with no day,
        // which next prints as "/4/-1".
        tap(page, page.dayBounds.get(4));
        assertEquals(".ActivityMonth " + (YEAR + 1) + "/4/-1", next(main));

        // Lunar picker: from today's Myanmar year to 1386, Kason, day 15 (May 22, 2024).
        tap(page, page.bounds);
        // The year wheel moves by the gap between 1386 and today's Myanmar year, as the screen's
        // own calendarHelper computes it, so the count is negative once today is past 1386.
        drag(R.id.yearPicker, 1386 - (int) main.calendarHelper.toCalendarDate(YEAR, MONTH, DAY).myanmarYear);
        // The month and day wheels move from wherever the picker opened, and the texts they show
        // afterwards are asserted.
        drag(R.id.monthPicker, 1);
        drag(R.id.dayPicker, 14);
        assertEquals("Kason Full Moon", shown(R.id.monthPicker) + " " + shown(R.id.dayPicker));
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming the date starts two activities; next reads the day screen first, then the
        // month screen on the same month.
        assertEquals(".ActivityDay 2024/4/22", next(main));
        assertEquals(".ActivityMonth 2024/4/-1", next(main));
    }

    @Test
    public void monthScreen() {
        ActivityMonth month = start(ActivityMonth.class, 2024, 4, 22);
        MonthView2 grid = child(month.containerView);
        // Texts arrive in draw order, so subList(0, 6) is the header, and the slice around "22"
        // holds the texts and images of neighbouring cells.
        List<String> shown = draw(grid);
        // Sasana and Myanmar years, month, Myanmar months of its first and last day.
        assertEquals(List.of("2568", "1386", "May", "2024", "Tagu", "Kason"), shown.subList(0, 6));
        // May 21: Kason waxing 14; May 22, Kason full moon: event, holiday, moon, month.
        int at = shown.indexOf("22");
        assertEquals(List.of("21", "14", "[img]", "[img]", "22", "[img]", "Kason"), shown.subList(at - 4, at + 3));
        assertEquals(1, month.eventAdapter.getItemCount());
        assertEquals(View.GONE, month.newEventButton.getVisibility());
        // Counting cells from 0 under the default Sunday start, a month whose first day is a
        // Wednesday puts day 1 in cell 3, so day 22 is cell 3 + 21 = 24.
        tap(grid, grid.dayBounds.get(24)); // May 1, 2024 was a Wednesday
        assertEquals(".ActivityDay 2024/4/22", next(month));

        swipe(grid, true);
        // The next page is month 5, which holds no stored event, so the list empties and the
        // new-event button appears.
        assertEquals(5, ((MonthView2) child(month.containerView)).shownMonth);
        assertEquals(0, month.eventAdapter.getItemCount());
        assertEquals(View.VISIBLE, month.newEventButton.getVisibility());
        swipe(child(month.containerView), false);
        assertEquals(4, ((MonthView2) child(month.containerView)).shownMonth);
        click(month, R.id.imgBtnToday);
        grid = child(month.containerView);
        assertEquals(List.of(YEAR, MONTH), List.of(grid.shownYear, grid.shownMonth));
        draw(grid);
        tap(grid, grid.bounds); // the lunar picker starts on today
        press(AlertDialog.BUTTON_POSITIVE);
        // The picker opened on today's page is confirmed without moving any wheel, so the day
        // screen receives YEAR, MONTH and DAY.
        assertEquals(".ActivityDay " + TODAY + DAY, next(month));

        month.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_public_holiday));
        month.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_event_list));
        // The holiday screen was started first, so it reads second; it carries the shown year and
        // month but no day, while the event list carries no date at all.
        assertEquals(".ActivityEventList -1/-1/-1 .ActivityPublicHolidays " + TODAY + -1, next(month) + " " + next(month));
    }

    @Test
    public void dayScreen() {
        // The month extra is zero-based, so 9 here stands for the month named in the comment
        // below.
        ActivityDay day = start(ActivityDay.class, 2024, 9, 17);
        // Thursday, October 17, 2024: Thadingyut full moon 1386.
        List<String> shown = draw(child(day.monthContainer));
        assertTrue(shown.containsAll(List.of("17", "2024", "October", "Thursday", "Abhidhamma Day", "1386 - Thadingyut Full Moon")));
        assertEquals(1, day.eventAdapter.getItemCount());

        swipe(child(day.monthContainer), true);
        // One forward swipe shows day 18, but the event stays on 17, so the list is empty there.
        assertTrue(draw(child(day.monthContainer)).containsAll(List.of("18", "1386 - Thadingyut Waning")));
        assertEquals(0, day.eventAdapter.getItemCount());
        swipe(child(day.monthContainer), false);
        assertEquals(17, ((DayView) child(day.monthContainer)).shownDay);
        click(day, R.id.imgBtnToday);
        DayView view = child(day.monthContainer);
        assertEquals(List.of(YEAR, MONTH, DAY), List.of(view.shownYear, view.shownMonth, view.shownDay));

        // Solar picker (year, month, day): moves this screen to May 22, 2024.
        day.calendarHelper.settings.useLunarDates = false;
        // The view is drawn again after the setting changes and before its bounds are read for the
        // tap.
        draw(view);
        tap(view, view.bounds);
        drag(R.id.yearPicker, 2024 - YEAR);
        drag(R.id.monthPicker, 4 - MONTH);
        // The day wheel's distance is worked out from the text it shows after the year and month
        // moves: if it shows 30, it turns by 22 - 30 = -8 rows.
        drag(R.id.dayPicker, 22 - Integer.parseInt(shown(R.id.dayPicker)));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(draw(child(day.monthContainer)).containsAll(List.of("22", "May", "1386 - Kason Full Moon")));

        // The shared selection moved to another day of May while away: resuming shows that day.
        day.calendarHelper.setSelectedDate(2024, 4, 25);
        // onResume is called directly on the activity, and the idle that follows lets any work it
        // posted run before shownDay is read.
        day.onResume();
        idle();
        assertEquals(25, ((DayView) child(day.monthContainer)).shownDay);
    }

    @Test
    public void goToDialog() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        click(main, R.id.imgBtnGoTo);
        // The first dialog is kept so that its state can still be checked after the negative
        // button closes it.
        AlertDialog cancelled = dialog();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(cancelled.isShowing());
        click(main, R.id.imgBtnGoTo);
        // The dialog's mini month is swiped forward one month, and picked mirrors this by moving
        // NOW to day 15 of the next month.
        swipe(child(dialog().findViewById(R.id.frameContainer)), true);
        MonthView grid = child(dialog().findViewById(R.id.frameContainer));
        Calendar picked = (Calendar) NOW.clone();
        picked.set(Calendar.DATE, 15);
        picked.add(Calendar.MONTH, 1);
        draw(grid);
        int cell = 0;
        while (grid.dayList.get(cell).month != grid.month || grid.dayList.get(cell).day != 15) cell++;
        tap(grid, grid.cellBounds.get(cell));
        // "%tA" formats picked as its full weekday name in English, which is what the mini title
        // must show after the tap.
        assertEquals(String.format(Locale.ENGLISH, "%tA", picked), ((TextView) dialog().findViewById(R.id.txtMiniTitle)).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // Both started screens carry picked's year and zero-based month, but only the day screen
        // carries the day.
        String month = picked.get(Calendar.YEAR) + "/" + picked.get(Calendar.MONTH) + "/";
        assertEquals(".ActivityDay " + month + 15, next(main));
        assertEquals(".ActivityMonth " + month + -1, next(main));
    }
}
