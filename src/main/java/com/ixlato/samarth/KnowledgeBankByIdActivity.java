/*
 * Takes the item from the "object" extra, closes at once if there is none, and otherwise uses only
 * its id to fetch the full item from the server. The title and HTML description are filled only
 * when that response arrives, and the progress bar shows until then.
 */
package com.ixlato.samarth;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.KnowledgeBank;
import com.ixlato.samarth.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shows one knowledge bank item, loaded from the server by the id of the "object" extra (a push
 * message sets nothing else).
 */
public class KnowledgeBankByIdActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView title;
    WebView description;
    ProgressBar progressBar;
    /**
     * This starts as the item from the extra and is replaced by the server's copy once that loads.
     */
    KnowledgeBank knowledgeBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_bank_by_id);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Knowledge Bank");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getSerializable returns null for a missing key, and the check below handles that.
            knowledgeBank = (KnowledgeBank) bundle.getSerializable("object");
        }
        if (knowledgeBank == null) {
            // The return after finish is needed because finish does not stop this method; without
            // it the code below would run with a null item.
            finish();
            return;
        }
        title = (TextView) findViewById(R.id.titleTV);
        title.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        description = (WebView) findViewById(R.id.descriptionTV);
        description.setHorizontalScrollBarEnabled(false);
        // Pinch zoom is enabled for wide HTML content, and the horizontal scrollbar is hidden.
        description.getSettings().setBuiltInZoomControls(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);

        // Only the id of the passed item is used; the title and description shown come from this
        // fresh fetch.
        service.getKnowledgeBankById(knowledgeBank.getId()).enqueue(new Callback<KnowledgeBank>() {
            @Override
            public void onResponse(Call<KnowledgeBank> call, Response<KnowledgeBank> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    knowledgeBank = response.body();
                    title.setText(knowledgeBank.getTitle());
                    // The asset base URL lets relative paths in the HTML resolve against the app's
                    // assets folder.
                    description.loadDataWithBaseURL("file:///android_asset/", knowledgeBank.getDescription(), "text/html", "UTF-8", null);
                }
            }

            @Override
            public void onFailure(Call<KnowledgeBank> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
