package com.evtetia.kzl.shwecalendar.widgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * BroadcastReceiver for the daily widget's today, update, previous and next actions.
 *
 */
public class ShweWidgetBroadcast extends BroadcastReceiver {

    /**
     * Receive Broadcast and update the daily widget for the requested date.
     * @param context Application's context
     * @param intent Intent carrying the widget action and the selected date
     **/
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action is ignored, and unknown actions match no case and do nothing.
        if (action == null) return;

        switch (action) {
            case "com.shwecalendar.kzl.intent.action.TODAY_WDIGET":
                // A new provider per broadcast still sees the shared date, so state carries
                // between broadcasts.
                ShweDailyWidget widget = new ShweDailyWidget();
                widget.selectedDate.refresh();
                widget.updateYear(widget.selectedDate.year);
                widget.updateWidget(context);
                break;
            // UPDATE redraws whatever date is currently held, without resetting to today.
            case "com.shwecalendar.kzl.intent.action.UPDATE_WIDGET":
                (new ShweDailyWidget()).updateWidget(context);
                break;
            case "com.shwecalendar.kzl.intent.action.PREVIOUS_WDIGET": {
                ShweDailyWidget previousWidget = new ShweDailyWidget();
                previousWidget.readDateFromIntent(intent);
                int pday = previousWidget.selectedDate.day;
                // The date from the intent is shifted by one day through the Calendar rollover, so
                // day 1 goes to the previous month's last day.
                previousWidget.setDayOfMonth(pday - 1);
                previousWidget.updateWidget(context);
                break;
            }
            case "com.shwecalendar.kzl.intent.action.NEXT_WDIGET": {
                ShweDailyWidget nextWidget = new ShweDailyWidget();
                nextWidget.readDateFromIntent(intent);
                int nday = nextWidget.selectedDate.day;
                nextWidget.setDayOfMonth(nday + 1);
                nextWidget.updateWidget(context);
                break;
            }
        }
    }
}
