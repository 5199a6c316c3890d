/*
 * Writes the default settings into LocalDatabase only when that key is absent, so a stored value
 * is kept across launches. It then attaches ListMainMp3Fragment to the content view. openActivity
 * starts an activity on behalf of callers that hold the static instance.
 */
package com.obdara.lagulirikayutingting.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikayutingting.fragmen.ListMainMp3Fragment;
import com.obdara.lagulirikayutingting.database.LocalDatabase;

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
        LocalDatabase localDatabase = new LocalDatabase(this);
        localDatabase.open();
        if (localDatabase.getData("DataBaseSettingApp") == null) {
            localDatabase.saveData("DataBaseSettingApp", getString(R.string.setting_app));
        }
        localDatabase.close();
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ListMainMp3Fragment()).commit();
        }
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }
}
