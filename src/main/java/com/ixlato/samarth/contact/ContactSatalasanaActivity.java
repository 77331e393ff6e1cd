/*
 * Shows the Satalasana factory contact screen and applies typefaces to its icon, label and value
 * views. Taps on the phone, email and website rows are passed to the dialer, an email app and the
 * browser. The handlers are public void methods taking a View, which matches what a layout onClick
 * attribute calls. Each launch sits in a try block whose catch discards the exception.
 */
package com.ixlato.samarth.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlato.samarth.R;
import com.ixlato.samarth.common.Util;

public class ContactSatalasanaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_satalasana);
        // getSupportActionBar may return null, hence the guard before setting the title and up
        // arrow.
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("Satalasana Factory");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Icons use the font-awesome font; labels use bold muktavani and their values regular
        // muktavani.
        TextView locationIcon = (TextView) findViewById(R.id.location);
        locationIcon.setTypeface(Util.getTypeface(this,"fontawesome-webfont.ttf"));
        TextView teleFaxIcon = (TextView) findViewById(R.id.telefax);
        teleFaxIcon.setTypeface(Util.getTypeface(this,"fontawesome-webfont.ttf"));
        TextView emailIcon = (TextView) findViewById(R.id.email);
        emailIcon.setTypeface(Util.getTypeface(this,"fontawesome-webfont.ttf"));
        TextView websiteIcon = (TextView) findViewById(R.id.website);
        websiteIcon.setTypeface(Util.getTypeface(this,"fontawesome-webfont.ttf"));

        TextView addressTV = (TextView) findViewById(R.id.address);
        addressTV.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        TextView valueTV = (TextView) findViewById(R.id.a);
        valueTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        TextView telefaxTV = (TextView) findViewById(R.id.telefaxTV);
        telefaxTV.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        // valueTV is reused for each value view. Only the typeface changes here, and the text comes
        // from the layout.
        valueTV = (TextView) findViewById(R.id.t);
        valueTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        TextView emailTV = (TextView) findViewById(R.id.emailTV);
        emailTV.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        valueTV = (TextView) findViewById(R.id.e);
        valueTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
        TextView websiteTV = (TextView) findViewById(R.id.websiteTV);
        websiteTV.setTypeface(Util.getTypeface(this,"muktavani-bold.ttf"));
        valueTV = (TextView) findViewById(R.id.w);
        valueTV.setTypeface(Util.getTypeface(this,"muktavani-regular.ttf"));
    }

    public void addressClick(View view) {
    }

    public void telephoneClick(View view) {
        try {

            // ACTION_DIAL shows the number in the dialer without calling it, so it needs no call
            // permission.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + "+910000000003"));
            startActivity(callIntent);
        } catch (Exception e){
        }
    }

    public void emaailClick(View view) {
        try {
            // Unlike the other contact screens, this one uses a literal recipient address instead
            // of the samarth_email resource.
            Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            intent.setData(Uri.fromParts("mailto","factory@company.example", null));
            // createChooser lets the user pick the email app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(intent, "Send email..."));
        } catch (Exception e){
        }
    }

    public void websiteClick(View view) {
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            // If no app handles the URL, startActivity throws and the empty catch leaves the tap
            // with no effect.
            webIntent.setData(Uri.parse(getResources().getString(R.string.samarth_website)));
            startActivity(webIntent);
        } catch (Exception e){
        }
    }

}
