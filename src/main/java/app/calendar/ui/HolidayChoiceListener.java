package app.calendar.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import com.evtetia.kzl.shwecalendar.ActivityPublicHolidays;

/**
 * Holiday-label single-choice OK handler for {@link ActivityPublicHolidays}.
 * Maps the currently checked radio button to its choice index.
 */
public class HolidayChoiceListener implements DialogInterface.OnClickListener {

	public final ActivityPublicHolidays activity;
	public final View view;

	public HolidayChoiceListener(ActivityPublicHolidays activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// store the checked choice and apply it
		ActivityPublicHolidays act = activity;
		// Stores the checked index and applies it. When no button is checked, -1 is passed on.
		act.sortIndex = getCheckedRadio(act, view);
		ActivityPublicHolidays.applySelectedSort(activity, activity.sortIndex);
	}

	/**
	 * Returns the index (within {@code sortRadioIds}) of the currently checked radio button,
	 * or {@code -1} if none is checked.
	 */
	private int getCheckedRadio(ActivityPublicHolidays act, View v) {
		// Counts positions in sortRadioIds, not view ids. The first checked button wins, and every
		// id must resolve to a RadioButton in v.
		int checkedItem = 0;
		for (Integer resId : act.sortRadioIds) {
			RadioButton rad = (RadioButton) v.findViewById(resId);
			if (rad.isChecked()) {
				return checkedItem;
			}
			checkedItem++;
		}
		return -1;
	}
}
