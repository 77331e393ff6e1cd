/*
 * Shows one Samarth Setu item with its category, title, header image and HTML description, and
 * lets the user share it and either download or delete it. onCreate reads the isOnline flag and
 * the id from the intent extras and reads the language preference. setToolbar then looks up the
 * views and wires the share and download/delete buttons, and setData fills the shared setu field
 * and the views. setData fetches the item asynchronously from the API with Retrofit when online,
 * or reads it synchronously from the local SamarthSetu table otherwise. setToolbar must run before
 * setData because setData writes into views that setToolbar finds.
 */
package com.ixlato.samarth;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixlato.samarth.common.DatabaseHelper;
import com.ixlato.samarth.common.SamarthSetuDownload;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.SamarthSetu;
import com.ixlato.samarth.service.ApiService;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SamarthSetuDetailActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView titleTV, titleToolbarTV, shareTV, downloadTV;
    ScrollView scrollView;
    Animation anim, zoom, shake;
    ImageView imageView;
    /**
     * Set from the "isOnline" extra. True means the item comes from the API and the button
     * downloads it; false means it comes from the local table and the button deletes it. Without
     * extras it stays false and setuId stays 0.
     */
    boolean isOnline;
    ProgressBar progressBar;
    WebView webView;
    /**
     * The single key for the item: it is passed to the API call, used in the SQL select and
     * delete, and appended to the share link.
     */
    int setuId;
    /**
     * Null until setData fills it. Online it stays null after a failure; offline it is always a
     * new object, even when no row matched.
     */
    SamarthSetu setu;
    /**
     * Display compares this with "EN" and sharing compares it with "GUJ". Any other value
     * therefore shows the Gujarati fields but shares the English ones.
     */
    String lang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samarth_setu_detail);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The extras must be read before setToolbar, which picks the download or delete icon from
        // isOnline.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isOnline = extras.getBoolean("isOnline");
            setuId = extras.getInt("id");
        }
        shake = AnimationUtils.loadAnimation(this, R.anim.shakeanim);
        anim = AnimationUtils.loadAnimation(this, R.anim.fadein);
        zoom = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // Read before setData and before any share click, both of which compare it.
        lang = Util.getSamarthSetuLanguagePrefs(this);
        setToolbar();
        setData();
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                // A negative translation moves the toolbar up by the scroll distance. For example,
                // scrolling 120 px down shifts it 120 px up, so it leaves the screen together with
                // the content.
                toolbar.setTranslationY(-scrollY);
            }
        });
    }

    private void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleTV = (TextView) findViewById(R.id.titleTV);
        titleTV.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        imageView = (ImageView) findViewById(R.id.imageView);
        titleToolbarTV = (TextView) findViewById(R.id.titleToolbarTV);
        downloadTV = (TextView) findViewById(R.id.downloadTV);
        shareTV = (TextView) findViewById(R.id.shareTV);

        // These strings are icon glyphs; they only render as icons because the font-awesome
        // typeface is applied to the view below.
        if (isOnline)
            downloadTV.setText(getResources().getString(R.string.icon_download));
        else
            downloadTV.setText(getResources().getString(R.string.icon_delete));

        downloadTV.setTypeface(Util.getTypeface(getApplicationContext(), "fontawesome-webfont.ttf"));
        shareTV.setTypeface(Util.getTypeface(getApplicationContext(), "fontawesome-webfont.ttf"));
        shareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String shareBody;
                // Reads setu, which setData fills. Online, setu stays null until the response
                // arrives, and after a failed or empty one, so nothing is shared then. The id and a
                // lang parameter are appended to the link resource, e.g. id 42 gives "...42&lang=GUJ".
                if (setu == null)
                    return;
                if (lang.equals("GUJ"))
                    shareBody = "સમર્થ સેતુ\n\n" + setu.getTitle_g() + "\n\n" + setu.getPlainDescription_g() + "\n" + getResources().getString(R.string.samarth_setu_share_link) + setuId + "&lang=GUJ";
                else
                    shareBody = "Samarth Setu" + "\n\n" + setu.getTitle() + "\n\n" + setu.getPlainDescription() + "\n" + getResources().getString(R.string.samarth_setu_share_link) + setuId + "&lang=EN";

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));
            }
        });

        downloadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Online: starts a background download of this id through SamarthSetuDownload and
                // gives immediate feedback. The zoom animation is cleared 300 ms later by a
                // Handler on the UI thread.
                if (isOnline) {
                    view.startAnimation(zoom);
                    new SamarthSetuDownload(getApplicationContext(), setuId).execute("");
                    Toast.makeText(getApplicationContext(), "Samarth Setu Will be downloaded soon in background", Toast.LENGTH_SHORT).show();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.clearAnimation();
                        }
                    }, 300);
                } else {
                    view.startAnimation(shake);
                    // Offline: asks for confirmation first, because the delete removes the stored
                    // row at once.
                    final AlertDialog.Builder b = new AlertDialog.Builder(SamarthSetuDetailActivity.this);
                    b.setTitle("Confirm Delete...");
                    b.setMessage("Are you sure you want to delete this?");
                    b.setIcon(R.drawable.deletecross);
                    b.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
                            // myDataBase is a static handle shared across DatabaseHelper
                            // instances, so it is only created and opened while it is still null.
                            // An IOException from createDataBase is swallowed and openDataBase is
                            // still attempted.
                            if (DatabaseHelper.myDataBase == null) {
                                try {
                                    dbhelper.createDataBase();
                                } catch (IOException ioe) {
                                }
                                dbhelper.openDataBase();
                            }
                            // setuId is an int, so the where clause is plain text such as "Id=42".
                            // This removes every row with that id.
                            DatabaseHelper.myDataBase.delete("SamarthSetu", "Id=" + setuId, null);
                            Toast.makeText(getApplicationContext(), "Samarth Setu Deleted Successfully", Toast.LENGTH_SHORT).show();
                            // Returns to the list screen and finishes this one, so Back cannot
                            // reopen the deleted item.
                            Intent i = new Intent(getApplicationContext(), SamarthSetuActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    b.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Declining only closes the dialog; nothing is deleted.
                            dialog.cancel();
                        }
                    });
                    b.show();
                }
            }
        });
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setData() {
        if (isOnline) {
            // Lenient parsing tolerates loosely formed JSON. Dates in the response are parsed in
            // the yyyy-MM-dd form.
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getResources().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            Call<SamarthSetu> call = apiService.getSamarthSetuById(setuId);
            // enqueue runs the request off the UI thread. The callbacks below touch views, which
            // works because Retrofit on Android delivers them on the main thread.
            call.enqueue(new Callback<SamarthSetu>() {
                @Override
                public void onResponse(Call<SamarthSetu> call, Response<SamarthSetu> response) {
                    setu = response.body();
                    // An unsuccessful response has no body
                    if (setu == null) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                        return;
                    }

                    // The category is suffixed with " News", e.g. "Sports" becomes "Sports News".
                    titleToolbarTV.setText(setu.getCategory() + " News");

                    // The image URL is the sadmin_url resource followed by the item's image link.
                    // The placeholder shows until Glide loads the image, and DiskCacheStrategy.ALL
                    // keeps it on disk for later views.
                    Glide.with(getApplicationContext())
                            .load(getApplicationContext().getResources().getString(R.string.sadmin_url) + setu.getImagelink())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .crossFade()
                            .placeholder(R.drawable.samarthsetudefaulta)
                            .into(imageView);
                    if (lang.equals("EN")) {
                        titleTV.setText(setu.getTitle());
                        String html = "<head><style> @import url('https://fonts.googleapis.com/css?family=Mukta+Vaani&subset=gujarati');@font-face {font-family: SHREE-GUJ7-3313;src: url(file:///android_asset/fonts/shree.woff) format(\"truetype\");}@font-face {font-family: 'Mukta Vaani', sans-serif;font-weight: normal;font-style: normal;}@font-face {font-family: 'terafont-trilochananormal';src: url('file:///android_asset/fonts/trilochan-webfont.woff2') format('woff2'),url('file:///android_asset/fonts/trilochan-webfont.woff') format('woff');font-weight: normal;font-style: normal;}</style></head>" +
                                setu.getDescription();
                        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                    } else {
                        titleTV.setText(setu.getTitle_g());
                        String html = "<head><style> @import url('https://fonts.googleapis.com/css?family=Mukta+Vaani&subset=gujarati');@font-face {font-family: SHREE-GUJ7-3313;src: url(file:///android_asset/fonts/shree.woff) format(\"truetype\");}@font-face {font-family: 'Mukta Vaani', sans-serif;font-weight: normal;font-style: normal;}@font-face {font-family: 'terafont-trilochananormal';src: url('file:///android_asset/fonts/trilochan-webfont.woff2') format('woff2'),url('file:///android_asset/fonts/trilochan-webfont.woff') format('woff');font-weight: normal;font-style: normal;}</style></head>" +
                                setu.getDescription_g();
                        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                    }
                    // The fade-in runs only after the title text is set, so the category appears
                    // with the content.
                    titleToolbarTV.startAnimation(anim);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<SamarthSetu> call, Throwable t) {
                    // Network failure: the progress bar is hidden and setu stays null, so the
                    // share button does nothing.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // Offline path: a synchronous read on the UI thread, so the views are filled before
            // onCreate returns.
            DatabaseHelper dbhelper = new DatabaseHelper(getApplicationContext());
            if (DatabaseHelper.myDataBase == null) {
                try {
                    dbhelper.createDataBase();
                } catch (IOException ioe) {
                }
                dbhelper.openDataBase();
            }
            // The column order of this select fixes the cursor indices 0 to 7 used below.
            // Reordering or adding columns requires changing those indices too.
            Cursor rs = dbhelper.query("SELECT Title,Title_g,Description,Description_g,Category,PlainDescription,PlainDescription_g,Imagelink From SamarthSetu WHERE Id=" + setuId);
            setu = new SamarthSetu();
            if (rs != null) {
                // If several rows match, the last one's values win. If none match, setu keeps its
                // unset fields and the views below show them.
                while (rs.moveToNext()) {
                    setu.setTitle(rs.getString(0));
                    setu.setTitle_g(rs.getString(1));
                    setu.setDescription(rs.getString(2));
                    setu.setDescription_g(rs.getString(3));
                    setu.setCategory(rs.getString(4));
                    setu.setPlainDescription(rs.getString(5));
                    setu.setPlainDescription_g(rs.getString(6));
                    setu.setImagelink(rs.getString(7));
                }
                rs.close();
            }
            // Rendering mirrors the online branch. The image is still requested from the server
            // URL, though the Glide disk cache can serve a copy it saved earlier.
            titleToolbarTV.setText(setu.getCategory() + " News");
            Glide.with(getApplicationContext() )
                    .load(getApplicationContext().getResources().getString(R.string.sadmin_url) + setu.getImagelink() )
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .placeholder(R.drawable.samarthsetudefaulta)
                    .into(imageView);
            // As online, only "EN" picks the English fields; any other language value shows
            // Gujarati.
            if (lang.equals("EN")) {
                titleTV.setText(setu.getTitle());
                String html = "<head><style> @import url('https://fonts.googleapis.com/css?family=Mukta+Vaani&subset=gujarati');@font-face {font-family: SHREE-GUJ7-3313;src: url(file:///android_asset/fonts/shree.woff) format(\"truetype\");}@font-face {font-family: 'Mukta Vaani', sans-serif;font-weight: normal;font-style: normal;}@font-face {font-family: 'terafont-trilochananormal';src: url('file:///android_asset/fonts/trilochan-webfont.woff2') format('woff2'),url('file:///android_asset/fonts/trilochan-webfont.woff') format('woff');font-weight: normal;font-style: normal;}</style></head>" +
                        setu.getDescription();
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
            } else {
                titleTV.setText(setu.getTitle_g());
                String html = "<head><style> @import url('https://fonts.googleapis.com/css?family=Mukta+Vaani&subset=gujarati');@font-face {font-family: SHREE-GUJ7-3313;src: url(file:///android_asset/fonts/shree.woff) format(\"truetype\");}@font-face {font-family: 'Mukta Vaani', sans-serif;font-weight: normal;font-style: normal;}@font-face {font-family: 'terafont-trilochananormal';src: url('file:///android_asset/fonts/trilochan-webfont.woff2') format('woff2'),url('file:///android_asset/fonts/trilochan-webfont.woff') format('woff');font-weight: normal;font-style: normal;}</style></head>" +
                        setu.getDescription_g();
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
            }
            titleToolbarTV.startAnimation(anim);
            // The progress bar is hidden straight away here, because the offline data is already
            // loaded.
            progressBar.setVisibility(View.GONE);
        }
    }
}
