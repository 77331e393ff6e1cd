/*
 * Contact landing screen: sets a toolbar, styles two headings with a bundled font, loads five
 * office images with Glide, and opens a separate contact screen for each office. The Ahmedabad and
 * Palanpur tiles are wired in onCreate, while Mumbai, Visanagar and Satalasana use public handler
 * methods that take the tapped View.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlato.samarth.common.Util;
import com.ixlato.samarth.contact.ContactAhmedabadActivity;
import com.ixlato.samarth.contact.ContactMumbaiActivity;
import com.ixlato.samarth.contact.ContactPalanpurActivity;
import com.ixlato.samarth.contact.ContactSatalasanaActivity;
import com.ixlato.samarth.contact.ContactVisanagarActivity;

public class ContactUsActivity extends AppCompatActivity {

    /**
     * Targets for the Glide loads below; they are only read during onCreate.
     */
    ImageView ahmedabadIV,palanpurIV, satalasana, mumbai, visanagar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        setToolbar();

        mumbai = (ImageView) findViewById(R.id.mumbai);
        visanagar = (ImageView) findViewById(R.id.visanagar);
        satalasana = (ImageView) findViewById(R.id.satlasana);

        ahmedabadIV = (ImageView) findViewById(R.id.ahmedabadIV);
        palanpurIV = (ImageView) findViewById(R.id.palanpurIV);

        ((TextView) findViewById(R.id.ahmedabadTV)).setTypeface(Util.getTypeface(getApplicationContext(),"rasa-bold.ttf"));
        ((TextView) findViewById(R.id.palanpurTV)).setTypeface(Util.getTypeface(getApplicationContext(),"rasa-bold.ttf"));

        // DiskCacheStrategy.ALL lets Glide cache the decoded images on disk, so reopening the
        // screen does not decode the resources again. crossFade animates each image in.
        Glide.with(this).load(R.drawable.contactmumbai).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(mumbai);
        Glide.with(this).load(R.drawable.contactvisanagar).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(visanagar);
        Glide.with(this).load(R.drawable.contactsatalasana).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(satalasana);

        Glide.with(this).load(R.drawable.office_back).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(ahmedabadIV);
        Glide.with(this).load(R.drawable.palanpur).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(palanpurIV);


        // The listener goes on the container view, not the ImageView filled above.
        findViewById(R.id.ahmedabad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactUsActivity.this, ContactAhmedabadActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.palanpur).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactUsActivity.this, ContactPalanpurActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle("Contact Us");
        setSupportActionBar(myToolbar);
        // Null-checked because the support action bar is only present once setSupportActionBar has
        // taken effect.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Each of the three handlers only starts the matching activity and passes no extras, so the
     * target screen must hold its own contact data.
     */
    public void mumbaiBtnClick(View view) {
        Intent intent = new Intent(this, ContactMumbaiActivity.class);
        startActivity(intent);
    }

    public void visanagarBtnClick(View view) {
        Intent intent = new Intent(this, ContactVisanagarActivity.class);
        startActivity(intent);
    }

    public void satalasanaBtnClick(View view) {
        Intent intent = new Intent(this, ContactSatalasanaActivity.class);
        startActivity(intent);
    }
}
