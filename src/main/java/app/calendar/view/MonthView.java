/*
 * Draws a six-row, seven-column month grid under a title band and a weekday band, and turns
 * touches on it into day selections or month changes. onDraw rebuilds the parallel lists
 * cellBounds and dayList on every pass. onTouch hit-tests against those same lists, so a tap
 * resolves to a day only after at least one draw. A tap passes the chosen date to the owner
 * activity reached through the swipe listener, which is cast to CalendarHost; a horizontal swipe
 * moves that activity's mini-calendar month by one and asks BaseActivity to show it.
 * setPositionOfSelectDay starts a ring animation that onDraw advances with delayed redraws until
 * the ring reaches full size, then clears the selection.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import app.calendar.ui.CalendarHost;
import app.calendar.ui.BaseActivity;
import app.calendar.astro.CalendarDate;
import calendar.core.CalendarViewUtils;
import calendar.core.FontChangeListener;
import app.util.PaintUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Drawing relies on inherited fields such as paint, textPaint, calendarState, theme, layout and
 * strokeWidth, and every draw step below mutates the shared paints in place.
 */
public class MonthView extends DayCellView
        implements View.OnTouchListener, FontChangeListener {
    /**
     * Index into cellBounds of the cell whose ring is being animated; -1 means no ring is drawn.
     * onDraw resets it to -1 once the ring reaches full size.
     */
    public int selectedIndex = -1;
    /**
     * Time and position of the last ACTION_DOWN, read on ACTION_UP to tell a tap from a swipe.
     */
    public long pressTime;
    public float downX;
    public float downY;
    /**
     * Must be set through setSwipeListener before the first ACTION_UP, and must also be a
     * CalendarHost: onTouch throws if it is null and casts it otherwise.
     */
    public OnSwipeListener swipeListener = null;
    /**
     * Ring radius as a fraction of the selected cell's height, capped at 0.4, where the animation
     * ends.
     */
    public float ringProgress = 0;
    public float headerHeight;
    /**
     * Parallel to cellBounds: entry i is the date drawn in cell i, row-major from the top-left, 42
     * entries after a draw.
     */
    public ArrayList<CalendarDay> dayList = new ArrayList<CalendarDay>();
    public ArrayList<RectF> cellBounds = new ArrayList<RectF>();
    /**
     * Time of the animation's first frame, or -1 when no animation is running.
     */
    public long ringStartTime = -1L;

    public MonthView(Context context)
    {
        super(context);
        // Registers the view as its own touch listener, so onTouch receives every touch event.
        setOnTouchListener(this);
    }

    /**
     * Strokes a circle centred on the selected cell with radius cell height times diameter; at the
     * final 0.4 the circle spans 80% of the cell height. selectedIndex must index a cell that a
     * previous draw added to cellBounds.
     */
    public final void drawSelectionRing(Canvas canvas, float diameter) {
        RectF r = this.cellBounds.get(this.selectedIndex);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3.0f);
        this.paint.setColor(this.colorScheme.accentColor());
        canvas.drawCircle(r.centerX(), r.centerY(), r.height() * diameter, this.paint);
    }

    /**
     * Called after drawDay for days outside the shown month, so the translucent white fill (alpha
     * 0x8A) lies over the number and dims it, then a dark grey border frames the cell.
     */
    public final void drawCellBackground(Canvas canvas, RectF cellBounds) {
        // Draw background
        this.paint.setColor(Color.parseColor("#8A" + "ffffff"));
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(cellBounds, this.paint);

        // Outline
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1.0f);
        this.paint.setColor(Color.DKGRAY);
        canvas.drawRect(cellBounds, this.paint);
    }

    /**
     * Today's date gets a filled cell in primaryColor with text in secondaryColor; other days take
     * the column's paint from getTextPaintFor. The shared textPaint field is replaced or
     * recoloured here, so later draws inherit whatever this call leaves in it.
     */
    public final void drawDay(Canvas canvas, RectF cellBounds, CalendarDay day,
            int column) {
        boolean isToday = CalendarViewUtils.isToday(day.year, day.month,
                day.day);
        CalendarDate date = this.calendarState.toCalendarDate(day.year,
                day.month, day.day);
        // In Gregorian mode the label is the day of month; in lunar mode it is the fortnight day
        // of the converted date.
        if (!this.theme.useLunarDates) {
            // Normal case
            if (isToday) {
                drawCell(canvas, cellBounds, this.primaryColor);
                this.textPaint.setColor(this.secondaryColor);
            } else {
                this.textPaint = getTextPaintFor(column);
            }
            this.textPaint.setTypeface(this.layout.getNumberTypeface());
            PaintUtils.fitTextSize(cellBounds, 0.40f, this.textPaint);
            drawCenteredText(canvas, this.calendarState.toLocalDigits(day.day), cellBounds, this.textPaint);
        } else {
            // The moon phase is truncated to an int before it is matched.
            int r = (int) date.moonPhase;

            if (r == 1 || r == 3) {
                // Moon phases 1 and 3 are drawn as a picture instead of a number
                Bitmap bmpMoon = loadMoonBitmap(r, cellBounds.width(),
                        cellBounds.height());
                canvas.drawBitmap(bmpMoon, cellBounds.centerX()
                        - bmpMoon.getWidth() * 0.5f, cellBounds.centerY()
                        - bmpMoon.getHeight() * 0.5f, this.paint);
            } else {
                // Normal case
                if (isToday) {
                    drawCell(canvas, cellBounds, this.primaryColor);
                    this.textPaint.setColor(this.secondaryColor);
                } else {
                    this.textPaint = getTextPaintFor(column);
                }
                this.textPaint.setTypeface(this.layout.getNumberTypeface());
                PaintUtils.fitTextSize(cellBounds, 0.40f, this.textPaint);
                drawCenteredText(canvas, this.calendarState.toLocalDigits((int) date.fortnightDay), cellBounds, this.textPaint);
            }
        }
    }

    /**
     * The month stays in Calendar's zero-based form (January is 0), the same convention as
     * this.month passed to workCalendar.set; note the constructor takes day first.
     */
    public final CalendarDay toCalendarDay(Calendar date) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        int month = date.get(Calendar.MONTH);
        int year = date.get(Calendar.YEAR);
        return new CalendarDay(day, month, year);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Size is read from the canvas on each pass, so all layout below is recomputed per frame;
        // the title band gets 2.5/16 of the height, e.g. 160 px of a 1024 px view.
        this.viewWidth = canvas.getWidth();
        this.viewHeight = canvas.getHeight();
        this.headerHeight = this.viewHeight * 2.5f / 16.0f;

        // In a layout editor only the superclass drawing and the sizes above are produced.
        if (isInEditMode())
            return;

        // ---------------
        // Draw the month header
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        RectF cellBounds;
        cellBounds = new RectF(0, 0, this.viewWidth, this.headerHeight);
        canvas.drawRect(cellBounds, this.paint);

        // A fresh paint drops any colour or size left by the previous frame's day cells.
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTypeface(this.layout.getTitleTypeface());
        int r;

        // Lunar mode converts the first and last day of the month to find the Myanmar years and
        // months that the month spans.
        if (this.theme.useLunarDates) {
            Calendar workCalendar = Calendar.getInstance();
            workCalendar.set(this.year, this.month, 1);
            int maxDate = workCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            CalendarDate dateStart = this.calendarState.toCalendarDate(this.year,
                    this.month, 1);
            CalendarDate dateEnd = this.calendarState.toCalendarDate(this.year,
                    this.month, maxDate);
            r = (int) dateStart.myanmarYear;
            String cycleLabel = "";
            // When the whole month falls in one Myanmar year, that value is shown once; otherwise the
            // end value is appended after the range.
            if (r == (int) dateEnd.myanmarYear)
                cycleLabel = this.calendarState.toLocalDigits(r) + " ("
                        + this.calendarState.getMyanmarMonthName(dateStart) + " - "
                        + this.calendarState.getMyanmarMonthName(dateEnd) + ")";
            else
                cycleLabel = this.calendarState.toLocalDigits(r) + " ("
                        + this.calendarState.getMyanmarMonthName(dateStart) + " - "
                        + this.calendarState.getMyanmarMonthName(dateEnd) + ") "
                        + this.calendarState.toLocalDigits((int) dateEnd.myanmarYear);

            PaintUtils.fitTextSize(cellBounds, 0.3f, this.textPaint);
            drawCenteredText(canvas, cycleLabel, cellBounds, this.textPaint);
        } else {
            // Normal case
            PaintUtils.fitTextSize(cellBounds, 0.40f, this.textPaint);
            drawCenteredText(
                    canvas,
                    this.calendarState.getGregorianMonthName(this.month) + " - "
                            + this.calendarState.toLocalDigits(this.year), cellBounds,
                    this.textPaint);
        }

        // ---------------
        // Draw the week header
        float weekHeaderHeight = (this.viewHeight - this.strokeWidth - this.headerHeight) * 2.0f / 16.0f;
        // The weekday band takes 2/16 of the height left under the title; a 1024 px view with
        // strokeWidth 4 and a 160 px title gives (1024-4-160)*2/16 = 107.5 px.
        RectF weekHeaderBounds = new RectF(this.strokeWidth,
                this.headerHeight, this.viewWidth, this.headerHeight
                        + weekHeaderHeight);

        this.paint.setColor(Color.YELLOW);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(weekHeaderBounds, this.paint);

        float columnWidth = weekHeaderBounds.width() / 7;
        r = 0;
        // r runs one ahead of column, so each cell's right edge is the next cell's left edge.
        for (int column = 0; column < 7; ++column) {
            r++;
            float startCell = column * columnWidth + weekHeaderBounds.left;
            float endCell = r * columnWidth + weekHeaderBounds.left;
            cellBounds = new RectF(startCell, weekHeaderBounds.top, endCell,
                    weekHeaderBounds.bottom);

            // Weekday shown in this column, depending on the first day of the week
            int d;
            // d indexes getWeekdayLetter: with a Sunday start it equals the column; otherwise it
            // is shifted by one and column 6 wraps to 0, so the letter at index 0 lands in the
            // last column.
            if (this.startsOnSunday)
                d = column;
            else
                d = (column + 1 >= 7 ? 0 : column + 1);
            this.textPaint = getTextPaintFor(column);
            this.textPaint.setTypeface(this.layout.getWeekdayTypeface());
            PaintUtils.fitTextSize(cellBounds, 0.55f, this.textPaint);
            drawCenteredText(canvas, this.calendarState.getWeekdayLetter(d), cellBounds,
                    this.textPaint);
        }

        // ---------------
        // Draw the month
        Calendar workCalendar = Calendar.getInstance();

        // Both lists are rebuilt from empty on every draw so that index i in each refers to the
        // same cell; onTouch relies on this.
        this.cellBounds.clear();
        this.dayList.clear();

        float monthTop = this.headerHeight + weekHeaderHeight;
        RectF monthBounds = new RectF(this.strokeWidth, monthTop,
                (this.viewWidth - this.strokeWidth),
                (this.viewHeight - this.strokeWidth));

        this.paint.setColor(this.colorScheme.backgroundColor());
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(monthBounds, this.paint);

        columnWidth = monthBounds.width() / 7;
        // Six rows are drawn even when the month needs only four or five; the leftover cells fill
        // with the next month.
        float rowHeight = (monthBounds.bottom - monthTop) / 6;
        float startCellX = monthBounds.left, startCellY = monthBounds.top;
        float endCellX = 0, endCellY = 0;
        int startDay = 1;

        // set current month
        workCalendar.set(this.year, this.month, startDay);

        int numberOfDays = workCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 or 2 gives the column
        // of day 1, with Sunday mapped to column 6 under a Monday start. A 31-day month starting
        // on Wednesday (4) with a Monday start gives startPos 2 and endPos 33: cells 0-1 hold the
        // previous month and cells 33-41 hold days 1-9 of the next.
        int startingWeekDay = (this.startsOnSunday ? 1 : 2);
        int workWeekDay = workCalendar.get(Calendar.DAY_OF_WEEK);
        if (workWeekDay == Calendar.SUNDAY && !this.startsOnSunday)
            workWeekDay = 6;
        else
            workWeekDay -= startingWeekDay;
        int startPos = workWeekDay;
        int endPos = workWeekDay + numberOfDays;

        // set previous month
        workCalendar.set(this.year, this.month - 1, 1);
        // month - 1 is -1 for January; the lenient Calendar rolls it to December of the previous
        // year, so the day count is still right.
        int numberOfPreviousMonthDays = workCalendar
                .getActualMaximum(Calendar.DAY_OF_MONTH);
        // Incremented before each use, so the first cell shows numberOfPreviousMonthDays -
        // startPos + 1; with a 30-day previous month and startPos 2, the cells read 29 and 30.
        int startPrevMonthDay = numberOfPreviousMonthDays - startPos;
        workCalendar.get(Calendar.MONTH);

        int currentDay = 1;
        int nextDay = 1;
        r = 0;
        // r is the cell's row-major index, shared by cellBounds and dayList.
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                endCellX = startCellX + columnWidth;
                endCellY = startCellY + rowHeight;
                cellBounds = new RectF(startCellX, startCellY, endCellX,
                        endCellY);

                // maximise and insert circle
                float cellHeight;
                // The day circle uses the largest centred square: a 100 x 80 cell gives side 80,
                // spaceX 10 and spaceY 0, then each side is inset by strokeWidth.
                if (cellBounds.height() >= cellBounds.width()) {
                    cellHeight = cellBounds.width();
                } else {
                    cellHeight = cellBounds.height();
                }
                float spaceX = (cellBounds.width() - cellHeight) * 0.5f;
                float spaceY = (cellBounds.height() - cellHeight) * 0.5f;
                RectF dayCircleBounds = new RectF(cellBounds.left + spaceX
                        + strokeWidth, cellBounds.top + spaceY + strokeWidth,
                        cellBounds.left + spaceX + cellHeight - strokeWidth,
                        cellBounds.top + spaceY + cellHeight - strokeWidth);

                // The full cell rectangle is stored, not the square, so a tap anywhere in the cell
                // hits it and the ring centres on the cell.
                this.cellBounds.add(r, cellBounds);
                startCellX = cellBounds.right;

                if (r < startPos) {
                    // Trailing days of the previous month
                    startPrevMonthDay++;
                    // clear resets every field so the date set next alone decides the day; month -
                    // 1 and month + 1 roll over year ends the same way as above.
                    workCalendar.clear();
                    workCalendar.set(this.year, this.month - 1, startPrevMonthDay);
                    CalendarDay calendarDay = toCalendarDay(workCalendar);
                    this.dayList.add(r, calendarDay);
                    drawDay(canvas, dayCircleBounds, calendarDay, column);
                    drawCellBackground(canvas, cellBounds);
                } else {
                    if (r >= endPos) {
                        // Leading days of the next month
                        workCalendar.clear();
                        // nextDay starts again at 1 on each frame and counts up as the next month
                        // fills the remaining cells.
                        workCalendar.set(this.year, this.month + 1, nextDay);
                        CalendarDay calendarDay = toCalendarDay(workCalendar);
                        this.dayList.add(r, calendarDay);
                        drawDay(canvas, dayCircleBounds, calendarDay, column);

                        drawCellBackground(canvas, cellBounds);

                        nextDay++;
                    } else {
                        // Days of the shown month get only a border, with no dimming overlay.
                        workCalendar.set(this.year, this.month, currentDay);
                        CalendarDay calendarDay = toCalendarDay(workCalendar);
                        this.dayList.add(r, calendarDay);
                        drawDay(canvas, dayCircleBounds, calendarDay, column);

                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setStrokeWidth(1.0f);
                        this.paint.setColor(Color.DKGRAY);
                        canvas.drawRect(cellBounds, this.paint);

                        currentDay++;
                    }
                }

                r++;
            }
            // Wrap back to the left edge; the next row starts at the bottom of the row just drawn.
            startCellX = monthBounds.left;
            startCellY = endCellY;
        }

        // Draw outline around grid
        this.paint.setColor(Color.DKGRAY);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1.0f);
        // The border starts at headerHeight, so it encloses the weekday band and the grid but not
        // the title.
        canvas.drawRect(strokeWidth, headerHeight, viewWidth - strokeWidth,
                viewHeight - strokeWidth, this.paint);

        // Grow the ring around the selected day, redrawing until it reaches its final size
        if (this.selectedIndex != -1) {
            float elapsedTime = System.currentTimeMillis() - this.ringStartTime;
            // On the first frame ringStartTime is -1 and ringProgress is 0, so the product is 0: a
            // zero-size ring is drawn, progress becomes 0.15, the start time is recorded and a
            // redraw is posted. Later frames recompute it from the previous progress and the
            // elapsed ms; 100 ms after the start with progress 0.15, it gives 0.15*0.15*100/11 ≈
            // 0.20.
            this.ringProgress = 0.15f * this.ringProgress * elapsedTime / 11;
            if (this.ringProgress < 0.4f) {
                drawSelectionRing(canvas, this.ringProgress);
                this.ringProgress += 0.15f;
                if (this.ringStartTime == -1L)
                    this.ringStartTime = System.currentTimeMillis();
                // The delayed invalidate keeps onDraw running about every millisecond until the
                // else branch ends the animation.
                postInvalidateDelayed(1);
            } else {
                // The last frame draws the ring at 0.4 and resets all animation state, so the next
                // redraw shows no ring.
                this.ringProgress = 0.4f;
                drawSelectionRing(canvas, this.ringProgress);
                this.ringStartTime = -1L;
                this.ringProgress = 0;
                this.selectedIndex = -1;
            }
        }
    }

    /**
     * Returns true for every event, so the view consumes the whole gesture and keeps receiving the
     * ACTION_UP it classifies.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressTime = System.currentTimeMillis();
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long pressDuration = System.currentTimeMillis()
                        - this.pressTime;
                float x = event.getX();
                // Checked before any classification, so an unset listener fails on every release,
                // whether a tap or a swipe.
                if (this.swipeListener == null)
                {
                    throw new RuntimeException(
                            "Need to implements OnTouchYearViewListener at "
                                    + YearView.class);
                }

                // A short press that barely moved is a tap on a day
                if ((pressDuration < 1000L)
                        && ((float) Math.sqrt((this.downX - event.getX())
                        * (this.downX - event.getX())
                        + (this.downY - event.getY())
                        * (this.downY - event.getY()))
                        / getResources().getDisplayMetrics().density < 50.0f))
                {
                    // Distance is turned into dp by dividing by density: a 120 px move on a
                    // density-3 screen is 40 dp, which still counts as a tap if released within
                    // 1000 ms.
                    int curX = (int) event.getX();
                    int curY = (int) event.getY();
                    int day = -1;
                    // Scans cellBounds in order and keeps the first cell that contains the point.
                    // day stays -1 for points in the title or weekday bands or before any draw,
                    // and the tap is then consumed with no effect.
                    synchronized (MonthView.class) {
                        int curCell = 0;
                        for (RectF cell : this.cellBounds) {
                            if (cell.contains(curX, curY)) {
                                day = curCell;
                                break;
                            }
                            curCell++;
                        }
                    }
                    if (day >= 0)
                    {
                        vibrator.vibrate(10L);
                        // day indexes dayList, which onDraw filled in the same order as
                        // cellBounds.
                        CalendarDay calendarDay = this.dayList.get(day);
                        // The listener must be a CalendarHost, otherwise this cast throws
                        // ClassCastException.
                        CalendarHost handler = (CalendarHost) this.swipeListener;
                        int selectedYear = calendarDay.year;
                        int selectedMonth = calendarDay.month;
                        int selectedDay = calendarDay.day;
                        // The chosen date is written into the owner activity's picker fields and
                        // pushed to its mini calendar and titles; then the host's swipeView
                        // receives the cell index through setPositionOfSelectDay.
                        BaseActivity host = handler.owner;
                        host.pickerYear = selectedYear;
                        host.pickerMonth = selectedMonth;
                        host.pickerDay = selectedDay;
                        host.miniCalendarDay.setSelectedDate(selectedYear, selectedMonth, selectedDay);
                        handler.owner.updateTitles(selectedYear, selectedMonth, selectedDay);
                        handler.swipeView.setPositionOfSelectDay(day);
                    }
                    return true;
                }

                // Any release that is not a tap is treated as a swipe judged only by horizontal
                // direction; if x equals downX, nothing happens.
                if (this.downX < x)
                {
                    // Swipe to the right: show the previous month
                    vibrator.vibrate(10L);
                    CalendarHost handler = (CalendarHost) this.swipeListener;
                    Calendar calendar = Calendar.getInstance();
                    BaseActivity host = handler.owner;
                    // month - 1 may become -1; reading YEAR and MONTH back normalises it, so
                    // January is stored as December of the year before.
                    calendar.set(host.miniCalYear, host.miniCalMonth - 1, 1);
                    handler.owner.miniCalYear = calendar.get(Calendar.YEAR);
                    handler.owner.miniCalMonth = calendar.get(Calendar.MONTH);
                    BaseActivity target = handler.owner;
                    // The two swipe branches differ only in the month step and in the fifth
                    // argument, 1 here and -1 below.
                    BaseActivity.showMonthView(target, target.miniCalYear,
                            target.miniCalMonth, v.getWidth(), 1, 0, 1, -300, 1);
                }

                else if (this.downX > x)
                {
                    // Swipe to the left: show the next month
                    vibrator.vibrate(10L);
                    CalendarHost handler = (CalendarHost) this.swipeListener;
                    Calendar calendar = Calendar.getInstance();
                    BaseActivity host = handler.owner;
                    // The same normalisation works the other way: December plus one is stored as
                    // January of the next year.
                    calendar.set(host.miniCalYear, host.miniCalMonth + 1, 1);
                    handler.owner.miniCalYear = calendar.get(Calendar.YEAR);
                    handler.owner.miniCalMonth = calendar.get(Calendar.MONTH);
                    BaseActivity target = handler.owner;
                    BaseActivity.showMonthView(target, target.miniCalYear,
                            target.miniCalMonth, v.getWidth(), -1, 0, 1, -300, 1);
                }
                break;
        }
        return true;
    }

    /**
     * index must be a cell from 0 to 41 that a draw has already added to cellBounds, because
     * drawSelectionRing reads that list directly; the invalidate starts the ring on the next draw.
     */
    public void setPositionOfSelectDay(int index) {
        this.selectedIndex = index;
        invalidate();
    }

    /**
     * Must be called before the first touch release, and the listener must also be a CalendarHost.
     */
    public void setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Holds one cell's date; month is zero-based as read from Calendar.MONTH. As an inner class,
     * each instance keeps a reference to its MonthView.
     */
    public class CalendarDay {
        public int day;
        public int month;
        public int year;

        public CalendarDay(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }
    }

    /**
     * Declares no methods; onTouch uses it only as a reference that it casts to CalendarHost.
     */
    public interface OnSwipeListener {}

}
