package com.facebook.internal.app.hd.ui.activities;

import android.os.Bundle;

/** The launcher: the home tiles; from a finished download's notification, the downloads. */
public class SplashScreenActivity extends TilesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home tiles are created first and the downloads open on top of them, so going back
        // from the downloads lands on home.
        if ("PAGE_DOWNLOADING".equals(getIntent().getStringExtra("EXTRA_GO_TO_PAGE"))) {
            ActivityHelper.openDownload(this);
        }
    }
}
