/*
 * Turns the checked repeat days into a stored code list and a button label when the dialog's OK is
 * pressed, walking the checkbox flags with one index shared by the short labels and the day codes.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

import calendar.core.FontChangeListener;

/**
 * Repeat-days picker OK handler for {@link ActivityEvent}.
 */
public class EventRepeatListener implements DialogInterface.OnClickListener {

	/** Host activity. */
    public final ActivityEvent activity;

    public EventRepeatListener(ActivityEvent activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The copy lets repeatChecked change later without touching selectedDays.
		activity.selectedDays = (boolean[]) activity.repeatChecked.clone();
		boolean[] selDays = activity.repeatChecked;
		int nbDays = selDays.length;
		int iS = 0, k = 0;
		String fixedDatesSel = "", availableDaysSel = "";
		// Position k indexes repeatShortLabels and REPEAT_DAY_CODES in step, so both need at least
		// as many entries as repeatChecked.
		for (boolean checked : selDays) {
			if (checked) {
				// Append the day name
				availableDaysSel = availableDaysSel
						.concat(activity.repeatShortLabels[k]).concat(",");
				// Update repeat string
				fixedDatesSel = fixedDatesSel
						.concat(String.valueOf(FontChangeListener.REPEAT_DAY_CODES[k]))
						.concat(",");
				iS++;
			}
			k++;
		}

		activity.repeatDays = "";
		if (fixedDatesSel.length() > 0) {
			activity.repeatDays = fixedDatesSel.substring(0,
					fixedDatesSel.length() - 1);
		}

		String dateTxt = "";
		// The all-checked test runs first, so an empty array, where iS and the length are both 0,
		// reads "Everyday".
		if (iS == activity.selectedDays.length) {
			dateTxt = "Everyday";
		} else if (iS == 0) {
			dateTxt = "Never";
		} else {
			dateTxt = availableDaysSel.substring(0,
					availableDaysSel.length() - 1);
		}
		activity.repeatButton.setText(dateTxt);
	}
}
