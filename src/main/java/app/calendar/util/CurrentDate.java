/*
 * Keeps today's year, month and day in one shared instance made at class load; all three stay 0
 * until refresh copies CalendarViewUtils.getTodayFields.
 */
package app.calendar.util;

import calendar.core.CalendarViewUtils;

public class CurrentDate {

	public int year,month,day;
	public static final CurrentDate INSTANCE;
	
	static {
		try {
			INSTANCE = new CurrentDate();
		} catch (Exception e) {
			throw new RuntimeException("Exception occured in creating singleton instance");
		}
	}
	
	public void refresh() {
		int[] dates = CalendarViewUtils.getTodayFields();
		year = dates[0];
		month = dates[1];
		day = dates[2];
	}
}
