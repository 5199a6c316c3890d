/*
 * Static getters and setters over one private SharedPreferences file named after the package, with
 * each key read back with a fixed default. Every setter writes through commit, which blocks until
 * the write finishes and returns whether it succeeded. Within this class some keys have only a
 * setter (tag_fragment, save_LoadingMp3), and some have only a getter (StartAppID,
 * StartAppID_IsUse). Key strings are the sole link between writers and readers, so renaming one,
 * including the spelling "NeumberOfExistsDownload", stops existing stored values from being found.
 */
package com.obdara.lagulirikbintangpantura.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public static String getPlayerApi(Context context) {
        // Returns null when no value has been stored yet.
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getString("api_player_soundcloud", null);
    }

    public static boolean setPlayerApi(Context context, String api) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putString("api_player_soundcloud", api);
        // commit writes synchronously on the calling thread; its boolean result tells the caller
        // whether the value reached disk.
        return editor.commit();
    }

    public static boolean setLastPlayedDate(Context context, int lastPlayedDate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putInt("last_played_date", lastPlayedDate);
        return editor.commit();
    }

    public static int getLastPlayedDate(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE);
        // Returns 0 until a value has been stored.
        return sharedPref.getInt("last_played_date", 0);
    }

    public static boolean setShufflePlay(Context context, boolean isShufflePlay) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_shuffle_play", isShufflePlay);
        return editor.commit();
    }

    public static boolean isShufflePlay(Context context) {
        // Shuffle defaults to off when nothing has been stored.
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getBoolean("is_shuffle_play", false);
    }

    public static boolean setReplayingPlay(Context context, int isReplayingPlay) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putInt("is_replaying_play", isReplayingPlay);
        return editor.commit();
    }

    public static int getReplayingPlay(Context context) {
        // Unlike the other integer keys, this one defaults to 1 rather than 0.
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getInt("is_replaying_play", 1);
    }

    public static boolean setNumLaunch(Context context, int num) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putInt("num_launch", num);
        return editor.commit();
    }

    public static int getNumLaunch(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getInt("num_launch", 0);
    }

    public static boolean set5Stars(Context context, boolean is5Stars) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_5_stars", is5Stars);
        return editor.commit();
    }

    public static boolean is5Stars(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getBoolean("is_5_stars", false);
    }

    /**
     * Only written here; no getter for tag_fragment exists in this class.
     */
    public static boolean setTagFragment(Context context, int tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putInt("tag_fragment", tag);
        return editor.commit();
    }

    public static boolean setNumberOfExistsDownload(Context context, int number) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putInt("NeumberOfExistsDownload", number);
        return editor.commit();
    }

    public static int getNumberOfExistsDownload(Context context) {
        // Defaults to 10 when nothing has been stored, and the key is read with exactly the
        // spelling used by the setter above.
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getInt("NeumberOfExistsDownload", 10);
    }

    public static String getStartAppId(Context context) {
        // Has no setter in this class, so the value is null unless it is written under
        // "StartAppID" elsewhere.
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getString("StartAppID", null);
    }

    public static boolean isStartAppIdUse(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getBoolean("StartAppID_IsUse", false);
    }

    /**
     * ListMainMp3Fragment sets this to false each time it stores a fresh song list.
     */
    public static boolean setSaveLoadingMp3(Context context, boolean save) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putBoolean("save_LoadingMp3", save);
        return editor.commit();
    }

    public static boolean setShowMessageToApp(Context context, boolean show) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showMessageToAPP", show);
        return editor.commit();
    }

    public static boolean isShowMessageToApp(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbintangpantura", Context.MODE_PRIVATE).getBoolean("showMessageToAPP", false);
    }
}
