/*
 * Writes the default settings into LocalStorage only when that key is absent, so a stored value is
 * kept across launches. It then attaches ListMainMp3Fragment to the content view. openIntent
 * starts an activity on behalf of callers that hold the static instance.
 */
package com.obdara.lagulirikarafiq.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikarafiq.fragmen.ListMainMp3Fragment;
import com.obdara.lagulirikarafiq.storage.LocalStorage;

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
        LocalStorage localStorage = new LocalStorage(this);
        localStorage.open();
        if (localStorage.read("DataBaseSettingApp") == null) {
            localStorage.write("DataBaseSettingApp", getString(R.string.setting_app));
        }
        localStorage.close();
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListMainMp3Fragment()).commit();
        }
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }
}
