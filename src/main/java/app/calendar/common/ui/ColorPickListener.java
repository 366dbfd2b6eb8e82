/*
 * Handles a tap on one swatch of the event colour dialog. It repaints every swatch plain, draws
 * the tapped one marked and stores its position as pendingColorIndex on the activity, where
 * nothing is saved yet.
 */
package app.calendar.common.ui;

import android.view.View;

import com.evtetia.kzl.shwecalendar.ActivityEvent;
import com.evtetia.kzl.shwecalendar.views.CircularColorView;

import app.calendar.view.CenteredTextView;

import java.util.Arrays;

/**
 * Swatch tap in the event colour dialog: marks the tapped swatch and keeps it as the pending pick.
 */
public class ColorPickListener implements View.OnClickListener {

    public final ActivityEvent activity;
    /**
     * The inflated colour dialog layout, searched by id so every swatch can be repainted.
     */
    public final View dialogView;

    public ColorPickListener(ActivityEvent activity, View dialogView) {
        this.activity = activity;
        this.dialogView = dialogView;
    }

    /**
     * Swatch k is painted with eventTitleColors[k], so colorViewIds and eventTitleColors must
     * share positions; the third id in colorViewIds gives index 2 and the third colour.
     */
    @Override
    public void onClick(View v) {
        // The swatch position comes from the view id; only swatches get this listener.
        int index = Arrays.asList(activity.colorViewIds).indexOf(v.getId());
        // Every swatch is repainted plain, then the tapped one is marked.
        for (int k = 0; k < activity.colorViewIds.length; k++) {
            ((CircularColorView) dialogView.findViewById(activity.colorViewIds[k]))
                    .setSolidColor(true, CenteredTextView.eventTitleColors[k]);
        }
        ((CircularColorView) v).setMarkedColors(true, CenteredTextView.eventTitleColors[index], index, android.R.color.white);
        // ColorConfirmListener commits this pick on OK.
        activity.pendingColorIndex = index;
    }
}
