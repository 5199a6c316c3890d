/*
 * Writes the default settings into CacheDatabase only when that key is absent, so a stored value
 * is kept across launches. It then attaches ListMainMp3Fragment to the content view. launchIntent
 * starts an activity on behalf of callers that hold the static instance.
 */
package com.obdara.lagulirikbeniqno.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikbeniqno.fragmen.ListMainMp3Fragment;
import com.obdara.lagulirikbeniqno.database.CacheDatabase;

/**
 * The app's start: stores the default app settings under "DataBaseSettingApp" when none are
 * stored yet, then shows ListMainMp3Fragment.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Reassigned on every onCreate, so it points at the most recently created MainActivity.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        CacheDatabase cacheDatabase = new CacheDatabase(this);
        cacheDatabase.open();
        if (cacheDatabase.get("DataBaseSettingApp") == null) {
            cacheDatabase.put("DataBaseSettingApp", getString(R.string.setting_app));
        }
        cacheDatabase.close();
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListMainMp3Fragment()).commit();
        }
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }
}
