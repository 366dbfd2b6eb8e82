/*
 * Draws one calendar day as a full card and reacts to taps and swipes on it. setDate stores the
 * shown Gregorian date, converts it through calendarState into selectedDate, and records the
 * weekday index, weekend flag and today flag before asking for a redraw. onDraw stacks three
 * panels whose heights take 6.2, 3.4 and the remaining 6.4 sixteenths of the height less
 * strokeWidth, and fills them with texts, images and a moon figure taken from calendarState and
 * selectedDate. It then calls setInvalidate(false). onDraw dereferences selectedDate
 * unconditionally, so setDate must have run before any pass that gets past the needsRedraw check.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evtetia.kzl.shwecalendar.R;

import java.util.Calendar;

import app.calendar.astro.CalendarDate;
import app.util.PaintUtils;

public class DayView extends CalendarGridView {
    /**
     * Called from onTouch with calendarState.selectedYear when a short tap hits a key; it is
     * invoked without a null check.
     */
    public OnItemClickListener onItemClickListener;
    /**
     * Result of calendarState.toCalendarDate for the shown date, and the source of most of the
     * flags, indexes and labels that onDraw paints.
     */
    public CalendarDate selectedDate;
    /**
     * Weekday images ordered Sunday to Saturday, so that a 0-based wi picks the matching day.
     */
    public final int[] drawableRes = {R.drawable.ic_sunday, R.drawable.ic_monday, R.drawable.ic_tuesday, R.drawable.ic_wednesday, R.drawable.ic_thursday, R.drawable.ic_friday, R.drawable.ic_saturday};
    /**
     * Chooses errorColor instead of borderColor behind the weekday image in the middle band.
     */
    public boolean isWeekend = false;
    public boolean showsToday = false;
    /**
     * After setDate this holds 0 to 6 with Sunday as 0, and indexes both drawableRes and
     * getWeekdayName.
     */
    public int wi = 1;

    public DayView(final Context context) {
        super(context);
    }

    /**
     * shownMonth is 0-based like Calendar.MONTH, as the comparison with Calendar.APRIL in onDraw
     * relies on.
     */
    public void setDate(int shownYear, int shownMonth, int shownDay) {
        this.shownYear = shownYear;
        this.shownMonth = shownMonth;
        this.shownDay = shownDay;

        // clear() drops the time of day and every other field, so only the year, month and day set
        // next decide DAY_OF_WEEK.
        calendar.clear();
        calendar.set(this.shownYear, this.shownMonth, this.shownDay);

        // The fields are read back from calendar rather than taken from the arguments, so
        // toCalendarDate receives the date as calendar resolved it.
        selectedDate = calendarState.toCalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        final int wd = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: a Wednesday gives DAY_OF_WEEK 4, which the decrement below turns into wi 3 and
        // ic_wednesday.
        wi = wd;
        isWeekend = (wd == Calendar.SUNDAY || wd == Calendar.SATURDAY);
        // onDraw uses showsToday to choose drawDay over plain coloured text for the day number.
        showsToday = isToday(this.shownYear, this.shownMonth, this.shownDay);

        // DAY_OF_WEEK is 1-based, drawableRes is 0-based
        wi--;
        // Paired with the setInvalidate(false) at the end of onDraw.
        setInvalidate(true);
    }

    /**
     * Paints back to front, and each text sets its own typeface, colour and size before drawing,
     * because paint and textPaint are shared across all of them.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Stops in the layout editor before any calendarState or selectedDate access.
        if (isInEditMode()) {
            return;
        }

        if (!needsRedraw) {
            return;
        }

        // The background is inset horizontally by strokeWidth on both sides.
        paint.setColor(colors.backgroundColor());
        paint.setStyle(Paint.Style.FILL);
        float top = 0f;
        canvas.drawRect(strokeWidth, top, viewWidth - strokeWidth, viewHeight, paint);

        // Example: viewHeight 1610 and strokeWidth 10 give 6.2 × 1600 / 16 = 620 for the header.
        final float panelHeight = (6.2f * ((float) viewHeight - (float) strokeWidth)) / (float) 16;
        final RectF headerPanel = new RectF(strokeWidth, 0f, viewWidth - strokeWidth, panelHeight);
        final int headerTextColor = Color.parseColor("#8e8e93");

        // Header: corner labels, day number and the markers around it
        {
            // With a 620 header the margins are 31 and verticalStart is 155.
            final float marginX = headerPanel.height() * 0.05f;
            final float marginY = marginX;
            top = marginY;
            final float verticalStart = marginX * 5f;
            // Each corner box is a quarter of the header tall and half of it wide; with 620 × 1060
            // that is 155 by 530.
            float bottom = (headerPanel.height() * 4f) / (float) 16;
            float right = (headerPanel.width() * 8f) / (float) 16;
            // temp is the fill fraction handed to fitTextSize: 0.74 for calendarType 1 or 2, and
            // 0.64 otherwise.
            float temp = calendarState.calendarType == 2 || calendarState.calendarType == 1 ? 0.74f : 0.64f;
            RectF rect = new RectF(marginX, marginY, right, bottom);
            textPaint.setTypeface(layout.getCaptionTypeface());
            textPaint.setColor(headerTextColor);
            PaintUtils.fitTextSize(rect, temp, textPaint);
            // The left-hand corner boxes pass true to drawTextAligned and the right-hand ones pass
            // false.
            drawTextAligned(canvas, calendarState.getFixedDateName(selectedDate), rect, textPaint, true);

            // Mirrors the first box across the width, starting at viewWidth - right.
            rect = new RectF(viewWidth - right, top, viewWidth - marginX, bottom);
            textPaint.setTypeface(layout.getBannerTypeface());
            textPaint.setColor(headerTextColor);
            PaintUtils.fitTextSize(rect, temp, textPaint);
            String eventName = calendarState.getEventName(selectedDate);
            // When there is no event name, April dates fall back to a lookup keyed by the
            // formatted date.
            if (eventName.isEmpty() && shownMonth == Calendar.APRIL) {
                eventName = calendarState.getEventForKey(selectedDate.formatDate());
            }
            drawTextAligned(canvas, eventName, rect, textPaint, false);

            // Bottom-left box, inset 2.5 margins from the left, ending one margin above the header
            // bottom.
            rect = new RectF(marginX * 2.5f, headerPanel.height() - bottom, right, headerPanel.height() - top);
            textPaint.setTypeface(layout.getYearTypeface());
            textPaint.setColor(headerTextColor);
            PaintUtils.fitTextSize(rect, temp, textPaint);
            drawTextAligned(canvas, calendarState.toLocalDigits(shownYear), rect, textPaint, true);

            rect = new RectF(viewWidth - right, headerPanel.height() - bottom, viewWidth - marginX * 2.5f, headerPanel.height() - marginY);
            textPaint.setTypeface(layout.getMonthTypeface());
            textPaint.setColor(headerTextColor);
            PaintUtils.fitTextSize(rect, temp, textPaint);
            drawTextAligned(canvas, calendarState.getGregorianMonthName(shownMonth), rect, textPaint, false);

            // The day circle is 60% of the header height, centred horizontally and pushed down by
            // 6% of the height. With 620 that gives a diameter of 372 and a top of 310 − 186 +
            // 37.2 = 161.2.
            final float circleDiameter = headerPanel.height() * 0.6f;
            final float topY = (headerPanel.centerY() - (circleDiameter * 0.5f)) + (headerPanel.height() * 0.15f * 0.4f);
            bounds = new RectF(headerPanel.centerX() - (circleDiameter * 0.5f), topY, headerPanel.centerX() - (circleDiameter * 0.5f) + circleDiameter, topY + circleDiameter);

            // Today goes through drawDay; other days are painted as digits in the day colour,
            // fitted to half of bounds.
            String dayStr = calendarState.toLocalDigits(shownDay);
            if (showsToday) {
                drawDay(canvas, bounds, dayStr, false, layout.getDateTypeface());
            } else {
                textPaint.setTypeface(layout.getDateTypeface());
                textPaint.setColor(getDayColor(shownYear, shownMonth, shownDay));
                PaintUtils.fitTextSize(bounds, 0.5f, textPaint);
                drawCenteredText(canvas, dayStr, bounds, textPaint);
            }

            // Example with bounds.left 354 and markMargin 62: leftMarkerW = 292 × 0.84 = 245.28
            // and leftX = 46.72, so the marker sits just left of the circle.
            final float markMargin = headerPanel.height() * 0.1f;
            final float leftMarkerW = (bounds.left - markMargin) * 0.84f;
            final float markerHeight = bottom * 0.85f;
            final float leftX = (bounds.left - markMargin) - leftMarkerW;
            final float topY2 = bounds.centerY() - (markerHeight * 1.35f);
            final float bottomY = topY2 + markerHeight;

            RectF monthRect = new RectF(leftX, topY2, leftX + leftMarkerW, bottomY);
            textPaint.setTypeface(layout.getNoteTypeface());
            textPaint.setColor(Color.BLACK);
            // This box is sized from its height alone, without fitTextSize.
            textPaint.setTextSize(monthRect.height() * (temp * 0.8f));
            // An empty string is drawn when strings is null or isOffsetMatch is not 1.
            drawTextAligned(canvas, calendarState.strings != null && selectedDate.isOffsetMatch == 1 ? calendarState.strings.getRemarkLabel() : "", monthRect, textPaint, false);

            textPaint.setTypeface(layout.getSmallTypeface());
            textPaint.setTextSize(monthRect.height() * (temp * 0.8f));
            // The box starts 2.5% of centerY below the header centre and runs from verticalStart
            // to markMargin + leftMarkerW.
            RectF yearRect = new RectF(verticalStart, (headerPanel.centerY() + (headerPanel.centerY() * 0.025f)), markMargin + leftMarkerW, headerPanel.centerY() + (headerPanel.centerY() * 0.025f) + markerHeight);
            drawCenteredText(canvas, calendarState.strings != null ? calendarState.strings.getPeriodNames()[selectedDate.cycleIndex] : "", yearRect, textPaint);
            // This fit on monthRect sets the size for the day-name abbreviation drawn next, not
            // for the period name above.
            PaintUtils.fitTextSize(monthRect, temp * 0.8f, textPaint);

            RectF dayNameRect = new RectF(bounds.right + markMargin, yearRect.top, headerPanel.right - verticalStart, yearRect.top + markerHeight);
            drawCenteredText(canvas, calendarState.strings != null ? calendarState.strings.getDayNamesAbbrev()[selectedDate.weekdayIndex] : "", dayNameRect, textPaint);

            textPaint.setTypeface(layout.getNoteTypeface());
            textPaint.setTextSize(monthRect.height() * (temp * 0.8f));
            // yearRect is reused as the right-hand marker, mirroring monthRect on the other side
            // of the circle.
            yearRect = new RectF(bounds.right + markMargin, topY2, leftMarkerW + (bounds.right + markMargin), bottomY);
            drawTextAligned(canvas, calendarState.strings != null && selectedDate.isWeekdayMatch == 1 ? calendarState.strings.getLunarTermLabel() : "", yearRect, textPaint, true);
        }

        // With the numbers above, the band is 1600 × 3.4 / 16 = 340 tall and runs from 620 to 960.
        final float panelHeight2 = (3.4f * ((float) viewHeight - (float) strokeWidth)) / (float) 16;
        final RectF panel2 = new RectF(strokeWidth, panelHeight, viewWidth - strokeWidth, panelHeight + panelHeight2);

        paint.setColor(getDayColor(shownYear, shownMonth, shownDay));
        canvas.drawRect(panel2, paint);
        // Weekday band: weekday image, names and the cycle year
        {
            // Margins are 10% of the band height, which is 34 in the example.
            final float marginX = panel2.height() * 0.1f;
            final float marginY = marginX;
            float temp = calendarState.calendarType == 2 || calendarState.calendarType == 1 ? 0.74f : 0.6f;
            final float leftW = 4.4f;
            // The box is inset 2 px and reaches 4.4 sixteenths of the band width.
            RectF imgRect = new RectF(panel2.left + 2f, panel2.top + 2f, (panel2.width() * leftW) / (float) 16, panel2.bottom - 2f);
            paint.setColor(isWeekend ? colors.errorColor() : colors.borderColor());
            canvas.drawRect(imgRect, paint);

            // The image is decoded and scaled on every redraw, to the box size truncated to whole
            // pixels, without filtering.
            final Bitmap bitmapScaled = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(getResources(), drawableRes[wi]),
                    (int) imgRect.width(),
                    (int) imgRect.height(),
                    false);

            // The truncation to int leaves at most a pixel of slack, which this centring spreads
            // evenly.
            float centerX = imgRect.centerX() - (bitmapScaled.getWidth() * 0.5f);
            float centerY = imgRect.centerY() - (bitmapScaled.getHeight() * 0.5f);
            canvas.drawBitmap(bitmapScaled, centerX, centerY, paint);

            final float innerHeight = imgRect.height() * 8f / 16;
            // topInnerY is an offset added to imgRect.width() to get weekdayRect.right, so the
            // weekday name ends near 8.3 sixteenths of the width past the image.
            final float topInnerY = panel2.width() * 8.3f / 16;
            final RectF weekdayRect = new RectF(imgRect.right + marginX, panel2.top + marginY, imgRect.width() + topInnerY, imgRect.top + innerHeight);
            textPaint.setTypeface(layout.getWeekdayTypeface());
            textPaint.setColor(Color.WHITE);
            PaintUtils.fitTextSize(weekdayRect, temp, textPaint);
            drawTextAligned(canvas, calendarState.getWeekdayName(wi), weekdayRect, textPaint, true);

            // Date label in the band's bottom-left, taking 84% of innerHeight above the bottom
            // margin.
            RectF weekdayRect2 = new RectF(weekdayRect.left, panel2.bottom - (innerHeight * 0.84f), (weekdayRect.left + (topInnerY * 0.9f)) - marginX, panel2.bottom - marginY);
            textPaint.setTypeface(layout.getLabelTypeface());
            textPaint.setColor(Color.YELLOW);
            PaintUtils.fitTextSize(weekdayRect2, temp, textPaint);
            drawTextAligned(canvas, calendarState.getDateLabel(selectedDate), weekdayRect2, textPaint, true);

            final float italicsSpace = (panel2.width() * 2.5f) / (float) 16;
            // Example with a 1060 band from 10 to 1070: italicsSpace is 165.6, which puts the box
            // from 860.4 to 1036, starting at 671.
            RectF dayRect = new RectF((panel2.width() - italicsSpace) - marginX, 1.5f * marginY + panel2.top, (panel2.right - italicsSpace) - marginX + italicsSpace, panel2.top + innerHeight * 0.84f * 1.16f);
            textPaint.setTypeface(layout.getSmallTypeface());
            textPaint.setColor(Color.YELLOW);
            PaintUtils.fitTextSize(dayRect, temp, textPaint);
            // The int cast drops any fraction of sasanaYear.
            drawTextAligned(canvas, calendarState.toLocalDigits((int) selectedDate.sasanaYear), dayRect, textPaint, false);

            final float w = panel2.width() * 0.24f;
            final float h = panel2.height() * 8f / 16 * 0.84f;
            // Bottom-right box, 24% of the band wide and 0.84 × half the band tall.
            RectF holidayRect = new RectF(
                    (panel2.left + panel2.width()) - w,
                    panel2.bottom - h,
                    (panel2.right - marginX),
                    (panel2.bottom - marginY)
            );
            textPaint.setTypeface(layout.getErrorTypeface());
            textPaint.setColor(Color.YELLOW);
            textPaint.setTextSize((holidayRect.height() * (temp * 0.9f)));
            drawTextAligned(canvas, calendarState.getHolidayMarker(selectedDate), holidayRect, textPaint, false);
        }

        // Facts panel: title line, moon phase and the labels around it
        {
            // The bottom edge reduces to viewHeight - strokeWidth, so this panel takes whatever
            // height is left, 640 in the example.
            final RectF factPanel = new RectF(strokeWidth, panelHeight + panelHeight2, viewWidth - strokeWidth, (panelHeight + panelHeight2) + ((viewHeight - strokeWidth) - (panelHeight + panelHeight2)));

            final float marginX = factPanel.width() * 0.025f;
            final float marginY = marginX;

            // lineWeight is 28% of that height, 179.2 in the example; it sets the title line and
            // the side label heights.
            final float lineWeight = ((viewHeight - strokeWidth) - (panelHeight + panelHeight2)) * 0.28f;
            float temp = 0.54f;
            RectF inner = new RectF(factPanel.left + marginX, factPanel.top + marginY, factPanel.right - marginX, factPanel.top + lineWeight);
            textPaint.setTypeface(layout.getSubtitleTypeface());
            textPaint.setColor(colors.primaryColor());
            PaintUtils.fitTextSize(inner, temp, textPaint);
            drawCenteredText(canvas, calendarState.toLocalDigits((int) selectedDate.myanmarYear).concat(" - ").concat(calendarState.getMyanmarMonthName(selectedDate)).concat(" ").concat(calendarState.getMoonPhaseName(selectedDate)), inner, textPaint);

            // Example: (640 − 179.2 + 26.5) × 0.4 = 194.92 for the moon diameter, centred in the
            // space below the title line.
            final float width = (factPanel.height() - lineWeight + marginX) * 0.4f;

            final float posY = (factPanel.bottom - inner.bottom);
            final RectF moonRect = new RectF(
                    factPanel.left + ((factPanel.width() * 0.5f) - (width * 0.5f)),
                    inner.bottom + ((((posY) * 0.5f)) - (width * 0.5f)),
                    (factPanel.left + ((factPanel.width() * 0.5f) - (width * 0.5f))) + width,
                    (inner.bottom + ((((posY) * 0.5f)) - (width * 0.5f))) + width
            );

            // The cast drops any fraction before the phase is compared.
            int moonPhase = (int) selectedDate.moonPhase;
            // Values 1 and 3 draw a bitmap. Every other value draws a coloured circle showing
            // selectedDate.fortnightDay.
            if (moonPhase == 1 || moonPhase == 3) {
                final Bitmap bitmapScaled = loadMoonBitmap(moonPhase, moonRect.width(), moonRect.height());

                float centerX = moonRect.centerX() - (bitmapScaled.getWidth() * 0.5f);
                float centerY = moonRect.centerY() - (bitmapScaled.getHeight() * 0.5f);
                canvas.drawBitmap(bitmapScaled, centerX, centerY, paint);
            } else {
                // Filled in the same day colour as the band and the border.
                paint.setColor(getDayColor(shownYear, shownMonth, shownDay));
                canvas.drawCircle(moonRect.centerX(), moonRect.centerY(), (moonRect.width() * 0.5f), paint);
                textPaint.setTypeface(layout.getMoonTypeface());
                textPaint.setColor(Color.WHITE);
                PaintUtils.fitTextSize(moonRect, 0.5f, textPaint);
                drawCenteredText(canvas, calendarState.toLocalDigits((int) selectedDate.fortnightDay), moonRect, textPaint);
            }

            // The label under the moon takes 70% of the gap below it and is widened by that height
            // on each side.
            final float diameter = (factPanel.bottom - moonRect.bottom);
            final float height = diameter * 0.7f;

            RectF labelRect = new RectF(
                    factPanel.left + ((factPanel.width() * 0.5f) - (width * 0.5f)) - height,
                    ((factPanel.bottom - moonRect.bottom) * 0.1f) + moonRect.bottom,
                    (factPanel.left + ((factPanel.width() * 0.5f) - (width * 0.5f))) + width + height,
                    (((factPanel.bottom - moonRect.bottom) * 0.1f) + moonRect.bottom) + height
            );

            textPaint.setTypeface(layout.getCalligraphyTypeface());
            textPaint.setColor(Color.BLACK);

            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawCenteredText(canvas, calendarState.strings != null && selectedDate.isMonthStartA == 1 ? calendarState.strings.getCalendarTitle() : "", labelRect, textPaint);

            // The label above the moon takes 70% of the gap between the title line and the moon,
            // lifted by a 10% margin.
            final float factorY = (moonRect.top - inner.bottom) * 0.7f;

            final float innerMarginY = (moonRect.top - inner.bottom) * 0.1f;
            labelRect = new RectF(
                    labelRect.left,
                    (moonRect.top - factorY) - innerMarginY,
                    labelRect.right,
                    moonRect.top - innerMarginY
            );

            textPaint.setColor(Color.BLACK);
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawCenteredText(canvas, calendarState.strings != null && selectedDate.isMonthStartB == 1 ? calendarState.strings.getRestDayLabel() : "", labelRect, textPaint);

            // Side label left of the moon: 35% of the title width, 0.65 × lineWeight tall, centred
            // on the moon, with a gap of four innerMarginY.
            labelRect = new RectF(
                    moonRect.left - (innerMarginY * 4f) - (0.35f * inner.width()),
                    (moonRect.centerY() - ((lineWeight * 0.65f) * 0.5f)),
                    (moonRect.left - (innerMarginY * 4f) - (0.35f * inner.width())) + (0.35f * inner.width()),
                    (moonRect.centerY() - ((lineWeight * 0.65f) * 0.5f)) + (lineWeight * 0.65f)
            );

            textPaint.setColor(Color.BLACK);
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawTextAligned(canvas, calendarState.strings != null && selectedDate.isRestDay == 1 ? calendarState.strings.getYearLabel() : "", labelRect, textPaint, false);

            // Mirror of the left label, starting four innerMarginY right of the moon.
            labelRect = new RectF(
                    moonRect.right + (4f * innerMarginY),
                    (moonRect.centerY() - ((lineWeight * 0.65f) * 0.5f)),
                    (moonRect.right + (4f * innerMarginY)) + (0.35f * inner.width()),
                    (moonRect.centerY() - ((lineWeight * 0.65f) * 0.5f)) + (lineWeight * 0.65f)
            );

            textPaint.setColor(Color.BLACK);
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawTextAligned(canvas, calendarState.strings != null && selectedDate.isFastDay == 1 ? calendarState.strings.getSolarYearLabel() : "", labelRect, textPaint, true);

            final float labelHeight = lineWeight * 0.75f;

            final float width2 = inner.width() * 0.4f;

            // The right edge is an absolute x and not an offset from inner.left. Example:
            // inner.left 36.5 and width2 402.8 give a box from 76.78 to 362.52.
            labelRect = new RectF(
                    inner.left + (width2 * 0.1f),
                    inner.bottom + marginX,
                    width2 - (width2 * 0.1f),
                    inner.bottom + labelHeight + marginX
            );

            textPaint.setColor(Color.BLACK);
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawTextAligned(canvas, calendarState.getExtraLabel(selectedDate), labelRect, textPaint, true);

            // Same height as the previous box, and mirrored against inner.right.
            labelRect = new RectF(
                    inner.right - width2 + marginX + (width2 * 0.1f),
                    labelRect.top,
                    inner.right - (width2 * 0.1f),
                    labelRect.bottom
            );

            textPaint.setColor(Color.BLACK);
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawTextAligned(canvas, calendarState.strings != null && selectedDate.hasHolidayA == 1 ? calendarState.strings.getCycleLabel() : "", labelRect, textPaint, false);

            labelRect = new RectF(
                    inner.left,
                    (factPanel.bottom - marginX) - labelHeight,
                    width2,
                    (factPanel.bottom - marginX)
            );

            textPaint.setTypeface(layout.getNoteTypeface());
            // The occasion name is the only label in a fixed orange.
            textPaint.setColor(Color.parseColor("#E65100"));
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawTextAligned(canvas, calendarState.getOccasionName(selectedDate), labelRect, textPaint, true);

            labelRect = new RectF(
                    (factPanel.right) - (width2),
                    labelRect.top,
                    (factPanel.right) - marginX,
                    labelRect.bottom
            );

            textPaint.setColor(Color.BLACK);
            PaintUtils.fitTextSize(labelRect, 0.57f, textPaint);
            drawTextAligned(canvas, calendarState.getEventLabel(selectedDate), labelRect, textPaint, false);
        }

        // Outline in the day colour with a 2 px stroke. It leaves paint in STROKE style, which the
        // next pass resets to FILL at the start.
        int borderColor = getDayColor(shownYear, shownMonth, shownDay);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(strokeWidth, 0f, viewWidth - strokeWidth, viewHeight - strokeWidth, paint);
        setInvalidate(false);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN stores the time and position that ACTION_UP measures against.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                break;

            case MotionEvent.ACTION_UP:

                long currentTime = System.currentTimeMillis() - downTime;
                // scale holds the lift x and decides the swipe direction below.
                scale = motionEvent.getX();
                motionEvent.getY();

                // The check runs on every lift, taps included, before the tap or swipe is
                // classified.
                if (this.swipeListener == null) {
                    throw new RuntimeException("Need to implements OnTouchYearViewListener at "
                            .concat(YearView.class.toString()));
                }

                // Short tap without movement: click; otherwise horizontal swipe
                if (currentTime < 1000 && distance(this.startX, startY, motionEvent.getX(), motionEvent.getY()) < 50) {

                    int pressedKey = this.hitTest((int) motionEvent.getX(), (int) motionEvent.getY());
                    // A tap that hits nothing still returns true, without vibrating or calling the
                    // listener.
                    if (pressedKey > 0) {
                        vibrator.vibrate(10);

                        onItemClickListener.onItemClick(view, calendarState.selectedYear);
                    }

                    return true;
                } else if (this.startX < scale) {
                    vibrator.vibrate(10);

                    this.swipeListener.onSwipeLeftToRightListener(view);
                    return true;
                } else if (this.startX > scale) {
                    vibrator.vibrate(10);
                    this.swipeListener.onSwipeRightToLeftListener(view);
                    return true;
                }
            // A long press that lifts at the same x matches neither branch and falls through to
            // here.
            default:
                break;
        }

        // Returning true for every action keeps the later move and up events of the gesture coming
        // to this view.
        return true;
    }
}
