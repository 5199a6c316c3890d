/*
 * Finds the songs in the cached list whose title contains the search text and shows them. onCreate
 * reads the saved JSON through KeyValueStore, parses it with SongRepository and filters it. The
 * status area then either shows a message when nothing matched, or hides so the list can show the
 * matches through a SongAdapter that has no click listener.
 */
package com.obdara.lagulirikbintangpantura.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikbintangpantura.adapter.SongAdapter;
import com.obdara.lagulirikbintangpantura.ui.LoadingStatusView;
import com.obdara.lagulirikbintangpantura.model.SongItem;
import com.obdara.lagulirikbintangpantura.storage.KeyValueStore;
import com.obdara.lagulirikbintangpantura.util.SongRepository;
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
        // Footer and search button are hidden because this screen only shows results.
        findViewById(R.id.footer).setVisibility(View.GONE);
        findViewById(R.id.mySearch).setVisibility(View.GONE);
        LoadingStatusView statusView = new LoadingStatusView(this, (RelativeLayout) findViewById(R.id.rel_custom), (AVLoadingIndicatorView) findViewById(R.id.loading_bar), (TextView) findViewById(R.id.textInfo));
        // The extra must hold at least two entries; only index 1, the plain text, is used here.
        String query = getIntent().getStringArrayExtra("key")[1];
        KeyValueStore keyValueStore = new KeyValueStore(this);
        // The store must be opened before get and is closed right after it.
        keyValueStore.open();
        String jsonData = keyValueStore.get("ListMainMp3Fragment");
        keyValueStore.close();
        ArrayList<SongItem> found = new ArrayList<>();
        if (jsonData != null) {
            for (SongItem song : SongRepository.parseSongs(jsonData)) {
                // Only the title is lowercased, so the query "cinta lama" matches "Kisah Cinta
                // Lama Kita".
                if (song.getTitle().toLowerCase().contains(query)) {
                    found.add(song);
                }
            }
        }
        // Empty when nothing is cached yet, the JSON is unreadable, or no title matched.
        if (found.isEmpty()) {
            statusView.showMessage("Song not found..!!");
            return;
        }
        statusView.hide();
        ((ListView) findViewById(R.id.list)).setAdapter(new SongAdapter(this, R.layout.lsv_item_model, found, null));
    }
}
