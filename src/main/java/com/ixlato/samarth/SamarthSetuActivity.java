/*
 * Shows Samarth Setu articles either as an online list fetched from the server or as saved ones in
 * an offline fragment, with the chosen language kept in shared preferences. onCreate builds one
 * Retrofit ApiService, which serves both the category call and every list call, then sets up the
 * category spinner, whose selections drive updateListView. The online and offline views share the
 * screen, and onlineClick and offlineClick each show one and hide the other. languageClick saves
 * the choice, redraws the online rows and, while the offline view is showing, rebuilds its
 * fragment.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.adapter.SamarthSetuListAdapter;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.fragment.SamarthSetuOfflineFragment;
import com.ixlato.samarth.model.SamarthSetu;
import com.ixlato.samarth.service.ApiService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Samarth Setu articles: the online list (latest or one category) or the saved ones offline, in the
 * chosen language.
 */
public class SamarthSetuActivity extends AppCompatActivity {

    /**
     * Both containers live in one layout; the click handlers decide which of onlineLayout and
     * offlineContainer is visible.
     */
    View onlineLayout, offlineContainer, progressBar;
    ListView listView;
    /**
     * Backs the spinner adapter: index 0 is always "Latest" and server categories follow, so a
     * spinner position maps straight to a category name.
     */
    ArrayList<String> categories;
    /**
     * Created once in onCreate and used for the category call and for each list call.
     */
    ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samarth_setu);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Samarth Setu");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        onlineLayout = findViewById(R.id.onlineLayout);
        offlineContainer = findViewById(R.id.offlineContainer);
        progressBar = findViewById(R.id.progressBar);

        // Any saved value other than "GUJ", including the default "EN", checks the English button.
        RadioButton languageRB = (RadioButton) findViewById(Util.getSamarthSetuLanguagePrefs(this).equals("GUJ") ? R.id.gujaratiRB : R.id.englishRB);
        languageRB.setChecked(true);

        // Lenient parsing accepts slightly malformed JSON, and dates in year-month-day form are
        // read into Date fields.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        apiService = retrofit.create(ApiService.class);

        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SamarthSetu setu = (SamarthSetu) adapterView.getItemAtPosition(i);
                Intent intent = new Intent(SamarthSetuActivity.this, SamarthSetuDetailActivity.class);
                // Only the article id travels in the Intent, with isOnline set to true.
                intent.putExtra("isOnline", true);
                intent.putExtra("id", setu.getId());
                startActivity(intent);
            }
        });

        setUpCategorySpinner();
    }

    private void setUpCategorySpinner() {
        // "Latest" comes first, so the spinner's first selection loads the latest articles even if
        // the categories never arrive.
        categories = new ArrayList<>();
        categories.add("Latest");
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categories);

        Spinner categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateListView(categories.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Server categories are appended after "Latest"; after a failure or a null body the
        // spinner keeps only "Latest". A server category named "Latest" would also load the latest
        // list, since updateListView compares names.
        apiService.getCategories().enqueue(new Callback<ArrayList<String>>() {
            @Override
            public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                if (response.body() != null) {
                    categories.addAll(response.body());
                    // The list was changed without the adapter's knowledge; without this call the
                    // new entries would not appear.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<String>> call, Throwable t) {
            }
        });
    }

    private void updateListView(String category) {
        progressBar.setVisibility(View.VISIBLE);
        // "Latest" selects the latest endpoint; any other name is sent as the category.
        Call<ArrayList<SamarthSetu>> call = category.equals("Latest") ? apiService.getSamarthSetuLatest() : apiService.getSamarthSetuByCategory(category);
        call.enqueue(new Callback<ArrayList<SamarthSetu>>() {
            @Override
            public void onResponse(Call<ArrayList<SamarthSetu>> call, Response<ArrayList<SamarthSetu>> response) {
                progressBar.setVisibility(View.GONE);
                // A null body, as Retrofit gives for an HTTP error status, is treated like a
                // network failure and keeps the previous list.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                    return;
                }
                // A new adapter per response replaces whatever list was shown before.
                listView.setAdapter(new SamarthSetuListAdapter(SamarthSetuActivity.this, response.body()));
            }

            @Override
            public void onFailure(Call<ArrayList<SamarthSetu>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    public void onlineClick(View view) {
        onlineLayout.setVisibility(View.VISIBLE);
        offlineContainer.setVisibility(View.GONE);
    }

    /**
     * A new fragment each time, so the saved articles are read again.
     */
    public void offlineClick(View view) {
        onlineLayout.setVisibility(View.GONE);
        offlineContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.offlineContainer, new SamarthSetuOfflineFragment())
                .commit();
    }

    /**
     * Bound to both radio buttons: the Gujarati button stores "GUJ", any other view stores "EN".
     */
    public void languageClick(View view) {
        Util.setSamarthSetuLanguagePrefs(this, view.getId() == R.id.gujaratiRB ? "GUJ" : "EN");
        // The list adapter reads the language for every row it shows.
        if (listView.getAdapter() != null) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
        // Only while the offline view is showing; otherwise the next offlineClick builds a fresh
        // fragment anyway.
        if (offlineContainer.getVisibility() == View.VISIBLE) {
            offlineClick(view);
        }
    }
}
