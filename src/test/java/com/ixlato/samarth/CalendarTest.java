/*
 * Checks the calendar screen's event list and month grid for the current month, the next month and
 * a search. Grid marks are read from each day label's spans: bold for the selected day, DotSpan
 * colours for days with events.
 */
package com.ixlato.samarth;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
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

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tall screen, so the list below the month shows all its rows. */
@Config(qualifiers = "h2000dp")
public class CalendarTest extends AppTestBase {
    @Test
    public void listsTheEventsOfEachMonthShownAndTheSearchResults() throws Exception {
        CalendarActivity calendar = start(CalendarActivity.class);
        // Events arrive over the network, so the list is awaited first; the next month's meeting
        // must be absent.
        await(() -> texts(calendar).contains("Safety training"));
        assertTrue(texts(calendar).contains("Festival holiday\nAll units closed."));
        assertTrue(texts(calendar).contains("(Holiday)"));
        assertFalse(texts(calendar).contains("Annual meeting"));
        MaterialCalendarView month = calendar.findViewById(R.id.calendarView);
        // Six dotted days, each written as day number then dot colour, in grid order.
        assertEquals("2#1565C0 8#C62828 14#2E7D32 15#FF8F00 21#6A1B9A 26#2E7D32 ", marked(month, false));
        // Day 8 is pressed unless today is the 8th, then 9; that day must end up the only bold
        // one.
        String pick = LocalDate.now().getDayOfMonth() == 8 ? "9" : "8";
        press(calendar, pick);
        assertEquals(pick + " ", marked(month, true));

        month.goToNext();
        // The next month reloads the list with its own events only.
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

    /** The visible days under view shown in bold, or else those with an event dot, each with the dot's colour. */
    private static String marked(View view, boolean bold) throws ReflectiveOperationException {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned day = (Spanned) ((TextView) view).getText();
            if (bold) {
                // A day counts once if any StyleSpan on it is bold, giving for example "8 ".
                for (StyleSpan style : day.getSpans(0, day.length(), StyleSpan.class)) {
                    if (style.getStyle() == Typeface.BOLD) return day + " ";
                }
                return "";
            }
            String dots = "";
            for (DotSpan dot : day.getSpans(0, day.length(), DotSpan.class)) {
                // The colour is private in DotSpan, so it is read reflectively; the mask drops
                // alpha, so 0xFF1565C0 becomes #1565C0.
                Field color = DotSpan.class.getDeclaredField("color");
                color.setAccessible(true);
                dots += String.format("#%06X", color.getInt(dot) & 0xFFFFFF);
            }
            // Two dots would read as "8#C62828#2E7D32 "; a day with none adds nothing.
            return dots.isEmpty() ? "" : day + dots + " ";
        }
        String days = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) days += marked(((ViewGroup) view).getChildAt(i), bold);
        }
        return days;
    }
}
