package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityPublicHolidays;

/**
 * Cancel/negative handler for an {@link ActivityPublicHolidays} dialog.
 * Dismisses the dialog without any state change.
 */
public class HolidayDismissListener implements DialogInterface.OnClickListener {

	/**
	 * The activity is not kept.
	 */
	public HolidayDismissListener(ActivityPublicHolidays activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Closes the dialog and changes nothing.
		dialog.dismiss();
	}
}
