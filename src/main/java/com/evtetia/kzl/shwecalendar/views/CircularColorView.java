/*
 * Draws a swatch that fills the view as a circle or a rectangle in fillColor. Unless noMark is
 * set, it then centres a mark over the swatch in markColor: a check glyph when checked is not -1,
 * otherwise the digit 1. Both setters take colour resource IDs, resolve them, and request a
 * redraw.
 */
package com.evtetia.kzl.shwecalendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import app.calendar.view.CenteredTextView;

public class CircularColorView extends CenteredTextView {

    public boolean noMark = false;
    public boolean circular = true;
    public int markColor = 0xFFFFFFFF;
    /**
     * Only compared against -1 in onDraw: -1 draws the digit 1, and any other value draws the
     * check glyph.
     */
    public int checked = -1;
    public int fillColor;

    public CircularColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set a solid color for this view.
     */
    public void setSolidColor(boolean isCircular, int color) {
        noMark = true;
        circular = isCircular;
        // color is a colour resource ID, resolved to an ARGB value here; markColor keeps its
        // previous value because noMark hides the mark.
        fillColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    /**
     * Set a fill color and a mark color for this view.
     */
    public void setMarkedColors(boolean isCircular, int color, int checked, int markColor) {
        this.checked = checked;
        this.markColor = ContextCompat.getColor(getContext(), markColor);

        fillColor = ContextCompat.getColor(getContext(), color);
        noMark = false;
        circular = isCircular;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isInEditMode())
            return;

        float w = canvas.getWidth();
        float h = canvas.getHeight();

        paint.setColor(fillColor);
        // The radius is half the width, so a 40×60 view gets a circle of radius 20 centred at (20,
        // 30).
        if(circular)
            canvas.drawCircle(0.5f*w, 0.5f*h, 0.5f*w, paint);
        else
            canvas.drawRect(0f, 0f, w, h, paint);

        if(!noMark) {
            textPaint.setColor(markColor);
            // Mark height scales with the view: a 40 px tall view gets 18 px text.
            textPaint.setTextSize(0.45f * h);
            RectF rect = new RectF(0f, 0f, w, h);

            if (checked != -1) {
                drawCenteredText(canvas, "\u2713", rect, textPaint);
            } else {
                drawCenteredText(canvas, "1", rect, textPaint);
            }
        }
    }
}
