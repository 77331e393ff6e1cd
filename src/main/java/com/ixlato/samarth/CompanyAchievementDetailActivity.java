/*
 * Shows one achievement in full, starting from the object passed by the list screen and then
 * refreshing it from the server by id. onCreate draws the title, date and image straight from the
 * passed object when it has a title, then getData fetches the full record. setData draws that
 * header only if the passed object had no title, stores the fetched object and renders its HTML
 * description in a WebView. The floating button shares the achievement, trying image plus text
 * first and falling back to plain text. Both the share handler and setData depend on the
 * achievement field that is first set from the intent extra.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.CompanyAchievement;
import com.ixlato.samarth.service.ApiService;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CompanyAchievementDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    WebView descriptionTV;
    TextView dateTV,titleToolBarTV;
    ImageView imageView;
    ProgressBar progressBar;
    CompanyAchievement achievement;
    /**
     * Request code passed to Util.checkRuntimePermission at the end of onCreate.
     */
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL = 302;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_achievement_detail);

        imageView = (ImageView) findViewById(R.id.imageView);
        descriptionTV = (WebView) findViewById(R.id.descriptionTV);
        // Built-in zoom lets the reader pinch the HTML description, and the horizontal scrollbar
        // is hidden.
        descriptionTV.setHorizontalScrollBarEnabled(false);
        descriptionTV.getSettings().setBuiltInZoomControls(true);
        dateTV = (TextView) findViewById(R.id.dateTV);
        titleToolBarTV = (TextView) findViewById(R.id.titleToolBarTV);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key "object" matches the extra that the list screen puts on the intent.
            achievement = (CompanyAchievement)extras.getSerializable("object");
            // A non-empty title means the header can be drawn now from the passed object;
            // otherwise it waits for setData, which tests the same condition on this field.
            if(achievement.getTitle() != null && !achievement.getTitle().isEmpty()){
                setToolbar(achievement.getTitle());
                if(achievement.getDate() != null){
                    // Shown as day-month-year, while server dates are parsed as year-month-day.
                    SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                    dateTV.setText(df2.format(achievement.getDate()));
                }
                // The image URL is sadmin_url followed by the image link; this placeholder differs
                // from the one setData uses.
                Glide.with(this)
                        .load(getResources().getString(R.string.sadmin_url)+achievement.getImagelink())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .placeholder(R.drawable.achievementdefault2)
                        .into(imageView);
            }
            // Called whenever extras exist, whether or not the header was drawn above, so the
            // description always comes from the fetched record.
            getData();
        }
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                try{
                    // The share text is the title, an optional date line, the plain description,
                    // and then the share link with the achievement id appended.
                    String shareBody = achievement.getTitle()+
                            (achievement.getDate() != null ? "\n\nDate : "+df2.format(achievement.getDate()) : "")+
                            "\n"+achievement.getPlainDescription()+
                            "\n"+getResources().getString(R.string.samarth_achievement_share_link)+achievement.getId();
                    // The bitmap is whatever the image view currently shows, which may still be
                    // the placeholder; it is inserted into MediaStore to get a URI for
                    // EXTRA_STREAM.
                    imageView.buildDrawingCache();
                    Bitmap bitmap = imageView.getDrawingCache();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent.putExtra(Intent.EXTRA_STREAM,Uri.parse(MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmap, "title", "description")));
                    intent.setType("image/*");
                    startActivity(Intent.createChooser(intent, "Share Image"));
                }catch (Exception exception){
                    String shareBody = achievement.getTitle()+
                            (achievement.getDate() != null ? "\n\nDate : "+df2.format(achievement.getDate()) : "")+
                            "\n"+achievement.getPlainDescription()+
                            "\n"+getResources().getString(R.string.samarth_achievement_share_link)+achievement.getId();

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Samarth Diamond Achievement");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            }
        });
        // Asks for the runtime permission under the request code above; the image share path
        // writes into MediaStore.
        Util.checkRuntimePermission(this, PERMISSIONS_REQUEST_WRITE_EXTERNAL);
    }

    private void setToolbar(String title) {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolBarTV.setText(title);
    }

    private void getData() {
        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd").create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getResources().getString(R.string.base_url)).addConverterFactory(GsonConverterFactory.create(gson)).build();
        final ApiService service = retrofit.create(ApiService.class);
        Call<CompanyAchievement> call = service.getCompanyAchievementsNewById(achievement.getId());
        call.enqueue(new Callback<CompanyAchievement>() {
            @Override
            public void onResponse(Call<CompanyAchievement> call, Response<CompanyAchievement> response) {
                // Hidden before the body is checked, so it also goes away when the server sends no
                // body, and the screen then stays as onCreate drew it.
                progressBar.setVisibility(View.GONE);
                if(response.body()!=null){
                    setData(response.body());
                }
            }

            @Override
            public void onFailure(Call<CompanyAchievement> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void setData(CompanyAchievement achievement){
        try{
            // Tests the field, which still holds the passed object, not the parameter, so the
            // header is drawn once: in onCreate when the passed title is non-empty, or here
            // otherwise.
            if(this.achievement.getTitle() == null || this.achievement.getTitle().isEmpty()) {
                setToolbar(achievement.getTitle());
                if (achievement.getDate() != null) {
                    SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy");
                    dateTV.setText(df2.format(achievement.getDate()));
                }
                Glide.with(this)
                        .load(getResources().getString(R.string.sadmin_url)+achievement.getImagelink())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .placeholder(R.drawable.achievementdefault)
                        .into(imageView);

            }
            // Assigned only after the title check, which must read the old object; from here on
            // the share button uses the fetched record.
            this.achievement = achievement;
            // The description is HTML loaded with the asset folder as base URL, so relative
            // references resolve against app assets; any exception in this method is caught and
            // ignored, leaving the earlier content on screen.
            descriptionTV.loadDataWithBaseURL("file:///android_asset/", achievement.getDescription(), "text/html", "UTF-8", null);
        }catch (Exception exception){}
    }

}
