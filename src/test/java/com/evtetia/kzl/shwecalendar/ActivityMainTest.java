/*
 * Starts the launcher activity under Robolectric and checks that the first page in containerView
 * is a YearView showing the current year, and that the toolbar and bottom bar exist.
 */
package com.evtetia.kzl.shwecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.calendar.view.YearView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    @Test
    public void launcherShowsTheCurrentYearWithToolbarAndBottomBar() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The cast throws if the first child is not a YearView, which fails the test.
        YearView page = (YearView) activity.containerView.getChildAt(0);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), page.shownYear);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.bottomBar));
    }
}
