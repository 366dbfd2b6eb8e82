/*
 * Custom View carrying three tables of color resource IDs and a centered-text helper. It does not
 * override onDraw, so it paints nothing of its own. The tables hold resource IDs, not colors;
 * resolve them with ContextCompat.getColor before painting. All three have twelve entries, so one
 * index from 0 to 11 selects from any of them.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evtetia.kzl.shwecalendar.R;

import calendar.core.CalendarHelper;

public class CenteredTextView extends View {

    /**
     * Indexes 0–11; the entries are resource IDs, not color values.
     */
    public static final Integer[] eventTitleColors =
            {
                    R.color.colorEventTitle1,
                    R.color.colorEventTitle2,
                    R.color.colorEventTitle3,
                    R.color.colorEventTitle4,
                    R.color.colorEventTitle5,
                    R.color.colorEventTitle6,
                    R.color.colorEventTitle7,
                    R.color.colorEventTitle8,
                    R.color.colorEventTitle9,
                    R.color.colorEventTitle10,
                    R.color.colorEventTitle11,
                    R.color.colorEventTitle12
            };

    public static final Integer[] todayTextColors =
            {
                    R.color.colorTextToday1,
                    R.color.colorTextToday2,
                    R.color.colorTextToday3,
                    R.color.colorTextToday4,
                    R.color.colorTextToday5,
                    R.color.colorTextToday6,
                    R.color.colorTextToday7,
                    R.color.colorTextToday8,
                    R.color.colorTextToday9,
                    R.color.colorTextToday10,
                    R.color.colorTextToday11,
                    R.color.colorTextToday12
            };

    public static final Integer[] todayBackgroundColors =
            {
                    R.color.colorBackgroundToday1,
                    R.color.colorBackgroundToday2,
                    R.color.colorBackgroundToday3,
                    R.color.colorBackgroundToday4,
                    R.color.colorBackgroundToday5,
                    R.color.colorBackgroundToday6,
                    R.color.colorBackgroundToday7,
                    R.color.colorBackgroundToday8,
                    R.color.colorBackgroundToday9,
                    R.color.colorBackgroundToday10,
                    R.color.colorBackgroundToday11,
                    R.color.colorBackgroundToday12
            };

    public Paint paint;
    public TextPaint textPaint;

    public CenteredTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Software layer, as in the other calendar views.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        CalendarHelper calendarState = CalendarHelper.instance;
    }

    /**
     * Centers horizontally by half the measured width and puts the baseline a quarter of the
     * ascent below the center. For text 60 px wide and a rect with centerX 100, the left edge is
     * 70; an ascent of −40 gives centerY + 10.
     */
    public void drawCenteredText(Canvas canvas, String text, RectF targetRect, TextPaint paint)
    {
        // Measure it.
        float textWidth = paint.measureText(text);

        // Center it horizontally.
        float halfWidth = textWidth * .5f;
        float leftEdge = (targetRect.centerX() - halfWidth);

        // Center it vertically.
        float ascent = paint.getFontMetrics().ascent;
        float extraHeight = ascent * -.25f;
        float bottomEdge = targetRect.centerY() + extraHeight;

        // Actually draw the text on the canvas.
        canvas.drawText(text, leftEdge, bottomEdge, paint);
    }

}
