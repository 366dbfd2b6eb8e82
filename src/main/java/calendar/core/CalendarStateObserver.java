package calendar.core;

/**
 * Marker interface; it declares no methods.
 */
public interface CalendarStateObserver {
}
