/*
 * Callback for EventDatabase writes: lastRowId carries the new rowid on INSERT and the event key
 * on DELETE.
 */
package app.calendar.db;

/**
 * Told by EventDatabase once an insert or delete has run.
 */
public interface EventListener {

    enum ChangeType {
        INSERT,
        DELETE
    }

    void onComplete(ChangeType changeType, String lastRowId);
}
