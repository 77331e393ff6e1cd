package com.ixlato.samarth;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: knowledge bank categories, a category's items, search, and an item by id. */
public class KnowledgeBankTest extends AppTestBase {

    /** Clicks the dashboard entry labelled label and opens the screen it starts. */
    static <T extends Activity> T dashboard(String label) throws Exception {
        MainActivity main = start(MainActivity.class);
        LinearLayout entries = main.findViewById(R.id.dashboard);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((Button) entries.getChildAt(i)).getText().toString().equals(label)) {
                entries.getChildAt(i).performClick();
                return open(nextStarted(main));
            }
        }
        throw new AssertionError("no dashboard entry " + label);
    }

    /** Taps row position of the list as a finger would and opens the screen it starts. */
    static <T extends Activity> T tap(Activity screen, RecyclerView list, int position) throws Exception {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        return open(nextStarted(screen));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static String html(Activity screen, int id) {
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void categoriesOpenTheirItemsSearchFindsItemsAndAnItemShowsItsText() throws Exception {
        KnowledgeBankActivity bank = dashboard("Knowledge Bank");
        await(() -> texts(bank).contains("HR Policy\nSafety\n"));

        KnowledgeBankByCategoryActivity safety = tap(bank, bank.findViewById(R.id.recycler_view), 1);
        await(() -> texts(safety).contains("Fire extinguisher use\nFirst aid box\nMachine safety\n"));
        assertFalse(texts(safety).contains("Leave policy"));

        KnowledgeBankByIdActivity item = tap(safety, safety.findViewById(R.id.recycler_view), 2);
        await(() -> texts(item).contains("Machine safety"));
        assertEquals("<p>Switch off the machine before cleaning the wheel.</p>", html(item, R.id.descriptionTV));

        ((EditText) bank.findViewById(R.id.searchET)).setText("salary");
        bank.findViewById(R.id.searchBtn).performClick();
        KnowledgeBankByCategoryActivity found = open(nextStarted(bank));
        await(() -> texts(found).contains("Salary and PF"));
        assertFalse(texts(found).contains("Leave policy"));
        KnowledgeBankByIdActivity salary = tap(found, found.findViewById(R.id.recycler_view), 0);
        await(() -> texts(salary).contains("Salary and PF"));
        assertTrue(html(salary, R.id.descriptionTV).contains("Salary is credited on the 15th."));
    }
}
