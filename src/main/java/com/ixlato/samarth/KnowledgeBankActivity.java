/*
 * Fetches the category list once, in onCreate, and shows it in a RecyclerView; the progress bar is
 * hidden when the request ends either way. A tapped row is looked up in categories by its
 * position, while the search button sends the trimmed keyword instead. The next screen decides
 * what to request from whichever of the two extras it finds.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.ClickListener;
import com.ixlato.samarth.adapter.KnowledgeBankAdapter;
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
 * Lists the knowledge bank categories; a category, or a search keyword, opens
 * KnowledgeBankByCategoryActivity with the "category" or "keyword" extra.
 */
public class KnowledgeBankActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    Toolbar toolbar;
    /**
     * This is null until the first successful response, then holds the same list the adapter
     * shows, so a tap position indexes it directly.
     */
    ArrayList<KnowledgeBank> categories;
    ProgressBar progressBar;
    /**
     * Search keyword input, read only by searchClick.
     */
    EditText searchET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_bank);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Knowledge Bank");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        searchET = (EditText) findViewById(R.id.searchET);
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The touch listener reports positions in adapter order; the long-click handler does
        // nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getApplicationContext(), KnowledgeBankByCategoryActivity.class);
                intent.putExtra("category", categories.get(position).getCategory());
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

        service.getKnowledgeBankCategories().enqueue(new Callback<ArrayList<KnowledgeBank>>() {
            @Override
            public void onResponse(Call<ArrayList<KnowledgeBank>> call, Response<ArrayList<KnowledgeBank>> response) {
                // The bar is hidden on success and failure alike, so the spinner never stays up
                // after the call ends.
                progressBar.setVisibility(View.GONE);
                // A null body leaves the list without an adapter and shows no message.
                if (response.body() != null) {
                    categories = response.body();
                    recyclerView.setAdapter(new KnowledgeBankAdapter(getApplicationContext(), categories));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<KnowledgeBank>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void searchClick(View view) {
        // Surrounding spaces are trimmed, so "  pump " is sent as "pump" and an all-blank entry
        // counts as empty.
        String keyword = searchET.getText().toString().trim();
        if (keyword.isEmpty()) {
            searchET.setError("Enter a word to search");
            return;
        }
        Intent intent = new Intent(getApplicationContext(), KnowledgeBankByCategoryActivity.class);
        // Only the keyword extra is set, so the next screen finds no category and runs a search
        // instead of listing a category.
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }
}
