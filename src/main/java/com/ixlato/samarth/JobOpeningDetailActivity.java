/*
 * Shows one job opening in two stages. onCreate fills the title, experience and location from the
 * object passed in the intent, then getData fetches the full record by its id. setData renders the
 * qualification, experience, location and HTML description in a WebView. The jobOpening field is
 * shared: onCreate sets it, getData reads its id, setData replaces it with the fetched record, and
 * shareBtnClick builds text from it. shareBtnClick and applyOnlineBtnClick are public handlers
 * that take the clicked View.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.net.Uri;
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
import com.ixlato.samarth.model.JobOpening;
import com.ixlato.samarth.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JobOpeningDetailActivity extends AppCompatActivity {


    TextView titleView, locationTV, location, work, workTV;
    WebView descriptionTV;
    JobOpening jobOpening;
    ProgressBar progressBar;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_opening_detail);
        setToolbar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key "object" matches the one the list screen writes.
            jobOpening = (JobOpening) bundle.getSerializable("object");
        }

        titleView = (TextView) findViewById(R.id.titleTV);
        locationTV = (TextView) findViewById(R.id.locationTV);
        location = (TextView) findViewById(R.id.location);
        work = (TextView) findViewById(R.id.work);
        workTV = (TextView) findViewById(R.id.workExperienceTV);
        descriptionTV = (WebView) findViewById(R.id.descriptionTV);
        // The description is rendered as HTML in this WebView. Horizontal scrolling is hidden and
        // the built-in zoom controls are enabled.
        descriptionTV.setHorizontalScrollBarEnabled(false);
        descriptionTV.getSettings().setBuiltInZoomControls(true);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        work.setTypeface(Util.getTypeface(this, "fontawesome-webfont.ttf"));
        location.setTypeface(Util.getTypeface(this, "fontawesome-webfont.ttf"));
        titleView.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        workTV.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        locationTV.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));


        if (jobOpening != null) {
            // The header is filled here only when the passed object has a non-empty title.
            // Otherwise setData fills it once the fetched record arrives.
            if (jobOpening.getTitle() != null && !jobOpening.getTitle().isEmpty()) {
                titleView.setText(jobOpening.getTitle());
                workTV.setText(jobOpening.getExperience());
                locationTV.setText(jobOpening.getLocation());
            }
        }

        // The request is sent only after every view is bound, since its callback writes into them.
        getData();
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Job Description");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void shareBtnClick(View view) {

        // The share text uses whichever record jobOpening holds at the time of the tap, so after
        // the fetch it is the server copy. Null fields appear as the word "null". The description
        // comes from getPlainDescription rather than the HTML one.
        String body = "Northwind Gems Job Opening";
        body += "\n\nTitle : " + jobOpening.getTitle() + " ,";
        body += "\nExperience : " + jobOpening.getExperience() + ",";
        body += "\nQualification : " + jobOpening.getQualification() + " , ";
        body += "\nLocation : " + jobOpening.getLocation() + " ,";
        body += "\nDescription : " + jobOpening.getPlainDescription();
        body += "\n\nRegister Online at - https://www.northwindgems.example/jobs/career/";


        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");

        share.putExtra(Intent.EXTRA_SUBJECT, jobOpening.getTitle());
        share.putExtra(Intent.EXTRA_TEXT, body);

        // A chooser lets the user pick the target app on each share, instead of a remembered
        // default.
        startActivity(Intent.createChooser(share, "Share Using"));

    }

    public void applyOnlineBtnClick(View view) {
        // If no app can open the link, the empty catch swallows the exception and the tap does
        // nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.apply_job_link)));
            startActivity(intent);
        }catch (Exception e){
        }
    }

    private void setData(JobOpening jobOpening) {
        try {
            // Header fields are written only when onCreate left them unset, meaning no object was
            // passed or it had no title. This avoids overwriting text already shown.
            if (this.jobOpening == null || this.jobOpening.getTitle() == null || this.jobOpening.getTitle().isEmpty()) {
                titleView.setText(jobOpening.getTitle());
                workTV.setText(jobOpening.getExperience());
                locationTV.setText(jobOpening.getLocation());
            }
            // The fetched record replaces the stored one, so later shares use the server data.
            this.jobOpening = jobOpening;
        } catch (Exception e) {
        }

        // HTML is built by string concatenation. The description is appended as raw markup, so its
        // tags render. For example, a qualification of "B.Sc" becomes "<b>Qualification -
        // </b>B.Sc<br />".
        String generalHTML = "<b>Qualification - </b>" + jobOpening.getQualification() + "<br />";
        generalHTML += "<b>Experience - </b>" + jobOpening.getExperience() + "<br />";
        generalHTML += "<b>Location - </b>" + jobOpening.getLocation() + "<br />";
        generalHTML += jobOpening.getDescription();


        // Using the asset folder as the base lets relative references in the HTML resolve to
        // bundled assets.
        descriptionTV.loadDataWithBaseURL("file:///android_asset/", generalHTML, "text/html", "UTF-8", null);
    }

    private void getData() {
        try {
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getResources().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

            // The id comes from the object passed in the intent. If none was passed, getId throws,
            // the empty catch ends the method, and no request is sent.
            Call<JobOpening> call = retrofit.create(ApiService.class).getJobOpeningsNewById(jobOpening.getId());
            call.enqueue(new Callback<JobOpening>() {
                @Override
                public void onResponse(Call<JobOpening> call, Response<JobOpening> response) {
                    // The progress bar is hidden for any HTTP response. A null body leaves the
                    // screen as onCreate filled it.
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        setData(response.body());
                    }
                }

                @Override
                public void onFailure(Call<JobOpening> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
        }

    }

}
