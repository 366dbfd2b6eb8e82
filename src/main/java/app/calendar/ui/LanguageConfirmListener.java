package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

import app.burmese.fonts.AppSettings;
import app.calendar.util.CalendarTypeResolver;

/**
 * Applies the language setting after OK is pressed.
 */
public class LanguageConfirmListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public LanguageConfirmListener(ActivitySetting activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // languageIndex indexes both languageOptions and the values() array below. Both must list
        // the same options in the same order, and the result is saved at once.
        activity.languageText.setText(activity.languageOptions[activity.languageIndex]);
        AppSettings s = activity.s;
        s.viewMode = CalendarTypeResolver.languageValues()[activity.languageIndex];
        activity.saveSetting(activity.s);
    }
}
