/*
 * Searches the song list cached under "ListMainMp3Fragment" by title and shows the matches.
 * LocalDatabase is opened only long enough to read that one JSON value. SongParser turns the value
 * into songs, and the loop keeps those that match. The status area then either shows the not-found
 * message, or it is hidden and the list gets a SongListAdapter with no click listener.
 */
package com.obdara.lagulirikayutingting.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikayutingting.adapter.SongListAdapter;
import com.obdara.lagulirikayutingting.ui.LoadingStateView;
import com.obdara.lagulirikayutingting.model.Song;
import com.obdara.lagulirikayutingting.database.LocalDatabase;
import com.obdara.lagulirikayutingting.util.SongParser;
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
        LoadingStateView statusView = new LoadingStateView(this, (RelativeLayout) findViewById(R.id.rel_custom), (AVLoadingIndicatorView) findViewById(R.id.loading_bar), (TextView) findViewById(R.id.textInfo));
        // Requires a "key" string-array extra with at least two entries; a missing extra or a
        // shorter array throws here, before anything is shown.
        String query = getIntent().getStringArrayExtra("key")[1];
        LocalDatabase localDatabase = new LocalDatabase(this);
        localDatabase.open();
        String jsonData = localDatabase.getData("ListMainMp3Fragment");
        // Closed right after the single read, since only the parsed list is kept.
        localDatabase.close();
        ArrayList<Song> found = new ArrayList<>();
        // If nothing is cached, found stays empty. If SongParser cannot read the value, it returns
        // an empty list and found also stays empty. Either way the not-found branch runs.
        if (jsonData != null) {
            for (Song song : new SongParser(this).parseSongs(jsonData)) {
                // Only the title is lowercased; the query is compared as passed. For example,
                // "Bintang" becomes "bintang", which contains "bin".
                if (song.getTitle().toLowerCase().contains(query)) {
                    found.add(song);
                }
            }
        }
        if (found.isEmpty()) {
            statusView.showError("Song not found..!!");
            // Returning here leaves the message showing and the list without an adapter.
            return;
        }
        statusView.hideLoading();
        ((ListView) findViewById(R.id.list)).setAdapter(new SongListAdapter(this, R.layout.lsv_item_model, found, null));
    }
}
