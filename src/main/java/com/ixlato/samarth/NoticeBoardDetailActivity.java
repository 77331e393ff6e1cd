/*
 * Shows one notice and lets the user share it as text. onCreate takes the NoticeBoard extra
 * "object", or returns to the list if it is absent. getNoticeData then fetches the same notice by
 * id, and setData renders its HTML description in a WebView. A successful fetch replaces the
 * `notice` field, so the floating share button uses the server's copy; before that it uses the
 * passed-in one.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.NoticeBoard;
import com.ixlato.samarth.service.ApiService;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoticeBoardDetailActivity extends AppCompatActivity{
    Toolbar toolbar;
    TextView title, calender, date;
    WebView description;
    NoticeBoard notice;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_detail);
        setToolbar();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            notice = (NoticeBoard) bundle.getSerializable("object");

        }
        // Without a notice there is no id to fetch, so the user is sent back to the list and this
        // screen closes.
        if (notice == null) {
            startActivity(new Intent(NoticeBoardDetailActivity.this, NoticeBoardActivity.class));
            finish();
            return;
        }
        // The request starts before the views are looked up; this works because the callback runs
        // later on the main thread, after onCreate has returned.
        getNoticeData();
        title = (TextView) findViewById(R.id.titleTV);
        description = (WebView) findViewById(R.id.descriptionTV);
        description.setHorizontalScrollBarEnabled(false);
        // Zoom controls let the user enlarge the HTML description.
        description.getSettings().setBuiltInZoomControls(true);
        calender = (TextView) findViewById(R.id.calender);
        date = (TextView) findViewById(R.id.dateTV);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);
        // The calendar icon uses the FontAwesome typeface; it stays hidden until setData runs.
        calender.setTypeface(Util.getTypeface(this,"fontawesome-webfont.ttf"));
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the notice has no date, formatting throws, and the catch sends the same text
                // without the date line.
                try {
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy");

                    // The body holds a heading, the title, the date as dd-MM-yyyy, the plain-text
                    // description and the share link string followed by the notice id.
                    String body = "Acme Gems Notice \n" + notice.getTitle() + "\n\n" + "Date" + " : " + simpleDateFormat.format(notice.getDate())
                            + "\n" + notice.getPlainDescription() + "\n" + getResources().getString(R.string.samarth_notice_share_link)+notice.getId();
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Gems Notice");
                    myIntent.putExtra(Intent.EXTRA_TEXT, body);
                    startActivity(Intent.createChooser(myIntent, "Share using"));
                }catch (Exception ex){
                    String body = "Acme Gems Notice \n" + notice.getTitle()  + "\n" + notice.getPlainDescription()
                            + "\n" + getResources().getString(R.string.samarth_notice_share_link)+notice.getId();
                    Intent myIntent = new Intent(Intent.ACTION_SEND);
                    myIntent.setType("text/plain");
                    myIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Gems Notice");
                    myIntent.putExtra(Intent.EXTRA_TEXT, body);
                    startActivity(Intent.createChooser(myIntent, "Share using"));
                }
            }
        });
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Notice Description");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void getNoticeData() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        ApiService service = retrofit.create(ApiService.class);

        // The id comes from the notice passed in, so this fetch always targets the tapped notice.
        Call<NoticeBoard> call = service.getNoticeBoardNewById(notice.getId());
        call.enqueue(new Callback<NoticeBoard>() {
            @Override
            public void onResponse(Call<NoticeBoard> call, Response<NoticeBoard> response) {
                // The bar is hidden on every response; a null body leaves the title, date and
                // description empty and the icon hidden.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    // Replacing the field makes the share button use the fetched copy.
                    notice=response.body();
                    setData(response.body());
                }
            }

            @Override
            public void onFailure(Call<NoticeBoard> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

        });
    }
    private void setData(NoticeBoard noticeBoard) {
        calender.setVisibility(View.VISIBLE);
        title.setText(noticeBoard.getTitle());
        // The date line is left empty when the notice has no date.
        if (noticeBoard.getDate() != null) {
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd-MM-yyyy");
            date.setText(simpleDateFormat.format(noticeBoard.getDate()));
        }
        // The description is rendered as HTML, and the base URL lets relative references in it
        // resolve against the app's assets. The share text uses getPlainDescription instead.
        description.loadDataWithBaseURL("file:///android_asset/", noticeBoard.getDescription(), "text/html", "UTF-8", null);
    }
}
