/*
 * Searches the cached song list and shows the titles that contain the search text. onCreate loads
 * the JSON through LocalStore, parses it with SongParser and filters it. LoadingIndicatorHelper
 * then either shows a not-found message or hides, so that a SongListAdapter with no click listener
 * can fill the list.
 */
package com.obdara.lagulirikcacahandika.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikcacahandika.adapter.SongListAdapter;
import com.obdara.lagulirikcacahandika.helper.LoadingIndicatorHelper;
import com.obdara.lagulirikcacahandika.model.Song;
import com.obdara.lagulirikcacahandika.storage.LocalStore;
import com.obdara.lagulirikcacahandika.util.SongParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Lists the cached songs whose title contains the plain query, index 1 of the "key" extra.
 */
public class ActivityMp3Search extends AppCompatActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_container_main_mp3);
        // Footer and search button are hidden on this results-only screen.
        findViewById(R.id.footer).setVisibility(View.GONE);
        findViewById(R.id.mySearch).setVisibility(View.GONE);
        LoadingIndicatorHelper loadingController = new LoadingIndicatorHelper(this, (RelativeLayout) findViewById(R.id.rel_custom), (AVLoadingIndicatorView) findViewById(R.id.loading_bar), (TextView) findViewById(R.id.textInfo));
        // The extra needs at least two entries; index 0 is ignored here.
        String query = getIntent().getStringArrayExtra("key")[1];
        LocalStore localStore = new LocalStore(this);
        localStore.open();
        String jsonData = localStore.getString("ListMainMp3Fragment");
        localStore.close();
        ArrayList<Song> found = new ArrayList<>();
        if (jsonData != null) {
            for (Song song : SongParser.parseSongs(jsonData)) {
                // With the query "cinta lama", "Cinta Lama" and "Kisah Cinta Lama Kita" match and
                // "Rindu Malam" does not.
                if (song.getTitle().toLowerCase().contains(query)) {
                    found.add(song);
                }
            }
        }
        // Also empty when no list is cached yet or its JSON is unreadable.
        if (found.isEmpty()) {
            loadingController.showMessage("Song not found..!!");
            return;
        }
        loadingController.hide();
        ((ListView) findViewById(R.id.list)).setAdapter(new SongListAdapter(this, R.layout.lsv_item_model, found, null));
    }
}
