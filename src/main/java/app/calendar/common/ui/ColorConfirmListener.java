/*
 * Copies the index that ColorPickListener left in pendingColorIndex into selectedColorIndex on OK.
 * A cancelled dialog never runs this, so the saved colour stays as it was.
 */
package app.calendar.common.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivityEvent;

/**
 * Event colour dialog OK handler: commits the pending pick.
 */
public class ColorConfirmListener implements DialogInterface.OnClickListener {

    public final ActivityEvent activity;

    public ColorConfirmListener(ActivityEvent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // buildEventFromForm reads selectedColorIndex.
        activity.selectedColorIndex = activity.pendingColorIndex;
    }
}
