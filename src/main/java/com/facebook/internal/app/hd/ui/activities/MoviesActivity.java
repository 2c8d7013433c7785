/*
 * Lists the titles of stored movie records that match the QueryMovix in its intent, filtered and
 * sorted by RealmDAO.findAll.
 */
package com.facebook.internal.app.hd.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.app.hd.dao.model.QueryMovix;
import com.facebook.internal.app.hd.dao.realm.MovixSearchRealm;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.realm.RealmDAO;

public class MoviesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the extra set by ActivityHelper.moreMovies, because its getters are called below
        // without a check.
        QueryMovix queryMovix = (QueryMovix) getIntent().getSerializableExtra("EXTRA_QUERY_MOVIX");
        RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
        List<String> titles = new ArrayList<>();
        for (MovixSearchRealm movixSearchRealm : dao.findAll(queryMovix.getRealmFieldNameAndValues(), queryMovix.getSortKey(), queryMovix.getSort())) {
            titles.add(movixSearchRealm.getTitle());
        }
        // Titles are copied out as plain strings before closing, so the list never touches the
        // closed DAO.
        dao.close();
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(listView);
    }
}
