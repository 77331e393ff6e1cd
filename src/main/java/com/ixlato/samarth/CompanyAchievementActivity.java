/*
 * Shows a scrollable list of company achievements fetched from the server and opens a detail
 * screen for the tapped row. onCreate sets up the toolbar and progress bar before setRecyclerView,
 * which wires tap, scroll and divider handling and then starts an asynchronous Retrofit request.
 * The response replaces the shared achievements list and installs the adapter, and the tap handler
 * reads rows from that same list. The progress bar is hidden whether the request succeeds, returns
 * an error status or fails in transport.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.CompanyAchievementAdapter;
import com.ixlato.samarth.adapter.DividerItemDecoration;
import com.ixlato.samarth.adapter.RecyclerScrollListener;
import com.ixlato.samarth.adapter.RecyclerTouchListener;
import com.ixlato.samarth.model.CompanyAchievement;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CompanyAchievementActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Holds the rows the adapter shows; the tap handler looks items up here by adapter position,
     * so it has to be the same list that is handed to the adapter.
     */
    ArrayList<CompanyAchievement> achievements;
    RecyclerView recyclerView;
    CompanyAchievementAdapter mAdapter;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_achievement);
        achievements = new ArrayList<>();
        setToolbar();
        // Must be found before setRecyclerView runs, because the network callbacks started there
        // hide it.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setRecyclerView();
    }
    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Company Achievements");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    private void setRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // A tap sends the row's CompanyAchievement to the detail screen as a serializable extra
        // under the key "object", which that screen reads back; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                CompanyAchievement achievement = achievements.get(position);
                Intent intent = new Intent(getApplicationContext(),CompanyAchievementDetailActivity.class);
                intent.putExtra("object",achievement);
                startActivity(intent);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        recyclerView.setOnScrollListener(new RecyclerScrollListener(getApplicationContext()) {
            @Override
            public void onMoved(int distance) {
                // Shifts the toolbar up by the distance the listener reports, so it slides away as
                // the list scrolls.
                toolbar.setTranslationY(-distance);
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        // Lenient Gson that parses dates in year-month-day form; the detail screen builds the same
        // converter for its own request.
        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd").create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getResources().getString(R.string.base_url)).addConverterFactory(GsonConverterFactory.create(gson)).build();
        final ApiService service = retrofit.create(ApiService.class);
        Call<ArrayList<CompanyAchievement>> call = service.getCompanyAchievementsNew();
        call.enqueue(new Callback<ArrayList<CompanyAchievement>>() {
            @Override
            public void onResponse(Call<ArrayList<CompanyAchievement>> call, Response<ArrayList<CompanyAchievement>> response) {
                if(response.isSuccessful()){
                    // When the list is not empty, its first entry is inserted again at index 1, so
                    // a response of [A, B, C] is shown as [A, A, B, C]; the adapter and the tap
                    // handler both see this longer list.
                    achievements = response.body();
                    if(achievements!=null && achievements.size()>0){
                        CompanyAchievement firstAchievment = achievements.get(0);
                        achievements.add(1,firstAchievment);
                    }
                    // The adapter is only created for a successful status; on an error status the
                    // list stays empty and only the progress bar is hidden.
                    mAdapter = new CompanyAchievementAdapter(getApplicationContext(),achievements);
                    recyclerView.setAdapter(mAdapter);
                }
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<ArrayList<CompanyAchievement>> call, Throwable t) {
                // A transport failure shows the internet error message, and the list stays empty.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
