/*
 * Draws one day cell of a mini calendar for the date passed to setSelectedDate. When the theme
 * uses lunar dates, days with moon phase 1 or 3 show only a moon bitmap and other days show the
 * fortnight day; otherwise the cell shows the Gregorian day in local digits. Today's cell is
 * filled with primaryColor and other cells with white, and the text colour is chosen to match.
 */
package com.evtetia.kzl.shwecalendar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import calendar.core.CalendarViewUtils;
import app.calendar.astro.CalendarDate;
import app.calendar.view.DayCellView;
import app.util.PaintUtils;

public class ViewDayMiniCalendar extends DayCellView {
    /**
     * Only assigned by setSelectedDate, so that call must come before a draw when the theme uses
     * lunar dates.
     */
    public CalendarDate lunarDate;
    public boolean showsToday = false;

    public ViewDayMiniCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedDate(int year, int month, int day) {
        // year and month are kept here; getDayColor reads them back in
        // that order.
        this.year = year;
        this.month = month;
        this.selectedDay = day;
        // showsToday and lunarDate are worked out once per date change, so onDraw does no date
        // conversion of its own.
        this.showsToday = CalendarViewUtils.isToday(year, month, day);
        lunarDate = calendarState.toCalendarDate(year, month, day);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(isInEditMode())
            return;

        float canvasHeight = canvas.getHeight();
        float canvasWidth = canvas.getWidth();

        // The cell is inset by twice the stroke width on every side: with strokeWidth 2 on a
        // 100×80 canvas the rect is (4, 4, 96, 76).
        float cx = strokeWidth * 2;
        float cy = cx;
        float cw = canvasWidth - cx;
        float ch = canvasHeight - cy;

        // A fresh anti-aliased paint is made on each draw, so a colour or size set in one pass
        // never carries into the next.
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(cx, cy, cw, ch);
        textPaint.setTypeface(layout.getLinkTypeface());

        if (theme.useLunarDates) {
            // The cast drops any fraction of moonPhase before it is compared with the phase
            // numbers.
            int moonPhase = (int) lunarDate.moonPhase;
            // Phases 1 and 3 (full and new moon) draw only the centred moon bitmap, with no cell
            // background or text.
            if (moonPhase == 1 || moonPhase == 3) {
                Bitmap moon = loadMoonBitmap(moonPhase, rect.width(), rect.height());
                // Left and top are offset by half the bitmap size, so the bitmap's centre lands on
                // the rect's centre.
                canvas.drawBitmap(moon, rect.centerX() - 0.5f * moon.getWidth(),
                        rect.centerY() - 0.5f * moon.getHeight(), paint);
            } else {
                String msg = calendarState.toLocalDigits((int) lunarDate.fortnightDay);
                // When showsToday is true the cell uses primaryColor with secondaryColor text
                // instead of white with the weekday/weekend color.
                if (showsToday) {
                    drawCell(canvas, rect, primaryColor);
                    textPaint.setColor(secondaryColor);
                } else {
                    drawCell(canvas, rect, 0xFFFFFFFF);
                    textPaint.setColor(getDayColor(year, month, selectedDay));
                }

                PaintUtils.fitTextSize(rect, 0.4f, textPaint);
                drawCenteredText(canvas, msg, rect, textPaint);
            }
        } else {
            // Without lunar dates the cell shows selectedDay in local digits, coloured the same
            // way as the lunar branch.
            String num = calendarState.toLocalDigits(selectedDay);
            if(showsToday) {
                drawCell(canvas, rect, primaryColor);
                textPaint.setColor(secondaryColor);
            } else {
                drawCell(canvas, rect, 0xFFFFFFFF);
                textPaint.setColor(getDayColor(year, month, selectedDay));
            }

            PaintUtils.fitTextSize(rect, 0.4f, textPaint);
            drawCenteredText(canvas, num, rect, textPaint);
        }
    }
}
