/*
 * Gives every Thursday in a MaterialCalendarView a background of one fixed color: shouldDecorate
 * picks the days and decorate applies the single shared drawable.
 */
package com.ixlato.samarth.decorators;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class HighlightWeekendsDecorator implements DayViewDecorator {

    private static final int color = Color.parseColor("#22323F62");
    /**
     * One Calendar is reused for every check and overwritten with the day being tested, so checks
     * rely on running one at a time.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Drawable highlightDrawable = new ColorDrawable(color);

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        day.copyTo(calendar);
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {

        view.setBackgroundDrawable(highlightDrawable);
    }
}
