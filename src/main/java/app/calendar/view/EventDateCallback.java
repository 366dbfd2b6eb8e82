/*
 * Empty listener type for DatePickerDialogFragment, which casts it to ActivityEvent before calling
 * it.
 */
package app.calendar.view;

public interface EventDateCallback {
}
