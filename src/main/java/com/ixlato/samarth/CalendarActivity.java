/*
 * Loads the events of the month the calendar shows, marks each event's day with a coloured
 * decorator and lists the events below. A submitted search query replaces that list with the
 * server's matches. onCreate builds the Retrofit service, installs the fixed decorators and
 * listeners, then calls onMonthChanged once by hand for the opening month. The calendar view, the
 * list and eventDecorators are shared by both request callbacks, which Retrofit runs on the main
 * thread.
 */
package com.ixlato.samarth;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.CalendarSearchAdapter;
import com.ixlato.samarth.decorators.EventDecorator;
import com.ixlato.samarth.decorators.HighlightWeekendsDecorator;
import com.ixlato.samarth.decorators.MySelectorDecorator;
import com.ixlato.samarth.decorators.OneDayDecorator;
import com.ixlato.samarth.model.CalendarEvent;
import com.ixlato.samarth.service.ApiService;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calendar of events: marks the event days of each month shown and lists them; the search menu
 * lists the events found by getCalendarSearch.php.
 */
public class CalendarActivity extends AppCompatActivity implements OnMonthChangedListener, OnDateSelectedListener, SearchView.OnQueryTextListener {

    MaterialCalendarView calendarView;
    RecyclerView recyclerView;
    ApiService service;
    /**
     * A single instance is kept so onDateSelected can move it to the tapped day instead of adding
     * a new decorator each time.
     */
    OneDayDecorator oneDayDecorator = new OneDayDecorator();
    /**
     * These are the event decorators currently added to calendarView; they are kept so the next
     * month's response can remove exactly these before adding its own.
     */
    ArrayList<EventDecorator> eventDecorators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Calendar");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Lenient parsing tolerates slightly malformed JSON; date fields are parsed with the
        // yyyy-MM-dd pattern.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        service = retrofit.create(ApiService.class);

        calendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
        // These decorators are added once; only the event decorators are swapped per month.
        calendarView.addDecorators(new MySelectorDecorator(this), new HighlightWeekendsDecorator(), oneDayDecorator);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setOnDateChangedListener(this);
        // Loads the opening month through the same path a month change uses.
        onMonthChanged(calendarView, calendarView.getCurrentDate());
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // CalendarDay months run 0-11, the server's 1-12.
        service.getCalendarByMonth(date.getMonth() + 1, date.getYear()).enqueue(new Callback<ArrayList<CalendarEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<CalendarEvent>> call, Response<ArrayList<CalendarEvent>> response) {
                // A null body, from an error status or an unparsable reply, leaves the previous
                // month's marks and list in place.
                if (response.body() != null) {
                    // Each event's day gets a dot in its colour; the dots of the month shown before go.
                    for (EventDecorator decorator : eventDecorators) {
                        calendarView.removeDecorator(decorator);
                    }
                    eventDecorators.clear();
                    for (CalendarEvent event : response.body()) {
                        // An event without a date is still listed but gets no decorator.
                        if (event.getDate() != null) {
                            try {
                                eventDecorators.add(new EventDecorator(Color.parseColor(event.getColor()),
                                        Collections.singletonList(CalendarDay.from(event.getDate()))));
                            } catch (Exception e) {
                                // parseColor throws on a missing or unknown colour; that day gets no dot.
                            }
                        }
                    }
                    // Adds the whole new set at once, so an empty response simply clears the
                    // month's marks.
                    calendarView.addDecorators(eventDecorators);
                    // The list always shows the month just loaded, replacing any search results
                    // shown before.
                    recyclerView.setAdapter(new CalendarSearchAdapter(CalendarActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CalendarEvent>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Moves the shared one-day decorator to the tapped date; invalidateDecorators makes the
        // calendar apply its decorators again so the change is drawn.
        oneDayDecorator.setDate(date.getDate());
        widget.invalidateDecorators();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The action view comes from the menu resource, and this activity receives its submit
        // events through onQueryTextSubmit.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Runs once per submit, not per keystroke. The results replace the list, while the
        // calendar's month marks stay as they were.
        service.getCalendarSearch(query).enqueue(new Callback<ArrayList<CalendarEvent>>() {
            @Override
            public void onResponse(Call<ArrayList<CalendarEvent>> call, Response<ArrayList<CalendarEvent>> response) {
                if (response.body() != null) {
                    recyclerView.setAdapter(new CalendarSearchAdapter(CalendarActivity.this, response.body()));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CalendarEvent>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
        // Returning true tells the SearchView the submit is handled, so its default action does
        // not run.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning false leaves typing to the SearchView's default handling; nothing is searched
        // until submit.
        return false;
    }
}
