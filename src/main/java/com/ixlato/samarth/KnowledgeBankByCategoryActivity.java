/*
 * Reads the "category" and "keyword" extras once in onCreate and uses them for both the toolbar
 * title and the choice of request. The result list fills the RecyclerView, and a tapped position
 * indexes the same list to pick the item to open. The progress bar hides when the request ends,
 * and an empty result is announced with a toast.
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
import com.ixlato.samarth.adapter.KnowledgeBankByCategoryAdapter;
import com.ixlato.samarth.adapter.RecyclerTouchListener;
import com.ixlato.samarth.model.KnowledgeBank;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the knowledge bank items of the "category" extra, or those matching the "keyword" extra,
 * and opens one in KnowledgeBankByIdActivity, passing it as the "object" extra.
 */
public class KnowledgeBankByCategoryActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * This is null until the response arrives; afterwards it is the adapter's list, so tap
     * positions index it.
     */
    ArrayList<KnowledgeBank> knowledgeBanks;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_bank_by_category);
        // Either extra may be missing; when both are set, the category wins everywhere below.
        String category = getIntent().getStringExtra("category");
        String keyword = getIntent().getStringExtra("keyword");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Example: keyword "pump" with no category gives the title "Search: pump".
        toolbar.setTitle(category != null ? category : "Search: " + keyword);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), KnowledgeBankByIdActivity.class);
                // The whole item is passed; KnowledgeBankByIdActivity reads it back with
                // getSerializable and uses its id.
                intent.putExtra("object", knowledgeBanks.get(position));
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Lenient parsing tolerates slightly malformed JSON; date fields use the yyyy-MM-dd
        // pattern.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);

        // Same rule as the title: a non-null category lists that category, otherwise the keyword
        // is searched, even when it is null too.
        Call<ArrayList<KnowledgeBank>> call = category != null ? service.getKnowledgeBankByCategory(category)
                : service.searchKnowledgeBank(keyword);
        call.enqueue(new Callback<ArrayList<KnowledgeBank>>() {
            @Override
            public void onResponse(Call<ArrayList<KnowledgeBank>> call, Response<ArrayList<KnowledgeBank>> response) {
                // The bar is hidden on both outcomes so it never outlives the request.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    knowledgeBanks = response.body();
                    recyclerView.setAdapter(new KnowledgeBankByCategoryAdapter(getApplicationContext(), knowledgeBanks));
                    // An empty result still replaces the list, so the toast explains the blank
                    // screen; a null body shows nothing.
                    if (knowledgeBanks.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Nothing found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ArrayList<KnowledgeBank>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
