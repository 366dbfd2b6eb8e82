/*
 * Static helpers for calendar views. They build a two-color text ColorStateList that reacts to
 * focus and press, read today's year, month and day from the default Calendar, and run a slide-out
 * animation that removes a child from its FrameLayout when it ends.
 */
package calendar.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Calendar;

public final class CalendarViewUtils {

    public static ColorStateList createTextColorList(int defaultColor, int activeColor) {
        // The first matching state set wins, so order matters here. Any pressed state uses
        // activeColor, while focused-but-not-pressed and the empty fallback set use defaultColor.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused, -android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_focused, android.R.attr.state_pressed},
                new int[0]
        };
        int[] colors = new int[]{defaultColor, activeColor, activeColor, defaultColor};
        return new ColorStateList(states, colors);
    }

    public static int[] getTodayFields() {
        int[] result = new int[3];
        Calendar cal = Calendar.getInstance();
        result[0] = cal.get(Calendar.YEAR);
        // MONTH is zero-based, so callers of isToday must pass January as 0.
        result[1] = cal.get(Calendar.MONTH);
        result[2] = cal.get(Calendar.DAY_OF_MONTH);
        return result;
    }

    public static boolean isToday(int formYear, int formMonth, int formDay) {
        int[] todayFields = getTodayFields();
        return formYear == todayFields[0] && formMonth == todayFields[1] && formDay == todayFields[2];
    }

    /**
     * Animates X from a quarter of color to animationTrans and Y from a quarter of velocity to 0
     * over 500 ms, and returns that duration; color 100 starts X at 25. The class lock covers only
     * setting up and starting the animator, not the run itself.
     */
    public static long animateViewOut(final View view, int color, int velocity, int animationTrans, final FrameLayout layout, final int viewIndex) {
        synchronized (CalendarViewUtils.class) {
            long duration = 500;
            PropertyValuesHolder tX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (color * 0.5f) / 2, animationTrans);
            PropertyValuesHolder tY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (velocity * 0.5f) / 2, 0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, tX, tY);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes the child at the viewIndex passed in, not the animated view's
                    // position at the time the animation ends.
                    layout.removeViewAt(viewIndex);
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            animator.setDuration(duration);
            animator.start();
            return duration;
        }
    }
}
