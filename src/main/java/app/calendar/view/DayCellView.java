/*
 * View base class with helpers for drawing one day cell: centered text, a fill shape, moon bitmaps
 * and weekend colors. Both constructors call initialize, which reads theme, strings and colors
 * from the shared CalendarHelper. In edit mode this is skipped, so theme and colorScheme stay null
 * there, and drawCell, getDayColor and getTextPaintFor need a view created outside edit mode.
 * textPaint stays null until getTextPaintFor assigns it.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evtetia.kzl.shwecalendar.R;

import java.util.Calendar;

import app.burmese.fonts.AppSettings;
import app.burmese.fonts.FontSettings;
import app.theme.palette.ColorScheme;
import calendar.core.CalendarHelper;

public class DayCellView extends View {

    public Paint paint;
    public TextPaint textPaint;
    public float viewWidth;
    public float viewHeight;
    public int year;
    public int month;
    public int primaryColor;
    public int selectedDay;
    public Vibrator vibrator;
    public CalendarHelper calendarState = CalendarHelper.instance;

    public boolean startsOnSunday = false;
    public int secondaryColor;
    public float strokeWidth = 4f;
    public final int[] moonDrawables = new int[] { R.drawable.fullmoon, R.drawable.fullmoon2 };

    public ColorScheme colorScheme;
    public AppSettings theme;
    public FontSettings layout;

    /**
     * Baseline a quarter of the ascent below the center; an ascent of −40 gives centerY + 10.
     */
    public void drawCenteredText(Canvas canvas, String text, RectF targetRect, TextPaint paint) {
        float textWidth = paint.measureText(text);
        float halfWidth = textWidth * 0.5f;
        float leftEdge = targetRect.centerX()-halfWidth;
        float ascent = paint.getFontMetrics().ascent;
        float extraHeight = ascent*-.25f;
        float bottomEdge = targetRect.centerY() + extraHeight;
        canvas.drawText(text, leftEdge, bottomEdge, paint);
    }

    public void drawCell(Canvas canvas, RectF targetRect, int color) {
        // Builds a new Paint on each call. A circle with a radius of half the width is drawn when
        // theme.showMoonDays is set, a full rectangle otherwise.
        Paint cell = new Paint(Paint.ANTI_ALIAS_FLAG);
        cell.setStyle(Paint.Style.FILL);
        cell.setColor(color);
        if (theme.showMoonDays) {
            float center_x = targetRect.centerX();
            float center_y = targetRect.centerY();
            float radius = targetRect.width() * 0.5f;
            canvas.drawCircle(center_x, center_y, radius, cell);
        }
        else {
            canvas.drawRect(targetRect, cell);
        }
    }

    public Bitmap loadMoonBitmap(int moonPhase, float cellWidth, float cellHeight) {
        // Phase 1 maps to the first drawable and any other phase to the second; the bitmap is
        // decoded and scaled to the truncated cell size on every call.
        int index = (moonPhase == 1) ? 0 : 1;
        int drawable = moonDrawables[index];
        Bitmap original = BitmapFactory.decodeResource(getResources(), drawable);
        return Bitmap.createScaledBitmap(original, (int)cellWidth, (int)cellHeight, false);
    }

    public int getDayColor(int year, int month, int day)
    {
        // A fresh instance keeps the current time of day, which does not affect DAY_OF_WEEK; month
        // is zero-based. Saturday and Sunday get shadowColor.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month,  day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int color = (dayOfWeek != Calendar.SUNDAY && dayOfWeek != Calendar.SATURDAY) ? colorScheme.hintColor() : colorScheme.shadowColor();
        return color;
    }

    // dayOfWeek is the zero-based column within the week row
    public TextPaint getTextPaintFor(int dayOfWeek)
    {
        // Creates a new paint on each call and stores it in textPaint; only its color is set.
        // Weekend columns are 0 and 6 for a Sunday start, otherwise 5 and 6.
        TextPaint forText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint = forText;
        boolean blackText = (startsOnSunday) ?
            (dayOfWeek == 0) || (dayOfWeek == 6) :
            ((dayOfWeek >= 5));
        if (blackText) {
            forText.setColor(colorScheme.shadowColor());
        }
        else {
            forText.setColor(colorScheme.hintColor());
        }
        return textPaint;
    }

    public final void initialize(Context context) {

        // Software layer, as in the other calendar views.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The layout preview runs in edit mode, where calendarState's settings are not read.
        if (!isInEditMode()) {
            theme = calendarState.settings;
            layout = calendarState.stringProvider;
            colorScheme = theme.getCalendarSystem();

            // showHolidays is used as the Sunday-start flag, as in CalendarGridView.
            startsOnSunday = theme.showHolidays;
            primaryColor = ContextCompat.getColor(getContext(), theme.todayBackgroundColor);
            secondaryColor = ContextCompat.getColor(getContext(), theme.todayTextColor);
        }
    }

    public DayCellView(Context context) {
        super(context);
        initialize(context);
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

}
