package com.ixlato.samarth;

import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so the list below the month shows all its rows. */
@Config(qualifiers = "h2000dp")
public class CalendarTest extends AppTestBase {
    @Test
    public void listsTheEventsOfEachMonthShownAndTheSearchResults() {
        CalendarActivity calendar = start(CalendarActivity.class);
        await(() -> texts(calendar).contains("Safety training"));
        assertTrue(texts(calendar).contains("Festival holiday\nAll units closed."));
        assertTrue(texts(calendar).contains("(Holiday)"));
        assertFalse(texts(calendar).contains("Annual meeting"));
        assertEquals("2 8 14 15 21 26 ", dotted(calendar.findViewById(R.id.calendarView)));

        ((MaterialCalendarView) calendar.findViewById(R.id.calendarView)).goToNext();
        await(() -> texts(calendar).contains("Annual meeting"));
        assertFalse(texts(calendar).contains("Safety training"));

        Toolbar actionBar = calendar.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem search = actionBar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("holiday", true);
        await(() -> texts(calendar).contains("Festival holiday"));
        assertTrue(texts(calendar).contains("National holiday"));
        assertFalse(texts(calendar).contains("Annual meeting"));
    }

    /** The visible days under view that carry an event dot. */
    private static String dotted(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned day = (Spanned) ((TextView) view).getText();
            return day.getSpans(0, day.length(), DotSpan.class).length > 0 ? day + " " : "";
        }
        String days = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) days += dotted(((ViewGroup) view).getChildAt(i));
        }
        return days;
    }
}
