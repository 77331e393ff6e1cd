/*
 * Fetches the toppers for the current month and year from the server and lists them in a
 * RecyclerView. onCreate wires the row tap, builds the Retrofit service and enqueues one call. The
 * response stores the list in toppers and sets the adapter. A tap reads that same list by
 * position, so taps only reach rows that exist once a response has arrived.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.RecyclerTouchListener;
import com.ixlato.samarth.adapter.TopperEmployeeAdapter;
import com.ixlato.samarth.model.TopperEmployee;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the toppers of the current month and opens one in TopperRewardedDetailActivity, passing it
 * as the "object" extra.
 */
public class TopperEmployeeActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Null until a successful response; the same list backs the adapter, so a row position indexes
     * it directly.
     */
    ArrayList<TopperEmployee> toppers;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topper_employee);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Toppers");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The bar is hidden in both callbacks, so it shows only while the request is pending.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), TopperRewardedDetailActivity.class);
                // Sent as a Serializable and read back with getSerializable by the detail screen.
                intent.putExtra("object", toppers.get(position));
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Lenient parsing tolerates slightly malformed JSON; dates arrive in year-month-day form.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);

        // Calendar months run 0-11, the server's 1-12.
        Calendar now = Calendar.getInstance();
        // For example, March gives MONTH 2, which is sent as 3 together with the calendar year.
        Call<ArrayList<TopperEmployee>> call = service.getTopperEmployees(now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
        call.enqueue(new Callback<ArrayList<TopperEmployee>>() {
            @Override
            public void onResponse(Call<ArrayList<TopperEmployee>> call, Response<ArrayList<TopperEmployee>> response) {
                progressBar.setVisibility(View.GONE);
                toppers = response.body();
                // A null body leaves the list empty with no message, unlike onFailure.
                if (toppers != null) {
                    recyclerView.setAdapter(new TopperEmployeeAdapter(TopperEmployeeActivity.this, toppers));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<TopperEmployee>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
