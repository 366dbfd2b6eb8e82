package app.calendar.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.burmese.fonts.AppSettings;
import app.calendar.db.EventDatabase;
import calendar.core.CalendarHelper;

/**
 * Base class for settings-style activities that load the stored
 * {@link AppSettings} on creation.
 */
public abstract class BaseSettingsActivity extends AppCompatActivity {

	public CalendarHelper settings = CalendarHelper.instance;
	public Toolbar toolbar;
	public AppSettings s;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs right after super.onCreate, so s and CalendarHelper are filled before subclass
		// setup continues.
		loadSettings();
	}

	/**
	 * Loads the stored {@link AppSettings} from the database (creating them if
	 * missing) and applies them to {@link CalendarHelper}.
	 */
	public final void loadSettings() {
		EventDatabase db = EventDatabase.getInstance(this);
		// Uses the same key, 1980, as the other settings loader. The defaults are saved on the
		// first run.
		s = db.loadSetting(1980);
		if (s == null) {
			s = AppSettings.getInstance();
			db.saveSetting(s);
		}
		settings.setSettings(getApplicationContext(), s);
	}
}
