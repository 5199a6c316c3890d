/*
 * Searches the song list cached under "ListMainMp3Fragment" by title and shows the matches.
 * CacheDatabase is opened only long enough to read that one JSON value. The static
 * SongStore.parseSongs turns the value into SongItem objects, and the loop keeps those that match.
 * The status area then either shows the not-found message, or it is hidden and the list gets a
 * SongListAdapter with no click listener.
 */
package com.obdara.lagulirikbeniqno.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikbeniqno.adapters.SongListAdapter;
import com.obdara.lagulirikbeniqno.views.LoadingStatusView;
import com.obdara.lagulirikbeniqno.model.SongItem;
import com.obdara.lagulirikbeniqno.database.CacheDatabase;
import com.obdara.lagulirikbeniqno.utils.SongStore;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Lists the cached songs whose title contains the plain query, index 1 of the "key" extra.
 */
public class ActivityMp3Search extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_container_main_mp3);
        findViewById(R.id.footer).setVisibility(View.GONE);
        findViewById(R.id.mySearch).setVisibility(View.GONE);
        LoadingStatusView statusView = new LoadingStatusView(this, (RelativeLayout) findViewById(R.id.rel_custom), (AVLoadingIndicatorView) findViewById(R.id.loading_bar), (TextView) findViewById(R.id.textInfo));
        // Requires a "key" string-array extra with at least two entries; a missing extra or a
        // shorter array throws here, before anything is shown.
        String query = getIntent().getStringArrayExtra("key")[1];
        CacheDatabase cacheDatabase = new CacheDatabase(this);
        cacheDatabase.open();
        String jsonData = cacheDatabase.get("ListMainMp3Fragment");
        // Closed right after the single read, since only the parsed list is kept.
        cacheDatabase.close();
        ArrayList<SongItem> found = new ArrayList<>();
        // If nothing is cached, found stays empty. If SongStore cannot read the value, it returns
        // an empty list and found also stays empty. Either way the not-found branch runs.
        if (jsonData != null) {
            for (SongItem song : SongStore.parseSongs(jsonData)) {
                // Only the title is lowercased; the query is compared as passed. For example,
                // "Bintang" becomes "bintang", which contains "bin".
                if (song.getTitle().toLowerCase().contains(query)) {
                    found.add(song);
                }
            }
        }
        if (found.isEmpty()) {
            statusView.showMessage("Song not found..!!");
            // Returning here leaves the message showing and the list without an adapter.
            return;
        }
        statusView.hideLoading();
        ((ListView) findViewById(R.id.list)).setAdapter(new SongListAdapter(this, R.layout.lsv_item_model, found, null));
    }
}
