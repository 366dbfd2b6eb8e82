/*
 * Draws a date header cell: topText in small bold type near the top and the day number in large
 * bold type below it. Both are coloured by whether the date falls on a weekend. The weekday and
 * weekend colours come from the app's current calendar system, loaded in the constructor outside
 * edit mode. Callers set topText, year, month and day directly before the view is drawn.
 */
package com.evtetia.kzl.shwecalendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import calendar.core.CalendarHelper;
import app.theme.palette.ColorScheme;

import java.util.Calendar;

public class ViewEventDayAndWeekName extends View {
    public ColorScheme weekColors;
    public String topText = "";
    public int year;
    public int month;
    public int day;
    public float viewWidth;
    public float viewHeight;
    public float topHeight;

    public TextPaint textPaint;

    public ViewEventDayAndWeekName(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        if (!isInEditMode()) {
            CalendarHelper data = CalendarHelper.instance;
            weekColors = data.settings.getCalendarSystem();
        }
    }

    /**
     * Centres the text horizontally by half its width, then moves the baseline from the rect
     * centre by ascent times ratio. Ascent is negative, so a negative ratio moves the baseline
     * down: ascent -40 with ratio -0.25 puts it 10 px below centre.
     */
    public void drawCenteredText(Canvas canvas, String s, RectF rect, TextPaint tf, float ratio) {
        float tw = tf.measureText(s) * 0.5F;
        float ta = tf.getFontMetrics().ascent * ratio;
        float tx = rect.centerX() - tw;
        float ty = rect.centerY() + ta;
        canvas.drawText(s, tx, ty, tf);
    }

    // used for weekend/weekday color only
    public int getDayColor(int year, int month, int day) {
        int color;
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        // Calendar numbers Sunday 1 and Saturday 7, so those two days take shadowColor and the
        // rest take hintColor; month is zero-based, as Calendar expects.
        int weekDay = cal.get(Calendar.DAY_OF_WEEK);
        if (weekDay == 1 || weekDay == 7)
            color = weekColors.shadowColor();
        else
            color = weekColors.hintColor();
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();
        // Both text sizes derive from this value: a 160 px tall view gives topHeight 60, top text
        // at 27 px and the day number at 54 px.
        topHeight = 6f * viewHeight / 16f;
        if(isInEditMode())
            return;

        RectF topRect = new RectF(0 ,16, viewWidth, topHeight);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(topHeight * 0.45f);
        textPaint.setColor(getDayColor(year, month, day));
        drawCenteredText(canvas, topText, topRect, textPaint, -0.25F);

        RectF rect = new RectF(0 ,0, viewWidth, viewHeight);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(topHeight * 0.9f);
        textPaint.setColor(getDayColor(year, month, day));
        drawCenteredText(canvas, String.valueOf(day), rect, textPaint, -0.65F);
    }
}
