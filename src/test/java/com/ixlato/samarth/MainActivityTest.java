/*
 * Checks that each of the 18 dashboard buttons starts an activity, and that the started activity
 * can be built, set up and given a window.
 */
package com.ixlato.samarth;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends AppTestBase {
    @Test
    public void everyDashboardEntryOpensItsScreen() throws Exception {
        MainActivity main = start(MainActivity.class);
        await(() -> true);
        LinearLayout dashboard = main.findViewById(R.id.dashboard);
        // The count pins the dashboard to 18 entries, so adding or removing an entry means
        // changing this number.
        assertEquals(18, dashboard.getChildCount());
        for (int i = 0; i < dashboard.getChildCount(); i++) {
            Button entry = (Button) dashboard.getChildAt(i);
            entry.performClick();
            Intent intent = nextStarted(main);
            // The entry's label is the failure message, so a button that started nothing is named
            // in the failure.
            assertNotNull(entry.getText().toString(), intent);
            // The class is loaded by name from the intent's component and built with that same
            // intent, so each screen receives the extras the dashboard put on it.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The condition is already true, so this await passes on its first check.
            await(() -> true);
            assertNotNull(screen.getWindow().getDecorView());
        }
    }
}
