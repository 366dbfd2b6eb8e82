/*
 * Holds the activity and the month view it was built for, and serves as that view's swipe listener
 * without adding methods.
 */
package app.calendar.ui;

import app.calendar.view.MonthView;

public class CalendarHost implements MonthView.OnSwipeListener {
    public final MonthView swipeView;
    public final BaseActivity owner;

    public CalendarHost(BaseActivity activity, MonthView monthView) {
        this.owner = activity;
        this.swipeView = monthView;
    }
}
