package app.calendar.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evtetia.kzl.shwecalendar.R;

import app.burmese.fonts.AppSettings;
import app.calendar.db.EventDatabase;
import calendar.core.CalendarHelper;

/**
 * Shared base class for calendar activities: toolbar binding and settings loading.
 */
public abstract class BaseCalendarActivity extends AppCompatActivity {

	// ── Shared UI elements ──────────────────────────────────────────────────

	public ProgressBar pBarEvent;
	public CalendarHelper settings = CalendarHelper.instance;
	/**
	 * Bound to the looper of the thread that builds the activity.
	 */
	public Handler handler = new Handler();

	// ── Lifecycle hooks ─────────────────────────────────────────────────────

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// ── Toolbar setup ───────────────────────────────────────────────────────

	/**
	 * Binds the shared {@code R.id.toolbar} widget, applies the theme colour,
	 * and retrieves the {@code pBarEvent} progress bar.
	 */
	public void setupToolbar() {
		// Call after setContentView. The layout must hold R.id.toolbar, which is dereferenced
		// below, and R.id.pBarEvent, which later code hides.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// Settings must already be loaded, because the colour comes from the current calendar
		// system.
		toolbar.setBackgroundColor(settings.settings.getCalendarSystem().primaryColor());
		pBarEvent = (ProgressBar) findViewById(R.id.pBarEvent);
	}

	// ── Settings helpers ────────────────────────────────────────────────────

	/**
	 * Loads (or creates) the persisted {@link AppSettings} from
	 * {@link EventDatabase} and applies them to {@link CalendarHelper}.
	 */
	public void loadCalendar() {
		EventDatabase db = EventDatabase.getInstance(this);
		// Settings live under the fixed key 1980. On the first run the defaults are saved so later
		// loads find them.
		AppSettings s = db.loadSetting(1980);
		if (s == null) {
			s = AppSettings.getInstance();
			db.saveSetting(s);
		}
		settings.setSettings(getApplicationContext(), s);
	}
}
