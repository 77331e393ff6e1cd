/*
 * Shows a paginated list of kaizen entries, with pull-to-refresh and load-more. The offset field
 * counts the items loaded so far. setRecyclerViewData always fetches from 0 and replaces the
 * adapter, while onMoreAsked fetches from offset and appends to the existing adapter. An empty
 * page removes the load-more listener, and onRefresh registers it again. The service is built once
 * in onCreate before the first fetch and is shared by both paths. The search view is wired up, but
 * its query handlers do nothing.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.KaizenAdapter;
import com.ixlato.samarth.adapter.SupreRecyclerTouchListener;
import com.ixlato.samarth.model.Kaizen;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KaizenActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, OnMoreListener {

    SuperRecyclerView recyclerView;
    KaizenAdapter adapter;
    ArrayList<Kaizen> kaizens;

    /**
     * This is the starting index for the next page. For example, a first page of 10 sets it to 10,
     * the next page of 10 raises it to 20, and the following request asks getKaizen(20).
     */
    int offset = 0;

    ApiService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaizen);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Kaizen");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (SuperRecyclerView) findViewById(R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setRefreshListener(this);
        // Registers this activity for load-more. onRefresh repeats this call because an empty page
        // removes the listener.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_red_light);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL_LIST));
        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes kaizens, the list handed to the adapter when the first page
                // arrived.
                Kaizen kaizen = kaizens.get(position);
                Intent intent = new Intent(getApplicationContext(), KaizenDetailActivity.class);
                intent.putExtra("object", kaizen);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        // A single service instance is created here and reused by the refresh and load-more
        // requests.
        service = retrofit.create(ApiService.class);

        setRecyclerViewData();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off at the end of the data, so a refresh switches it on again.
        recyclerView.setupMoreListener(this, 1);
        // Clears the list's loading flag, so a load-more cut short before the refresh cannot block
        // the next one.
        recyclerView.setLoadingMore(false);
        setRecyclerViewData();
    }


    /**
     * Restarts from the first page. Once it arrives, the offset is reset and a new adapter replaces
     * the old one, so a refresh drops pages loaded earlier.
     */
    void setRecyclerViewData() {
        // The request always starts at offset 0, whatever has been loaded before.
        Call<ArrayList<Kaizen>> apiCall = service.getKaizen(0);
        apiCall.enqueue(new Callback<ArrayList<Kaizen>>() {
            @Override
            public void onResponse(Call<ArrayList<Kaizen>> call, Response<ArrayList<Kaizen>> response) {
                // The refresh spinner stops on any HTTP response, including one with an empty
                // body.
                recyclerView.setRefreshing(false);
                // A null or empty first page leaves the previous list, adapter, items and offset.
                if (response.body() != null && response.body().size() > 0) {
                    kaizens = response.body();
                    adapter = new KaizenAdapter(getApplicationContext(), kaizens);
                    recyclerView.setAdapter(adapter);
                    offset = kaizens.size();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Kaizen>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                recyclerView.setRefreshing(false);
            }
        });
    }


    @Override
    public void onMoreAsked(final int overallItemsCount, final int itemsBeforeMore, final int maxLastVisiblePosition) {
        // Asking from offset continues right after the last item loaded.
        Call<ArrayList<Kaizen>> apiCall = service.getKaizen(offset);
        apiCall.enqueue(new Callback<ArrayList<Kaizen>>() {
            @Override
            public void onResponse(Call<ArrayList<Kaizen>> call, Response<ArrayList<Kaizen>> response) {
                if (response.body() != null) {
                    if (response.body().size() > 0) {
                        // The adapter exists here only after a non-empty first page. The offset
                        // grows by the count actually received.
                        adapter.add(response.body());
                        offset += response.body().size();
                    } else {
                        // An empty page marks the end of the data. Removing the listener stops
                        // further requests until a refresh registers it again.
                        recyclerView.removeMoreListener();
                        recyclerView.hideMoreProgress();
                    }
                } else {
                    // A null body, as on an error status, keeps the listener registered, so the
                    // next scroll tries again.
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Kaizen>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                recyclerView.hideMoreProgress();
                // After a failure the listener also stays registered, so scrolling retries from
                // the same offset.
                recyclerView.setLoadingMore(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calendar, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search view is taken from the menu item's action view and reports query events to
        // this activity.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves the SearchView to its default handling. No filtering takes place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }


}
