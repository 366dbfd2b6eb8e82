/*
 * Lets ActivityEvent close itself after a write. insertEvent and deleteEvent call this listener
 * before they return, so the activity is already finishing when they do, as the tests check with
 * isFinishing.
 */
package app.calendar.ui;

import app.calendar.db.EventListener;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

public class EventInsertCallback implements EventListener {
    public final ActivityEvent currentActivity;

    public EventInsertCallback(ActivityEvent eventActivity) {
        this.currentActivity = eventActivity;
    }

    @Override
    public void onComplete(EventListener.ChangeType changeType, String lastRowId) {
        // Closes the event screen once the database change completes, whatever the change type.
        currentActivity.finish();
    }
}
