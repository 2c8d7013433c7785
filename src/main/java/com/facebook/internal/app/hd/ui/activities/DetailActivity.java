/*
 * Hosts DetailFragment full screen, passing its own intent extras on as the fragment's arguments.
 */
package com.facebook.internal.app.hd.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.app.hd.ui.fragments.DetailFragment;

public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            DetailFragment detailFragment = new DetailFragment();
            detailFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, detailFragment).commit();
        }
    }
}
