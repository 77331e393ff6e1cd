/*
 * Shows the signed-in employee's orders in a swipe-to-refresh list and opens a detail screen for a
 * tapped row. onCreate sets up the list, its divider and its touch listener, then calls
 * setRecyclerViewData. That method builds a Retrofit client, reads the employee code and password
 * from SecureSharedPreferences and requests the orders asynchronously. The response callback
 * replaces the orders field and installs a new MyOrderAdapter over that same list, and onRefresh
 * repeats the whole request. The click handler reads from orders, so it relies on a response
 * having set that list first.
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
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.MyOrderAdapter;
import com.ixlato.samarth.adapter.SupreRecyclerTouchListener;
import com.ixlato.samarth.model.Order;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyOrdersActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    SuperRecyclerView recyclerView;
    /**
     * Shared between the response callback, which assigns it, and the click handler, which indexes
     * it by row position; both refer to the list the current adapter was built from.
     */
    ArrayList<Order> orders;
    MyOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Orders");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (SuperRecyclerView)findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        // Pull-to-refresh calls onRefresh on this activity, which reissues the network request.
        recyclerView.setRefreshListener(this);

        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);


        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL_LIST));
        // Item taps arrive as adapter positions; a long press is received but does nothing.
        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this,recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Order order = orders.get(position);
                Intent intent = new Intent(getApplicationContext(),MyOrderDetailActivity.class);
                // This putExtra overload only compiles because Order is Parcelable or
                // Serializable.
                intent.putExtra("object", order);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        setRecyclerViewData();
    }

    /**
     * The client, the service and the credential read are all rebuilt on each call, so a refresh
     * uses whatever code and password are stored at that moment.
     */
    void setRecyclerViewData(){
        // Lenient parsing accepts slightly malformed JSON, and dates in the response are parsed
        // only in year-month-day form.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);


        SecureSharedPreferences securePrefs = new SecureSharedPreferences(this.getApplicationContext());
        String empCode = securePrefs.getString("empEmployeeCode", "");
        String pass = securePrefs.getString("empPassword", "");


        Call<ArrayList<Order>> call = service.getOrders(
                empCode,
                pass
        );

        // enqueue runs the request off the main thread and on Android delivers onResponse or
        // onFailure back on it, so the view updates in the callbacks are allowed.
        call.enqueue(new Callback<ArrayList<Order>>() {
            @Override
            public void onResponse(Call<ArrayList<Order>> call, Response<ArrayList<Order>> response) {

                // body() is null for a non-2xx or empty response, so that case falls through to an
                // empty list rather than leaving orders null.
                ArrayList<Order> ordersList = response.body();
                if(ordersList != null) {
                    orders = ordersList;
                    adapter = new MyOrderAdapter(getApplicationContext(),orders);
                    recyclerView.setAdapter(adapter);
                } else {
                    orders = new ArrayList<>();
                    adapter = new MyOrderAdapter(getApplicationContext(),orders);
                    recyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Order>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                // Stops the pull-to-refresh spinner and the first-load progress view so the screen
                // does not stay in a loading state after a failed request.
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
