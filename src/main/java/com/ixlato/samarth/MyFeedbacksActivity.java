/*
 * Lists the signed-in employee's feedbacks in a paged SuperRecyclerView fed by a Retrofit
 * ApiService. onCreate builds the service, reads the stored employee code and password once, and
 * calls setRecyclerViewData, which loads from offset 0 and replaces the adapter. Scrolling near
 * the end calls onMoreAsked, which requests the next page from offset and appends it, while
 * swipe-to-refresh re-arms load-more and reloads from the start. Tapping a row opens
 * MyFeedbackDetailActivity with that feedback, and because getFeedbacks is the only request point,
 * a subclass can change the source list without touching paging.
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
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.MyFeedbackAdapter;
import com.ixlato.samarth.adapter.SupreRecyclerTouchListener;
import com.ixlato.samarth.model.Feedback;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyFeedbacksActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    SuperRecyclerView recyclerView;
    MyFeedbackAdapter adapter;
    ApiService service;
    String empCode,pass;
    /**
     * Count of items received so far and the start of the next page request; reset by each full
     * reload.
     */
    int offset=0;
    /**
     * List from the first page; click positions index into it, so it must stay in the adapter's
     * order.
     */
    ArrayList<Feedback> feedbacks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedbacks);

        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("My Feedbacks");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = (SuperRecyclerView) findViewById(R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setRefreshListener(this);
        // The 1 is the threshold the library uses to decide how close to the end of the list
        // load-more fires.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL_LIST));

        recyclerView.addOnItemTouchListener(new SupreRecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position comes from the touch listener and is used directly as an index into
                // feedbacks.
                Feedback feedback = feedbacks.get(position);
                Intent intent = new Intent(getApplicationContext(),MyFeedbackDetailActivity.class);
                intent.putExtra("object",feedback);
                // From the assigned list the remark always appears; from this list only when the
                // feedback allows it.
                intent.putExtra("from_assiged",MyFeedbacksActivity.this instanceof AssignedFeedbacksActivity);
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Lenient parsing accepts slightly malformed JSON; Date fields are read in the
        // year-month-day form.
        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd").create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url
                )).addConverterFactory(GsonConverterFactory.create(gson)).build();
        service = retrofit.create(ApiService.class);

        SecureSharedPreferences sharedPreferences = new SecureSharedPreferences(getApplicationContext());
        // Missing credentials are read as empty strings and sent to the server as they are.
        empCode = sharedPreferences.getString("empEmployeeCode","");
        pass = sharedPreferences.getString("empPassword","");
        setRecyclerViewData();
    }


    /**
     * Full reload: once the first page arrives, resets offset and replaces the adapter, discarding
     * pages loaded earlier.
     */
    void setRecyclerViewData(){
        getFeedbacks(0).enqueue(new Callback<ArrayList<Feedback>>() {
            @Override
            public void onResponse(Call<ArrayList<Feedback>> call, Response<ArrayList<Feedback>> response) {
                // The refresh indicator is stopped before the body is checked, so it also stops on
                // an empty or error response.
                recyclerView.setRefreshing(false);
                // A null body, as an error status gives, leaves the list, adapter and offset as
                // they were.
                if (response.body() != null) {
                    feedbacks = response.body();
                    adapter = new MyFeedbackAdapter(getApplicationContext(),feedbacks);
                    recyclerView.setAdapter(adapter);
                    // The next request starts after what was received: a first page of 10 items
                    // makes the next call ask from offset 10.
                    offset=feedbacks.size();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Feedback>> call, Throwable t) {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
                recyclerView.setRefreshing(false);
            }
        });
    }

    /** The page of feedbacks from offset; AssignedFeedbacksActivity asks for the assigned ones. */
    Call<ArrayList<Feedback>> getFeedbacks(int offset) {
        return service.getMyFeddbacks2(empCode,pass,offset);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off at the end of the data, so a refresh switches it on again.
        recyclerView.setupMoreListener(this, 1);
        recyclerView.setLoadingMore(false);
        setRecyclerViewData();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Uses the offset as it stands now; a refresh that has not answered yet has not reset it.
        getFeedbacks(offset).enqueue(new Callback<ArrayList<Feedback>>() {
            @Override
            public void onResponse(Call<ArrayList<Feedback>> call, Response<ArrayList<Feedback>> response) {
                if(response.body()!=null) {
                    // A non-empty page is appended and advances offset, for example from 10 to 20
                    // after a further 10 items.
                    if (response.body().size() > 0) {
                        adapter.add(response.body());
                        offset += response.body().size();
                    } else {
                        // An empty page means the end of the data: the more-listener is removed so
                        // scrolling stops asking, until onRefresh sets it up again.
                        recyclerView.removeMoreListener();
                        recyclerView.hideMoreProgress();
                    }
                } else {
                    // On a null body the progress is hidden and the loading flag cleared, so a
                    // later scroll can try the same offset again.
                    recyclerView.hideMoreProgress();
                    recyclerView.setLoadingMore(false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Feedback>> call, Throwable t) {
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
                recyclerView.hideMoreProgress();
                // Clearing the loading flag lets the next scroll retry the same page.
                recyclerView.setLoadingMore(false);
            }
        });
    }
}
