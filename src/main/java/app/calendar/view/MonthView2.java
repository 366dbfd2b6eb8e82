/*
 * Draws one month as a calendar page and turns touches on it into day selections or swipes. onDraw
 * paints a three-column header with era years, the Gregorian month and year, and the Myanmar month
 * names. Below it come a weekday letter row and a 6×7 grid that also shows trailing and leading
 * days of the neighbouring months. drawDayCell annotates each cell with an event icon, a holiday
 * icon, the day number and moon or fortnight text. While drawing, onDraw fills days and dayBounds
 * in cell order, and onTouch reads them back to map a tap to a date. A draw must therefore happen
 * before taps resolve, and listener must be an ActivityMonth for a tap to open the day screen.
 */
package app.calendar.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.calendar.astro.CalendarDate;
import calendar.core.CalendarHelper;
import app.calendar.db.CalendarMarker;
import app.calendar.db.EventDatabase;
import app.util.PaintUtils;

import com.evtetia.kzl.shwecalendar.ActivityDay;
import com.evtetia.kzl.shwecalendar.ActivityMonth;
import com.evtetia.kzl.shwecalendar.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The shared paint and textPaint are recoloured and resized for every element, so each drawing
 * step sets the style, colour and size it needs instead of relying on earlier state.
 */
public class MonthView2 extends CalendarGridView {

    /**
     * Dates of the grid cells in drawing order, 42 after a full draw; index i matches dayBounds
     * entry i, which is how a touch position becomes a date.
     */
    public ArrayList<DayCell> days = new ArrayList<>();
    /**
     * Taken from EventDatabase.getInstance and cast back to EventDatabase in drawDayCell to reach
     * its database helper.
     */
    public CalendarMarker eventStore;
    /**
     * Cast to ActivityMonth in onTouch, so a tap on a day or header cell throws ClassCastException
     * when any other implementation is set.
     */
    public CalendarGridView.ExtendedItemClickListener listener = null;

    public MonthView2(Context context) {
        super(context);
        eventStore = EventDatabase.getInstance(getContext());
    }

    /**
     * month holds the 0-based Calendar.MONTH value, the same base used by shownMonth and the
     * java.util.Calendar calls.
     */
    public class DayCell {
        public int day;
        public int month;
        public int year;

        public DayCell(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips all drawing in the layout editor and whenever no redraw was requested; the flag is
        // cleared again at the end of this method.
        if (isInEditMode() || super.needsRedraw == false) return;
        // The header takes 2.4/16 = 15% of the usable height, e.g. 240 px for a 1600 px view with
        // zero stroke.
        this.cellHeight = ((viewHeight - strokeWidth) * 2.4f / 16.f);
        // draw header
        this.bounds = new RectF(strokeWidth, 0, viewWidth - strokeWidth, this.cellHeight);
        this.paint.setColor(colors.primaryColor());
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(this.bounds, this.paint);
        // Splits the header into three equal columns; with bounds.right = 1080 each column is 360
        // px wide.
        float columnWidth = (this.bounds.right + 0) / 3;
        float topBottomMargin = (this.bounds.height() * 0.10f);
        // column 1
        RectF columnRect1 = new RectF(this.bounds.left, this.bounds.top + topBottomMargin, columnWidth, this.bounds.bottom - topBottomMargin);
        float columnDy = columnRect1.height() / 2.0f;

        RectF rect11 = new RectF(columnRect1.left, columnRect1.top, columnRect1.right, columnRect1.top + columnDy);
        this.textPaint.setColor(colors.dividerColor());
        PaintUtils.fitTextSize(rect11, 0.60f, this.textPaint);
        this.textPaint.setTypeface(layout.getHeaderTypeface());

        // Converting both the first and the last day of the month lets the header show era years
        // and Myanmar months that change partway through the month.
        CalendarDate cd = calendarState.toCalendarDate(shownYear, shownMonth, 1);
        this.calendar.set(shownYear, shownMonth, 1);
        int lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        CalendarDate enDate = calendarState.toCalendarDate(shownYear, shownMonth, lastDayOfMonth);
        String myanmarYearText = null;
        String myanmarYearEnd = null;
        String sasanaYearText = null;
        String sasanaYearEnd = null;
        // Calendar month 3 is April; for that month both year labels show a start-end range taken
        // from the first and the last day.
        if (shownMonth == 3) {
            myanmarYearText = calendarState.toLocalDigits((int) cd.myanmarYear);
            myanmarYearEnd = calendarState.toLocalDigits((int) enDate.myanmarYear);
            myanmarYearText = "(" + myanmarYearText + "-" + myanmarYearEnd + ")";
            sasanaYearText = calendarState.toLocalDigits((int) cd.sasanaYear);
            sasanaYearEnd = calendarState.toLocalDigits((int) enDate.sasanaYear);
            sasanaYearText = "(" + sasanaYearText + "-" + sasanaYearEnd + ")";
        } else {
            // In other months the Myanmar year comes from the first day and the Sasana year from
            // the last day.
            myanmarYearText = calendarState.toLocalDigits((int) cd.myanmarYear);
            sasanaYearText = calendarState.toLocalDigits((int) enDate.sasanaYear);
        }
        this.drawCenteredText(canvas, sasanaYearText, rect11, this.textPaint);// Draw year

        RectF rect12 = new RectF(columnRect1.left, rect11.bottom, rect11.right, columnRect1.bottom);
        this.textPaint.setTypeface(layout.getHeaderTypeface());
        this.textPaint.setColor(colors.dividerColor());
        PaintUtils.fitTextSize(rect12, 0.60f, this.textPaint);
        this.drawCenteredText(canvas, myanmarYearText, rect12, this.textPaint);

        // column 2
        RectF columnRect2 = new RectF(columnRect1.right, this.bounds.top + topBottomMargin, columnRect1.right + columnWidth, this.bounds.bottom - topBottomMargin);
        // Column 2 reuses half its own height; month name on top, Gregorian year in local digits
        // below.
        columnDy = columnRect2.height() / 2.0f;
        float vMar2 = columnDy * 0.20f;
        RectF rect21 = new RectF(columnRect2.left, columnRect2.top + vMar2, columnRect2.right, columnDy + vMar2);
        this.textPaint.setTypeface(layout.getMonthTypeface());
        this.textPaint.setColor(colors.onPrimaryColor());
        PaintUtils.fitTextSize(rect21, 0.85f, this.textPaint);
        this.drawCenteredText(canvas, calendarState.getGregorianMonthName(shownMonth), rect21, this.textPaint);// Draw MonthName

        // Starts at the middle of the column, so the year text sits in the lower half regardless
        // of the vertical margin used above.
        RectF rect22 = new RectF(columnRect2.left, columnRect2.top + (columnRect2.height() / 2.0f), columnRect2.right, columnRect2.bottom);
        this.textPaint.setTypeface(layout.getHeaderTypeface());
        this.textPaint.setColor(colors.dividerColor());
        PaintUtils.fitTextSize(rect22, 0.60f, this.textPaint);
        this.drawCenteredText(canvas, calendarState.toLocalDigits(shownYear), rect22, this.textPaint);

        // column 3
        RectF columnRect3 = new RectF(columnRect2.right, this.bounds.top + topBottomMargin, columnRect2.right + columnWidth, this.bounds.bottom - topBottomMargin);
        RectF rect31 = new RectF(columnRect3.left, columnRect3.top, columnRect3.right, columnRect3.top + (columnDy));
        this.textPaint.setTypeface(layout.getHeaderTypeface());
        this.textPaint.setColor(colors.dividerColor());
        PaintUtils.fitTextSize(rect31, 0.60f, this.textPaint);
        this.drawCenteredText(canvas, calendarState.getMyanmarMonthName(cd), rect31, this.textPaint);

        RectF rect32 = new RectF(columnRect3.left, rect31.bottom, rect31.right, columnRect3.bottom);
        this.textPaint.setTypeface(layout.getHeaderTypeface());
        this.textPaint.setColor(colors.dividerColor());
        PaintUtils.fitTextSize(rect32, 0.50f, this.textPaint);
        this.drawCenteredText(canvas, calendarState.getMyanmarMonthName(enDate), rect32, this.textPaint);

        // paint background below the header
        this.paint.setColor(colors.backgroundColor());
        this.paint.setStyle(Paint.Style.FILL);
        // Clears everything below the header before the weekday row and the day grid are drawn
        // over it.
        canvas.drawRect(strokeWidth, cellHeight, viewWidth - strokeWidth, viewHeight, this.paint);

        // weekday header row
        float topOffset = (cellHeight * 7.0f / 16.0f);
        // The weekday row is 7/16 of the header height, e.g. 105 px under a 240 px header.
        RectF rectWeek = new RectF(this.bounds.left, this.bounds.bottom + 0, this.bounds.right, (this.bounds.bottom + topOffset));
        // paint header background before weekday names
        this.paint.setColor(colors.lightColor());

        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rectWeek, this.paint);
        float cellWidth = (float) (rectWeek.width()) / 7.0f;
        for (int i = 0; i < 7; i++) {
            RectF weekDayRect = new RectF(rectWeek.left + (i * cellWidth), rectWeek.top, rectWeek.left + ((i + 1) * cellWidth), rectWeek.bottom);
            // With a Monday start column i shows letter i+1, and column 6 wraps to letter 0, which
            // is column 0's letter when the week starts on Sunday.
            int index = (startsOnSunday ? i : (i + 1 >= 7 ? 0 : i + 1));
            this.textPaint = getTextPaintFor(i);
            this.textPaint.setTypeface(layout.getAccentTypeface());
            PaintUtils.fitTextSize(weekDayRect, 0.70f, this.textPaint);
            this.drawCenteredText(canvas, calendarState.getWeekdayLetter(index), weekDayRect, this.textPaint);
        }
        // days of month
        this.dayBounds.clear();
        this.days.clear();
        float gridTop = cellHeight + topOffset;
        RectF boxRect = new RectF(this.bounds.left, gridTop, viewWidth - 4.0f, viewHeight - 4.0f);
        cellWidth = (float) (boxRect.width()) / 7.0f;
        // Six rows always fit any month: at most 6 leading cells plus 31 days is 37, below 42.
        float rowHeight = (boxRect.bottom - gridTop) / 6.0f;
        float cellX = boxRect.left;
        float cellY = boxRect.top;
        float strokeWidth2 = 1.0f;
        int calYear = shownYear;
        int calMonth = shownMonth;
        this.calendar.set(calYear, calMonth, 1);
        int monthLength = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int weekdayStart = (startsOnSunday ? Calendar.SUNDAY : Calendar.MONDAY);
        // Counts how many leading cells belong to the previous month. For a month starting on
        // Wednesday (DAY_OF_WEEK 4) that is 4-2 = 2 with a Monday start and 4-1 = 3 with a Sunday
        // start; a Sunday with a Monday start would give -1, so it is mapped to 6.
        int dow = calendar.get(Calendar.DAY_OF_WEEK);
        int whichDay;
        if (dow == Calendar.SUNDAY && !startsOnSunday)
            whichDay = 6;
        else
            whichDay = (dow - weekdayStart);
        // First cell index after the current month, e.g. 2 + 31 = 33, leaving cells 33 to 41 for
        // the next month.
        int monthEndOffset = whichDay + monthLength;
        calendar.set(calYear, calMonth - 1, 1);
        // Starts the previous-month counter whichDay days before its end; it is incremented before
        // use, so with a 30-day previous month and whichDay 2 the leading cells show 29 and 30.
        // For January, month -1 rolls back to December of the prior year because Calendar is
        // lenient by default.
        int prevMonthLen = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - whichDay;
        calendar.get(Calendar.MONTH);
        int nextDay = 1;
        int day = 1;
        int index = 0;
        // Walks 6 rows by 7 columns; index is the running cell number shared by dayBounds and
        // days.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {

                RectF boxRectColumn = new RectF(cellX, cellY, cellX + cellWidth, cellY + rowHeight);
                this.dayBounds.add(index, boxRectColumn);
                cellX = boxRectColumn.right;
                // Leading cells take the previous month's dates, trailing cells start at day 1 of
                // the next month (month 12 rolls into January), and all others count up from day
                // 1.
                if (index < whichDay) {
                    // previous month
                    prevMonthLen++;
                    this.calendar.clear();
                    this.calendar.set(calYear, calMonth - 1, prevMonthLen);
                    DayCell cd1 = dayFromCalendar(this.calendar);
                    this.days.add(index, cd1);
                    drawDayCell(canvas, boxRectColumn, cd1, j);
                    drawCellBorder(canvas, boxRectColumn);

                } else if (index >= monthEndOffset) {
                    // The calendar is cleared first so the leftover time and other fields of the
                    // shared instance do not affect the date it produces.
                    this.calendar.clear();
                    this.calendar.set(calYear, calMonth + 1, nextDay);
                    DayCell cd1 = dayFromCalendar(this.calendar);
                    this.days.add(index, cd1);
                    // next month
                    drawDayCell(canvas, boxRectColumn, cd1, j);
                    drawCellBorder(canvas, boxRectColumn);
                    nextDay++;
                } else {
                    // within the current month
                    this.calendar.set(calYear, calMonth, day);
                    // Current-month cells get only a dark grey outline, while neighbour-month
                    // cells also get the fill from drawCellBorder, which sets them apart.
                    DayCell cd1 = dayFromCalendar(this.calendar);
                    this.days.add(index, cd1);
                    drawDayCell(canvas, boxRectColumn, cd1, j);
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(strokeWidth2);
                    this.paint.setColor(Color.DKGRAY);
                    canvas.drawRect(boxRectColumn, this.paint);
                    day++;
                }
                index++;
            }
            cellX = boxRect.left;
            cellY += rowHeight;
        }
        this.paint.setColor(Color.DKGRAY);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1);
        canvas.drawRect(strokeWidth, 0, viewWidth - strokeWidth, viewHeight - strokeWidth, this.paint);
        // Clears the redraw request, so a new call to setYearMonth is needed before this method
        // draws again.
        super.setInvalidate(false);
    }

    /**
     * Fills the cell with the parsed colour, then draws a 1 px dark grey outline over it; the
     * style is switched between the two draws because the same paint does both.
     */
    public final void drawCellBorder(Canvas canvas, RectF rect) {
        this.paint.setColor(Color.parseColor("#8Affffff"));
        paint.setStyle(Paint.Style.FILL); // Set the style to fill the shape
        canvas.drawRect(rect, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1);
        this.paint.setColor(Color.DKGRAY);
        canvas.drawRect(rect, this.paint);
    }

    /**
     * Copies day, 0-based month and year out of the calendar so later reuse of the shared Calendar
     * does not change the cell.
     */
    public final DayCell dayFromCalendar(Calendar cal) {
        return new DayCell(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
    }

    /**
     * Changes the shown month and requests a redraw; the grid and days list change only on the
     * next onDraw.
     */
    public void setYearMonth(int year, int month) {
        this.shownYear = year;
        this.shownMonth = month;
        this.setInvalidate(true);
    }

    /* Draws one day cell: event and holiday icons, the day number and the lower line */
    public final void drawDayCell(Canvas canvas, RectF rect, DayCell day, int weekday) {

        // The cell is split into thirds: the top third holds the day number, the middle the event
        // icon, and the bottom third the moon or fortnight text.
        CalendarDate cd = calendarState.toCalendarDate(day.year, day.month, day.day);

        // box vertical Height
        final float boxStartY = (float) (rect.height() / 3.0f);
        final float boxStartX = (float) (rect.width() / 3.0f);
        final float boxEndX = rect.right;
        // Padding is 10% of a third of the cell height, e.g. 3 px for a 90 px cell.
        final float cellPadding = (boxStartY * 0.10f);
        // draw event
        Float desiredRatio = 0.45f;
        // The event icon is a centred square of 45% of the shorter side; a 100×90 cell gives 40.5
        // px, offset 29.75 px from the left and 24.75 px from the top.
        float desiredSize = (rect.width() <= rect.height() ? rect.width() : rect.height()); // the shorter side of the cell
        desiredSize *= desiredRatio; // The square is smaller than what you can draw. You want to keep some padding in between
        float offsetX = (rect.width() - desiredSize) * 0.5f;
        float offsetY = (rect.height() - desiredSize) * 0.5f;
        RectF bounds1 = new RectF(rect.left + offsetX, rect.top + offsetY, rect.left + offsetX + desiredSize, rect.top + offsetY + desiredSize);

        // count the events covering this date
        EventDatabase database = (EventDatabase) this.eventStore;
        // The date is compared as a whole (year * 10000 + month * 100 + day), so an event that
        // crosses a month or year end covers each of its days.
        String query = "SELECT  * FROM tbl_NEW_Event WHERE (" + (day.year * 10000 + day.month * 100 + day.day)
                + " BETWEEN nEventSYear*10000+nEventSMonth*100+nEventSday And nEventEYear*10000+nEventEMonth*100+nEventEDay)";
        // Each cell opens the readable database, runs its count query inside a transaction and
        // closes it again, so one full draw makes 42 such queries.
        SQLiteDatabase readableDatabase = database.dbHelper.getReadableDatabase();
        readableDatabase.beginTransaction();
        Cursor cursor = readableDatabase.rawQuery(query, null);
        int eventCount;
        // A null cursor counts as no events, so no icon is drawn.
        if (cursor != null) {
            eventCount = cursor.getCount();
            cursor.close();
        } else {
            eventCount = 0;
        }
        readableDatabase.yieldIfContendedSafely();
        readableDatabase.setTransactionSuccessful();
        readableDatabase.endTransaction();
        readableDatabase.close();
        // Only whether any row matched matters; the icon is the same for one event or many.
        boolean dateEvent = eventCount > 0;
        if (dateEvent) {
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_event_note_black_48dp);
            Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, (int) bounds1.width(), (int) bounds1.height(), false);
            LightingColorFilter lightingColorFilter = new LightingColorFilter(0xFF444444, 0xFFCCCCCC);
            // The tint multiplies and adds colour channels on the shared paint; it is removed
            // right after drawing so later text and shapes are not tinted.
            this.paint.setColorFilter(lightingColorFilter);
            canvas.drawBitmap(bitmap, bounds1.centerX() - bitmap.getWidth() * 0.5f, bounds1.centerY() - bitmap.getHeight() * 0.5f, this.paint);
            this.paint.setColorFilter(null);
        }

        // holiday icon in the upper left corner
        final float boxStartY1 = (float) ((boxStartX * 0.90f));
        boolean holiday = calendarState.hasEvent(calendarState.toCalendarDate(day.year, day.month, day.day));
        // The holiday square has a side of 90% of a third of the cell width and sits at the
        // top-left corner inside the padding.
        final RectF bounds111 = new RectF(rect.left + cellPadding, rect.top + cellPadding, rect.left + boxStartY1 + cellPadding, rect.top + boxStartY1 + cellPadding);
        if (holiday) {
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_beach_grey600_36dp);
            Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, (int) bounds111.width(), (int) bounds111.height(), false);
            LightingColorFilter lightingColorFilter = new LightingColorFilter(Color.parseColor("#F44336"), Color.parseColor("#F44336"));
            this.paint.setColorFilter(lightingColorFilter);
            canvas.drawBitmap(bitmap, bounds111.centerX() - bitmap.getWidth() * 0.5f, bounds111.centerY() - bitmap.getHeight() * 0.5f, this.paint);
            this.paint.setColorFilter(null);
        }

        // day number on the right side
        final RectF rectColumn23 = new RectF(rect.left + boxStartX + boxStartX, rect.top, rect.right - cellPadding, rect.top + boxStartY);
        String dayStr = calendarState.toLocalDigits(day.day);
        // Today's number is drawn by drawDay in a square whose side is a third of the cell height,
        // starting one padding width left of the right third.
        if (isToday(day.year, day.month, day.day)) {
            boolean drawTriangle = false;
            final float todayLeft = rect.left + boxStartX + boxStartX - cellPadding;
            final float todayTop = rect.top + cellPadding;
            final RectF bounds11 = new RectF(todayLeft, todayTop, todayLeft + boxStartY, todayTop + boxStartY);
            drawDay(canvas, bounds11, dayStr, drawTriangle, layout.getNumberTypeface());
        } else {
            this.textPaint.setTypeface(layout.getNumberTypeface());
            // getTextPaintFor replaces textPaint with the paint for this column, so the number
            // gets that column's colour before it is sized to the right third of the top row.
            this.textPaint = getTextPaintFor(weekday);
            PaintUtils.fitTextSize(rectColumn23, 0.60f, this.textPaint);
            this.drawCenteredText(canvas, dayStr, rectColumn23, this.textPaint);
        }
        // lower line: moon icon with day name, or the fortnight day
        final RectF rectColumn22 = new RectF(rect.left, rect.top + (boxStartY * 2), boxStartX + rect.left, rect.bottom);
        // Moon phases 1 and 3 show a moon icon and the day name. All other phases show the
        // fortnight day instead.
        if (((int) cd.moonPhase) == 1 || ((int) cd.moonPhase) == 3) {
            final int myanmarMonth = (int) cd.myanmarMonth;
            // The moon icon is right-aligned, 5% of the cell width in from the right edge, with a
            // side of 65% of a third of the cell height.
            float padding = (rect.width() * 0.05f);
            float desiredOverlap = boxStartY * 0.65f;
            float moonTop;
            // Months 6 to 8 lift the moon from 1.8 to 1.4 times a third of the cell height. For a
            // 90 px cell that is 42 instead of 54 px from the top, with a 19.5 px icon.
            if (myanmarMonth >= 6 && myanmarMonth <= 8) {
                moonTop = boxStartY * 1.4f + rect.top;
            } else {
                moonTop = boxStartY * 1.8f + rect.top;
            }

            // Area for the moon icon
            final RectF moonRect = new RectF(
                    boxEndX - padding - desiredOverlap,
                    moonTop,
                    boxEndX - padding,
                    moonTop + desiredOverlap);

            // loadMoonBitmap is given the target width and height so the bitmap is centred in
            // moonRect at the size it returns.
            Bitmap scaled = loadMoonBitmap((int) cd.moonPhase, moonRect.width(), moonRect.height());
            canvas.drawBitmap(scaled, moonRect.centerX() - scaled.getWidth() * 0.5f, moonRect.centerY() - scaled.getHeight() * 0.5f, paint);

            // The text spans the whole bottom third from the left padding to the right edge, so it
            // can run under the moon icon.
            RectF dayNameRect = new RectF(
                    rect.left + cellPadding,
                    rect.top + (boxStartY * 2),
                    rect.right,
                    rect.bottom);
            // Sets black on the shared textPaint; the text drawn here is the result of
            // getMyanmarMonthName(cd).
            textPaint.setColor(0xFF000000);
            PaintUtils.fitTextSize(dayNameRect, 0.50f, this.textPaint);
            this.drawTextAligned(canvas, calendarState.getMyanmarMonthName(cd), dayNameRect, this.textPaint, true);
        } else {
            // The fortnight day goes in the left third of the bottom row, coloured by the column's
            // text paint.
            String fortnightDayText = calendarState.toLocalDigits((int) cd.fortnightDay);
            this.textPaint = getTextPaintFor(weekday);
            this.textPaint.setTypeface(layout.getFooterTypeface());
            PaintUtils.fitTextSize(rectColumn22, 0.55f, this.textPaint);
            this.drawCenteredText(canvas, fortnightDayText, rectColumn22, this.textPaint);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture,
        // including ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start time and position are kept until ACTION_UP to tell a tap from a swipe.
                this.downTime = System.currentTimeMillis();
                this.startX = event.getX();
                this.startY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // scale holds the X position where the finger lifted, compared with startX below
                // to choose the swipe direction.
                long holdTime = System.currentTimeMillis() - this.downTime;
                this.scale = event.getX();
                float actionY = event.getY();
                // A tap is a release within 1000 ms whose start and end points are less than 50
                // units apart; anything else is handled as a swipe.
                if (this.swipeListener == null)
                    throw new RuntimeException("Need to implements OnTouchYearViewListener at " + YearView.class.toString());
                else if (holdTime < 1000 && distance(this.startX, this.startY, event.getX(), event.getY()) < 50) {
                    // indexOfDay returns a negative value when the point is outside every cell;
                    // otherwise it indexes days as filled by the last onDraw.
                    int currentPressed = indexOfDay(((int) event.getX()), ((int) event.getY()));
                    if (currentPressed >= 0) {
                        vibrator.vibrate(10);
                        final DayCell day = this.days.get(currentPressed);
                        // open the selected day
                        ActivityMonth month = (ActivityMonth) listener;
                        // Copies the helper's selected year and month onto the activity before the
                        // day screen is started.
                        CalendarHelper state = month.calendarHelper;
                        month.selectedYear = state.selectedYear;
                        month.selectedMonth = state.selectedMonth;
                        // Passes the tapped cell's date to ActivityDay; the month extra is the
                        // 0-based Calendar month.
                        Intent intent = new Intent(month, ActivityDay.class);
                        intent.putExtra("TAG_SELECTED_DAY", day.day);
                        intent.putExtra("TAG_SELECTED_MONTH", day.month);
                        intent.putExtra("TAG_SELECTED_YEAR", day.year);
                        month.startActivity(intent);
                        return true;
                    }
                    // Header click
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // A tap outside the day grid reports the selected year through onItemClick
                    // when hitTest returns a positive value.
                    if (hitTest(x, y) > 0) {
                        vibrator.vibrate(10);
                        ((ActivityMonth) listener).onItemClick(view, calendarState.selectedYear);
                    }
                    // Taps are consumed whether or not they hit anything.
                    return true;
                } else if (this.startX < this.scale) {
                    /*
                     * Right swipe (leftToRight)
                     * */
                    vibrator.vibrate(10);
                    // The finger ended further right than it started.
                    swipeListener.onSwipeLeftToRightListener(view);
                    return true;
                } else if (this.startX > this.scale) {
                    /*
                     * Left swipe (RightToLeft)
                     * */
                    vibrator.vibrate(10);
                    // The finger ended further left than it started.
                    swipeListener.onSwipeRightToLeftListener(view);
                    return true;
                }
            // ACTION_UP falls through to here when startX equals the end X, e.g. a long press
            // without horizontal movement, so it is still consumed.
            default:
                return true;
        }
    }
}
