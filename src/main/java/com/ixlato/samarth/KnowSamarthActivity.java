/*
 * A static menu screen. It shows three header images loaded with Glide from app drawables with
 * disk caching. Four public handlers each take the clicked View and open a separate screen.
 */
package com.ixlato.samarth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class KnowSamarthActivity extends AppCompatActivity {

    ImageView aboutus, mission, founder, ourduty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_samarth);
        setToolbar();

        aboutus = (ImageView) findViewById(R.id.aboutusIV);
        mission = (ImageView) findViewById(R.id.missionIV);
        founder = (ImageView) findViewById(R.id.foundersIV);

        Glide.with(this).load(R.drawable.aboutus).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(aboutus);
        Glide.with(this).load(R.drawable.missionvision).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(mission);
        Glide.with(this).load(R.drawable.foundersprofile).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(founder);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Know Northwind Gems");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each handler opens a new screen on top of this one, and this screen stays on the back stack.
     */
    public void aboutUsClick(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    public void missionVisionClick(View view) {
        startActivity(new Intent(this, MissionVisionActivity.class));
    }

    public void foundersProfileClick(View view) {
        startActivity(new Intent(this, FoundersProfileActivity.class));
    }

    public void ourDutyClick(View view) {
        startActivity(new Intent(this, OurDutyActivity.class));
    }
}
