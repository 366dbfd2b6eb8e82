/*
 * Stores the tapped choice's position as languageIndex on the setting activity; nothing is shown
 * or saved until LanguageConfirmListener reads that index on OK.
 */
package app.calendar.ui;

import android.content.DialogInterface;

import com.evtetia.kzl.shwecalendar.ActivitySetting;

/** Records the selected language index. */
public class LanguageSelectListener implements DialogInterface.OnClickListener {

    public final ActivitySetting activity;

    public LanguageSelectListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.languageIndex = which;
    }
}
