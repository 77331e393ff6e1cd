/*
 * Binds a list of calendar events to rows of the list_calendar_search layout for a RecyclerView.
 * Each row shows the title, the description, a formatted date and the event's name in parentheses,
 * and the title is tinted by the event's own colour string. The holder looks up the five TextViews
 * once per inflated row. onBindViewHolder resets the date and the colour before filling them,
 * because rows are reused for other positions.
 */
package com.ixlato.samarth.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.List;

public class CalendarSearchAdapter extends RecyclerView.Adapter<CalendarSearchAdapter.CalendarSearchViewHolder> {

    /**
     * Kept by reference from the constructor and read directly by getItemCount and binding, so the
     * caller must notify the adapter after changing it.
     */
    private List<CalendarEvent> events;
    Context context;


    public CalendarSearchAdapter(Context context, List<CalendarEvent> events) {
        this.context=context;
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    public CalendarSearchAdapter.CalendarSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_calendar_search, parent, false);
        return new CalendarSearchAdapter.CalendarSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CalendarSearchAdapter.CalendarSearchViewHolder holder, int position) {

        CalendarEvent event = events.get(position);
        holder.titleView.setText(event.getTitle());
        holder.description.setText(event.getDescription());
        // Cleared first, so a failure below shows no date and the layout's black title rather
        // than a recycled row's.
        holder.date.setText("");
        holder.titleView.setTextColor(Color.BLACK);
        try {
            // Shows the abbreviated weekday, a spaced comma, then day-month-year with dashes. A
            // null date throws here.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE , dd-MM-yyyy");
            String formattedDate = dateFormat.format(event.getDate());
            holder.date.setText(formattedDate);

            // Runs after the date text is set, so a colour string that Color.parseColor rejects,
            // or a null one, keeps the formatted date but leaves the title black.
            holder.titleView.setTextColor(Color.parseColor(event.getColor()));
        } catch (Exception e) {

        }
        // A null name still yields text, since Java string concatenation turns it into "(null)".
        holder.type.setText("("+event.getName()+")");
        holder.titleView.setTypeface(Util.getTypeface(context,"muktavani-bold.ttf"));
        holder.description.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
        holder.date.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
        holder.type.setTypeface(Util.getTypeface(context,"muktavani-regular.ttf"));
        // Only the typeface is set on the calendar view; this adapter never sets its text.
        holder.calendar.setTypeface(Util.getTypeface(context,"fontawesome-webfont.ttf"));

    }

    public class CalendarSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView,description,date,type,calendar;

        public CalendarSearchViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            date = (TextView) view.findViewById(R.id.date);
            type = (TextView) view.findViewById(R.id.type);
            calendar = (TextView) view.findViewById(R.id.calendar);
        }
    }


}
