/*
 * Sizes text to fit a rectangle's height: a rect 40 high with ratio 0.5 gives the paint size 20.
 */
package app.util;

import android.graphics.Paint;
import android.graphics.RectF;

public final class PaintUtils {

    /**
     * Sets the text size to the given share of the rectangle's height; the width is not checked.
     */
    public static void fitTextSize(RectF rect, float ratio, Paint paint) {
        paint.setTextSize(rect.height() * ratio);
    }
}
