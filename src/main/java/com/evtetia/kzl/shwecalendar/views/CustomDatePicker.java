package com.evtetia.kzl.shwecalendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import calendar.core.CalendarHelper;

/**
 * A custom view for date picker.
 * NumberPicker contains EditText views which show the digits.
 * The app's default typeface and a fixed text size are applied to them when they are added.
 */
public class CustomDatePicker extends NumberPicker {
    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only EditText children are styled, and only once stringProvider is set; otherwise the child
     * keeps its default look. setTextSize(14) is in sp.
     */
    public final void applyTypeface(View childView) {
        CalendarHelper data = CalendarHelper.instance;
        if (childView instanceof EditText && data.stringProvider != null) {
            EditText editText = (EditText) childView;
            editText.setTypeface(data.stringProvider.getHintTypeface());
            editText.setTextSize(14);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) return;
    }

    @Override
    public void addView(View child) {
        // Every addView overload styles the child after it is attached, so the typeface is applied
        // whichever overload adds the digit field.
        super.addView(child);
        applyTypeface(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyTypeface(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyTypeface(child);
    }
}
