/*
 * Custom View holding drawing and lookup helpers for a calendar grid. These include centered and
 * edge-aligned text, a day cell drawn as a circle or a rectangle, hit tests against bounds and
 * dayBounds, scaled moon bitmaps, and weekend text colors. onDraw draws nothing itself: it only
 * refreshes the view size, cellHeight and the today colors from theme. setInvalidate copies
 * settings from the shared CalendarHelper into the fields the helpers read, so it must run before
 * the first onDraw, which dereferences theme. The view registers itself as its own touch listener
 * and consumes every event.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtetia.kzl.shwecalendar.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.burmese.fonts.AppSettings;
import app.burmese.fonts.FontSettings;
import app.theme.palette.ColorScheme;
import app.util.PaintUtils;
import calendar.core.CalendarHelper;
import calendar.core.CalendarStateObserver;

public class CalendarGridView extends View implements View.OnTouchListener, CalendarStateObserver {
    /**
     * Listener for a click on the item at a position.
     */
    public interface OnItemClickListener {
        /**
         * position is the item's index, as returned by indexOfDay.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Adds no methods to OnItemClickListener.
     */
    public interface ItemClickTarget extends OnItemClickListener {
    }

    public interface ExtendedItemClickListener extends OnItemClickListener {
    }

    /**
     * moon icons
     */
    public final int[] moonDrawables = new int[] { R.drawable.fullmoon, R.drawable.fullmoon2 };

    public float scale;

    public float startX;
    public float startY;
    public float viewWidth;
    public float viewHeight;

    public Vibrator vibrator;

    /**
     * Set in onDraw to (viewHeight − strokeWidth) × 1.8 / 16; for a height of 816 and a stroke of
     * 4, that is 812 × 1.8 / 16 = 91.35.
     */
    public float cellHeight;

    /**
     * Area tested by hitTest; null makes every test miss.
     */
    public RectF bounds;

    public float strokeWidth = 4f;

    /**
     * Copied from theme.showHolidays in setInvalidate. It selects which week columns
     * getTextPaintFor treats as weekend.
     */
    public boolean startsOnSunday = false;

    /**
     * Scratch calendar reused by getDayColor; isToday replaces it with a fresh instance.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Cell rectangles in item order; indexOfDay returns a position in this list.
     */
    public ArrayList<RectF> dayBounds = new ArrayList<>();

    /**
     * The shown date, with a zero-based month as in Calendar. A value of -1 means not set.
     */
    public int shownYear = -1;
    public int shownMonth = -1;
    public int shownDay = -1;
    public Paint paint;
    public TextPaint textPaint;
    public long downTime;

    /**
     * Copied from theme.showMoonDays; true draws day cells as circles, false as rectangles.
     */
    public boolean isCircular = true;
    public boolean needsRedraw = false;

    /**
     * Both colors are resolved from theme resource IDs on each onDraw and used by drawDay.
     */
    public int fillColor;
    public int strokeColor;

    public CalendarHelper calendarState = CalendarHelper.instance;
    public SwipeListener swipeListener = null;

    public AppSettings theme;
    public FontSettings layout;
    public ColorScheme colors;

    public CalendarGridView(Context context) {
        super(context);

        // A software layer makes this view draw into a software bitmap instead of through hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // onTouch returns true, so this view takes every touch event it receives.
        setOnTouchListener(this);
    }


    /**
     * Returns the distance in density-independent pixels: for example, dx = 30 and dy = 40 give 50
     * px, which is 25 at density 2.
     */
    public float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        float pixels = (float) Math.sqrt(dx * dx + dy * dy);
        float dpi = getResources().getDisplayMetrics().density;
        return pixels / dpi;
    }

    /**
     * draw text inside the rect, aligned to its left or right edge
     */
    public void drawTextAligned(Canvas canvas, String text, RectF rect, TextPaint paint, boolean toLeft) {
        // The baseline sits a quarter of the ascent below the rect's center; ascent is negative,
        // hence the negated padding. An ascent of −40 puts the baseline 10 px below the center.
        float textWidth = paint.measureText(text, 0, text.length());
        float ascent = paint.getFontMetrics().ascent;
        float padding = 0.25f;
        float extraHeight = ascent*-padding;
        float bottomEdge = rect.centerY() + extraHeight;

        float leftEdge = 0f;
        if (toLeft) {
            leftEdge = rect.left;
        }
        else {
            leftEdge = rect.right - textWidth;
        }

        canvas.drawText(text, leftEdge, bottomEdge, paint);
    }

    /**
     * draw text centered in the rect
     */
    public void drawCenteredText(Canvas canvas, String text, RectF targetRect, TextPaint paint) {
        // Measure it.
        float textWidth = paint.measureText(text);

        // Center it horizontally.
        float halfWidth = textWidth * .5f;
        float leftEdge = (targetRect.centerX() - halfWidth);

        // Center it vertically.
        float ascent = paint.getFontMetrics().ascent;
        // With an ascent of −40, the baseline lands 10 px below the center.
        float extraHeight = ascent * -.25f;
        float bottomEdge = targetRect.centerY() + extraHeight;

        // Actually draw the text on the canvas.
        canvas.drawText(text, leftEdge, bottomEdge, paint);
    }

    /**
     * draw single day cell with its background shape and text
     */
    public void drawDay(Canvas canvas, RectF rect, String text, boolean isToday, Typeface font) {
        // Fills the shape with fillColor and draws the text with strokeColor; text size is fitted
        // to the rect by PaintUtils.fitTextSize. Today's cell is drawn smaller. As a circle its
        // radius is 0.4 of the width instead of 0.5. As a rectangle it is inset to 80%, so a 100 ×
        // 100 cell at (0, 0) becomes 10–90 on both axes.
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(font);
        textPaint.setColor(strokeColor);
        PaintUtils.fitTextSize(rect, 0.5f, textPaint);
        float radiusScale = (isToday) ? 0.4f : 0.5f;
        if (isCircular) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() * radiusScale, paint);
        }
        else {
            if (isToday) {
                float width = rect.width() * 0.8f;
                float height = rect.height() * 0.8f;
                float left = rect.left + ((rect.width() - width) * 0.5f);
                float top = rect.top + ((rect.height() - height) * 0.5f);
                float right = left + width;
                float bottom = top + height;
                RectF foreground = new RectF(left, top, right, bottom);
                canvas.drawRect(foreground, paint);
            }
            else {
                canvas.drawRect(rect, paint);
            }
        }

        drawCenteredText(canvas, text, rect, textPaint);
    }

    /**
     * perform hit test against the bounds
     */
    public int hitTest(int x, int y) {
        // Returns 1 for a hit and −1 for a miss or a null bounds; it is not an index.
        if (bounds == null) {
            return -1;
        }

        if (bounds.contains(x, y)) {
            return 1;
        }

        return -1;
    }

    /**
     * find index of day
     */
    public int indexOfDay(int x, int y)
    {
        // Returns the first rect in list order that contains the point, or −1 if none does; the
        // scan holds the class-wide lock.
        synchronized (CalendarGridView.class) {
            int index = 0;
            for (RectF rect : dayBounds) {
                if (rect.contains(x, y)) {
                    return index;
                }
                ++index;
            }
        }
        return -1;
    }

    public Bitmap loadMoonBitmap(int moonPhase, float cellWidth, float cellHeight) {
        // Phase 1 picks the first drawable and any other phase the second. The resource is decoded
        // and scaled on every call, with the float sizes truncated to ints.
        int index = (moonPhase == 1) ? 0 : 1;
        int drawable = moonDrawables[index];
        Bitmap original = BitmapFactory.decodeResource(getResources(), drawable);
        return Bitmap.createScaledBitmap(original, (int)cellWidth, (int)cellHeight, false);
    }

    /**
     * color of day
     */
    public int getDayColor(int year, int month, int day)
    {
        // clear() drops leftover time fields before month (zero-based) and day are set. Sundays
        // and Saturdays get shadowColor; all other days get hintColor.
        calendar.clear();
        calendar.set(year, month,  day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int color = (dayOfWeek != Calendar.SUNDAY && dayOfWeek != Calendar.SATURDAY) ? colors.hintColor() : colors.shadowColor();
        return color;
    }

    // dayOfWeek is the zero-based column within the week row
    public TextPaint getTextPaintFor(int dayOfWeek)
    {
        // When the week starts on Sunday, columns 0 and 6 are weekend; otherwise columns 5 and 6
        // are (≥ 5). The shared textPaint is recolored and returned, so callers receive the same
        // object each time.
        boolean blackText = (startsOnSunday) ?
                (dayOfWeek == 0) || (dayOfWeek == 6) :
                ((dayOfWeek >= 5));
        if (blackText) {
            textPaint.setColor(colors.shadowColor());
        }
        else {
            textPaint.setColor(colors.hintColor());
        }
        return textPaint;
    }

    public boolean isToday(int year, int month, int day)
    {
        // Compares against the current date with a zero-based month, and leaves calendar pointing
        // at the new instance.
        calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        return (y == year && m == month && d == day);
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // get total height and width
        viewHeight = (float) getHeight();
        viewWidth = (float) getWidth();
        cellHeight = (viewHeight - strokeWidth) * 1.8f / 16f;
        fillColor = ContextCompat.getColor(getContext(), theme.todayBackgroundColor);
        strokeColor = ContextCompat.getColor(getContext(), theme.todayTextColor);
    }

    public void setInvalidate(boolean invalidate) {
        // Pulls settings, colors and strings from calendarState. Without this call, theme and
        // colors stay null for onDraw and the color helpers. Only a true argument triggers
        // invalidate().
        theme = calendarState.settings;
        startsOnSunday = theme.showHolidays;
        isCircular = theme.showMoonDays;
        colors = theme.getCalendarSystem();
        layout = calendarState.stringProvider;
        needsRedraw = invalidate;
        if (invalidate) {
            invalidate();
        }
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev) {
        // Returning true consumes each event, so no other handler sees it.
        return true;
    }
}
