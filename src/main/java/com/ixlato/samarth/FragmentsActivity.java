package com.ixlato.samarth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows the fragments of a subclass one below the other in a scrolling page.
 */
public abstract class FragmentsActivity extends AppCompatActivity {

    String title;

    public FragmentsActivity(String title) {
        this.title = title;
    }

    abstract Fragment[] fragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After a recreation the fragment manager restores the fragments itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments()) {
                transaction.add(R.id.container, fragment);
            }
            transaction.commit();
        }
    }
}
