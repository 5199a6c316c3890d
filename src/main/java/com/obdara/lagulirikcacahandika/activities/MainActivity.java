/*
 * Starts the app: it writes the default settings string only on first run, adds the song list
 * fragment once, and keeps itself in a static field so openActivity can start other screens.
 */
package com.obdara.lagulirikcacahandika.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikcacahandika.fragmen.ListMainMp3Fragment;
import com.obdara.lagulirikcacahandika.storage.LocalStore;

/**
 * The app's start: stores the default app settings under "DataBaseSettingApp" when none are
 * stored yet, then shows ListMainMp3Fragment.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set to the latest created instance in onCreate.
     */
    public static MainActivity instance;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LocalStore localStore = new LocalStore(this);
        localStore.open();
        // Only an absent value is written, so settings changed later are kept.
        if (localStore.getString("DataBaseSettingApp") == null) {
            localStore.putString("DataBaseSettingApp", getString(R.string.setting_app));
        }
        localStore.close();
        // A recreated activity already has its restored fragment, so adding another would stack
        // two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListMainMp3Fragment()).commit();
        }
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
