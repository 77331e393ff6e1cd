/*
 * Shows one kaizen passed in the intent under the key "object", and closes the screen if none
 * arrived. The header shows the author image, department, name and date. The title and joined
 * categories go into an HTML table in a WebView, followed by the kaizen image. Both images are
 * loaded from the sadmin_url resource joined to a path taken from the record.
 */
package com.ixlato.samarth;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.model.Kaizen;

import java.text.SimpleDateFormat;

public class KaizenDetailActivity extends AppCompatActivity {

    public TextView departmentView, nameView, dateView, calendar;
    public ImageView imageView;
    public WebView webView;
    Kaizen kaizen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaizen_detail);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            kaizen = (Kaizen) bundle.getSerializable("object");
        }

        // finish alone does not stop onCreate, so the return keeps the code below from reading the
        // null kaizen.
        if (kaizen == null) {
            finish();
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(kaizen.getTitle());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        imageView = (ImageView) findViewById(R.id.imageView);
        departmentView = (TextView) findViewById(R.id.department);
        nameView = (TextView) findViewById(R.id.name);
        dateView = (TextView) findViewById(R.id.date);
        calendar = (TextView) findViewById(R.id.calender);
        webView = (WebView) findViewById(R.id.webView);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);

        // Glide shows the default user drawable while the image loads and caches it on disk.
        Glide.with(this).load(getResources().getString(R.string.sadmin_url) + kaizen.getImagelink())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.defaultuser)
                .dontAnimate()
                .into(imageView);

        departmentView.setText("Department : " + kaizen.getDepartmentName());
        nameView.setText(kaizen.getName());
        try {
            // The pattern gives a two-digit day and month and a four-digit year, joined by
            // hyphens. If the date is missing, format throws, the empty catch runs, and the date
            // view stays blank.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            dateView.setText(simpleDateFormat.format(kaizen.getDate()));
        } catch (Exception e) {
        }

        departmentView.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        nameView.setTypeface(Util.getTypeface(this, "muktavani-bold.ttf"));
        dateView.setTypeface(Util.getTypeface(this, "muktavani-regular.ttf"));
        calendar.setTypeface(Util.getTypeface(this, "fontawesome-webfont.ttf"));

        String category = kaizen.getCategory();

        // Categories are joined only while each one is non-empty, and the chain stops at the first
        // empty one. For example, "Safety", "Quality", "" gives "Safety , Quality", and categories
        // four to six are ignored even if set.
        if (!kaizen.getCategory2().isEmpty()) {
            category += " , " + kaizen.getCategory2();
            if (!kaizen.getCategory3().isEmpty()) {
                category += " , " + kaizen.getCategory3();
                if (!kaizen.getCategory4().isEmpty()) {
                    category += " , " + kaizen.getCategory4();
                    if (!kaizen.getCategory5().isEmpty()) {
                        category += " , " + kaizen.getCategory5();
                        if (!kaizen.getCategory6().isEmpty()) {
                            category += " , " + kaizen.getCategory6();
                        }
                    }
                }
            }
        }

        // htmlEncode escapes characters such as < and & so the title and categories show as text.
        // String.valueOf turns a null title into "null".
        String kaizenHTML = "<table>" +
                "<tr valign='top'><td><b>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Title&nbsp;: </b></td><td>" + TextUtils.htmlEncode(String.valueOf(kaizen.getTitle())) + "</td></tr>" +
                "<tr valign='top'><td><b>Category&nbsp;: </b></td><td>" + TextUtils.htmlEncode(String.valueOf(category)) + "</td></tr>" +
                "</table>";

        // The image address is encoded as well, and a width of 100% fits it to the page.
        kaizenHTML += "<img src='" + TextUtils.htmlEncode(getResources().getString(R.string.sadmin_url) + kaizen.getKaizenImage()) + "' style='width:100%'>";
        // The viewport meta tag scales the page to the device width, so the table and image are
        // not shrunk.
        kaizenHTML = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body>" + kaizenHTML + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", kaizenHTML, "text/html", "UTF-8", null);
    }
}
