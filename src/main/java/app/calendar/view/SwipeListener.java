/*
 * Callbacks for a horizontal swipe in either direction, stored by
 * CalendarGridView.setSwipeListener.
 */
package app.calendar.view;

import android.view.View;

public interface SwipeListener {
    void onSwipeRightToLeftListener(View view);
    void onSwipeLeftToRightListener(View view);
}
