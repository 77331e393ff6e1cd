/*
 * Lists the employee's salary periods as SalaryMonthYear rows and opens a detail screen for a
 * tapped row. Unlike the orders screen, onCreate builds the ApiService and reads the employee code
 * and password once, storing them in fields. setRecyclerViewData and onRefresh then only reissue
 * getMySalary with those saved values. The callback keeps the returned list in monthYearArrayList,
 * the same list the adapter shows when it has items, so click positions index into it.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.rtoshiro.secure.SecureSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.MySalaryAdapter;
import com.ixlato.samarth.adapter.SupreRecyclerTouchListener;
import com.ixlato.samarth.model.SalaryMonthYear;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MySalaryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    SuperRecyclerView recyclerView;
    /**
     * Holds the last response body, which can be null or empty; in either of those cases the
     * adapter is given a separate empty list instead.
     */
    ArrayList<SalaryMonthYear> monthYearArrayList;
    MySalaryAdapter adapter;
    /**
     * Created once in onCreate. setRecyclerViewData dereferences it, so that method must only run
     * after onCreate has set this field and the two credentials.
     */
    ApiService service;
    String empCode;
    String pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_salary);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Salary and Information");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = (SuperRecyclerView)findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        // A swipe down calls onRefresh, which repeats the salary request.
        recyclerView.setRefreshListener(this);

        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this,recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions come from the adapter, which is built on this same list whenever the
                // list has items.
                SalaryMonthYear monthYear = monthYearArrayList.get(position);
                Intent intent = new Intent(getApplicationContext(),MySalaryDetailActivity.class);
                intent.putExtra("object", monthYear);
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        // Same Gson setup as the orders screen: lenient parsing and year-month-day dates.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        service = retrofit.create(ApiService.class);


        SecureSharedPreferences securePrefs = new SecureSharedPreferences(this.getApplicationContext());
        // Read only here, so a password changed while this screen is open is not used by later
        // refreshes until the activity is recreated.
        empCode = securePrefs.getString("empEmployeeCode", "");
        pass = securePrefs.getString("empPassword", "");


        setRecyclerViewData();
    }

    /**
     * Each call creates a new Call object, because a Retrofit Call can only be enqueued once.
     */
    void setRecyclerViewData(){
        Call<ArrayList<SalaryMonthYear>> call = service.getMySalary(
                empCode,
                pass
        );


        call.enqueue(new Callback<ArrayList<SalaryMonthYear>>() {
            @Override
            public void onResponse(Call<ArrayList<SalaryMonthYear>> call, Response<ArrayList<SalaryMonthYear>> response) {

                try {
                    monthYearArrayList = response.body();
                    // A null body (non-2xx or empty response) and an empty list are handled the
                    // same way: a toast and an empty adapter, so any previous rows are cleared.
                    if(monthYearArrayList != null && monthYearArrayList.size() != 0) {
                        adapter = new MySalaryAdapter(getApplicationContext(),monthYearArrayList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
                        adapter = new MySalaryAdapter(getApplicationContext(),new ArrayList<SalaryMonthYear>());
                        recyclerView.setAdapter(adapter);
                    }
                } catch (Exception e){

                }
            }

            @Override
            public void onFailure(Call<ArrayList<SalaryMonthYear>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                // Ends both the swipe spinner and the first-load progress so the list is not left
                // in a loading state.
                recyclerView.setRefreshing(false);
                recyclerView.hideProgress();
            }
        });
    }

    @Override
    public void onRefresh() {
        setRecyclerViewData();
    }
}
