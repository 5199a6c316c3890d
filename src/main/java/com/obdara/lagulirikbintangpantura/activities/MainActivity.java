/*
 * Starts the app: it saves the default settings on first run, adds the song list fragment, and
 * keeps itself in a static field so that launch can start other screens from it.
 */
package com.obdara.lagulirikbintangpantura.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikbintangpantura.fragmen.ListMainMp3Fragment;
import com.obdara.lagulirikbintangpantura.storage.KeyValueStore;

/**
 * The app's start: stores the default app settings under "DataBaseSettingApp" when none are
 * stored yet, then shows ListMainMp3Fragment.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launcher = this;
        KeyValueStore keyValueStore = new KeyValueStore(this);
        keyValueStore.open();
        // Written only when absent, so settings changed later survive each restart.
        if (keyValueStore.get("DataBaseSettingApp") == null) {
            keyValueStore.put("DataBaseSettingApp", getString(R.string.setting_app));
        }
        keyValueStore.close();
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListMainMp3Fragment()).commit();
        }
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }
}
