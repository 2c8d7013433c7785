/*
 * Shows the names of the files in the download folder as a plain list.
 */
package com.facebook.internal.app.hd.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.app.hd.services.DownloadService;

public class DownloadsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // File.list gives names only, in no guaranteed order, and the folder is read once at
        // creation.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, DownloadService.getDownloadFolder(this).list()));
        setContentView(listView);
    }
}
