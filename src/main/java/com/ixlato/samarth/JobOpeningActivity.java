/*
 * Shows a list of job openings fetched from the server and opens the detail screen for the tapped
 * one. onCreate sets up the toolbar, header image and progress bar, then setRecyclerView registers
 * a tap handler and sends an asynchronous request. Its callback stores the result in jobOpenings,
 * and the tap handler reads that same list by position. Every outcome of the request hides the
 * progress bar.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.JobOpeningAdapter;
import com.ixlato.samarth.adapter.RecyclerTouchListener;
import com.ixlato.samarth.model.JobOpening;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JobOpeningActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    JobOpeningAdapter mAdapter;
    Toolbar toolbar;
    ArrayList<JobOpening> jobOpenings;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_opening);
        setToolbar();
        setImageView();
        // The progress bar is looked up before setRecyclerView sends the request, because the
        // callbacks that hide it read this field.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setRecyclerView();
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
    private void setImageView() {
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Glide.with(this).load(R.drawable.jobopening).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
    }

    private void setRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // jobOpenings is set only when the response arrives, and the adapter is built from
                // that same list. A tapped position therefore maps to the item shown in that row.
                JobOpening jobOpening = jobOpenings.get(position);
                Intent intent = new Intent(getApplicationContext(), JobOpeningDetailActivity.class);
                // The detail screen reads this with getSerializable("object"), so both the key and
                // the Serializable type must stay in step with it.
                intent.putExtra("object", jobOpening);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Lenient parsing accepts loosely formed JSON, and date fields are read in the
        // year-month-day pattern.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();
        // The base address comes from a string resource. Retrofit requires it to end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Call<ArrayList<JobOpening>> call = retrofit.create(ApiService.class).getJobOpeningsNew();
        // enqueue runs the request off the main thread. Retrofit delivers the callbacks on the
        // Android main thread, which is why they can touch views directly.
        call.enqueue(new Callback<ArrayList<JobOpening>>() {
            @Override
            public void onResponse(Call<ArrayList<JobOpening>> call, Response<ArrayList<JobOpening>> response) {
                jobOpenings = response.body();
                if (jobOpenings != null) {
                    mAdapter = new JobOpeningAdapter(getApplicationContext(), jobOpenings);
                    recyclerView.setAdapter(mAdapter);
                    progressBar.setVisibility(View.GONE);
                } else {
                    // A null body, which Retrofit gives for a non-2xx status, leaves the list empty.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<JobOpening>> call, Throwable t) {
                // onFailure covers network and parsing errors. The user gets a toast, and the list
                // stays empty.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
