/*
 * Shows a list of links fetched from the server and opens the tapped link in whatever app handles
 * it. setRecyclerView sets the layout manager and touch and scroll listeners first, then starts
 * the asynchronous request. The callback stores the list in impLinks, which the tap handler reads
 * by position, and attaches the adapter. The progress bar stays visible until a reply or failure
 * arrives, and the toolbar slides with the list as it scrolls.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.net.Uri;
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
import com.ixlato.samarth.adapter.ImportantLinkAdapter;
import com.ixlato.samarth.adapter.RecyclerScrollListener;
import com.ixlato.samarth.adapter.RecyclerTouchListener;
import com.ixlato.samarth.model.ImpLink;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ImportantLinkActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImportantLinkAdapter mAdapter;
    ProgressBar progressBar;
    /**
     * Null until the request returns with a body; the click handler indexes it by adapter
     * position.
     */
    ArrayList<ImpLink> impLinks;
    /**
     * Kept as a field so the scroll listener can move it.
     */
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_important_link);

        setToolbar();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        setRecyclerView();

    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Important Links");
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        // RecyclerTouchListener turns touches into item positions; only single taps do anything,
        // and long presses are ignored.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                ImpLink impLink = impLinks.get(position);

                try{

                    // ACTION_VIEW with the parsed URI lets the system choose the handling app. Any
                    // exception, for example no app accepting the URI, ends in the "Link is
                    // Incorrect" toast instead of a crash.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW);
                    myIntent.setData(Uri.parse(impLink.getLinkUrl()));
                    startActivity(myIntent);

                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), "Link is Incorrect", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Moves the toolbar up by the reported distance: 40 moves it 40 pixels up, and 0 puts it
        // back in place.
        recyclerView.setOnScrollListener(new RecyclerScrollListener(getApplicationContext()) {
            @Override
            public void onMoved(int distance) {
                toolbar.setTranslationY(-distance);
            }
        });

        // Lenient Gson accepts loosely formed JSON from the server instead of failing the whole
        // call.
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiService service = retrofit.create(ApiService.class);
        Call<ArrayList<ImpLink>> call = service.getImportantLinks();
        call.enqueue(new Callback<ArrayList<ImpLink>>() {
            @Override
            public void onResponse(Call<ArrayList<ImpLink>> call, Response<ArrayList<ImpLink>> response) {
                impLinks = response.body();
                // The adapter is attached only when a list actually arrives; the spinner is hidden
                // either way.
                if(impLinks != null) {
                    mAdapter = new ImportantLinkAdapter(getApplicationContext(), impLinks);
                    recyclerView.setAdapter(mAdapter);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ImpLink>> call, Throwable t) {
                // A failure leaves the list empty with no adapter, so nothing can be tapped; the
                // user gets the shared network error text.
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_error),Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
