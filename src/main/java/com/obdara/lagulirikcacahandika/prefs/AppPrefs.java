/*
 * Gives static getter and setter pairs for app-wide values, each pair tied together only by a
 * shared string key literal. No state is held in the class; every call looks up the
 * SharedPreferences file again, so reads always see the latest committed value. Getters supply
 * defaults when a key has never been written: 0 for counts and dates, false for flags, null for
 * strings, and the specific values noted below. Renaming a key in only one method of a pair makes
 * the getter fall back to its default.
 */
package com.obdara.lagulirikcacahandika.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every setting lives in one SharedPreferences file named after the package, opened with
 * MODE_PRIVATE. Setters use commit, which writes synchronously and returns whether the write
 * succeeded, so call them off the main thread where that matters.
 */
public class AppPrefs {
    public static boolean setNumLaunch(Context context, int numLaunch) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putInt("num_launch", numLaunch);
        return editor.commit();
    }

    public static int getNumLaunch(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getInt("num_launch", 0);
    }

    /**
     * The date is stored as a plain int, and getLastPlayedDate returns 0 until it has been set.
     */
    public static boolean setLastPlayedDate(Context context, int lastPlayedDate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putInt("last_played_date", lastPlayedDate);
        return editor.commit();
    }

    public static int getLastPlayedDate(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getInt("last_played_date", 0);
    }

    public static boolean setShufflePlay(Context context, boolean isShufflePlay) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_shuffle_play", isShufflePlay);
        return editor.commit();
    }

    public static boolean isShufflePlay(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getBoolean("is_shuffle_play", false);
    }

    public static boolean set5Stars(Context context, boolean is5Stars) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_5_stars", is5Stars);
        return editor.commit();
    }

    public static boolean is5Stars(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getBoolean("is_5_stars", false);
    }

    /**
     * Takes an int mode; when nothing has been stored, getReplayingPlay returns 1 instead of 0.
     */
    public static boolean setReplayingPlay(Context context, int repeatMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putInt("is_replaying_play", repeatMode);
        return editor.commit();
    }

    public static int getReplayingPlay(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getInt("is_replaying_play", 1);
    }

    /**
     * Stores an int under "tag_fragment"; this class has no method that reads that key.
     */
    public static boolean setTagFragment(Context context, int tagFragment) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putInt("tag_fragment", tagFragment);
        return editor.commit();
    }

    public static boolean setMessageShown(Context context, boolean messageShown) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putBoolean("showMessageToAPP", messageShown);
        return editor.commit();
    }

    public static boolean isMessageShown(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getBoolean("showMessageToAPP", false);
    }

    /**
     * ListMainMp3Fragment sets this to false whenever it caches a new song list from the server.
     */
    public static boolean setLoadingMp3Saved(Context context, boolean isSaveLoading) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putBoolean("save_LoadingMp3", isSaveLoading);
        return editor.commit();
    }

    public static boolean setExistingDownloadCount(Context context, int numberOfExistsDownload) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putInt("NeumberOfExistsDownload", numberOfExistsDownload);
        return editor.commit();
    }

    public static int getExistingDownloadCount(Context context) {
        // Defaults to 10 when the count has never been stored.
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getInt("NeumberOfExistsDownload", 10);
    }

    /**
     * This class only reads "StartAppID" and "StartAppID_IsUse", giving null and false until those
     * keys are written.
     */
    public static String getStartAppId(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getString("StartAppID", null);
    }

    public static boolean isStartAppUsed(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getBoolean("StartAppID_IsUse", false);
    }

    /**
     * The stored string is returned unchanged by getSoundcloudApi, which gives null until it is
     * set.
     */
    public static boolean setSoundcloudApi(Context context, String api) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).edit();
        editor.putString("api_player_soundcloud", api);
        return editor.commit();
    }

    public static String getSoundcloudApi(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikcacahandika", Context.MODE_PRIVATE).getString("api_player_soundcloud", null);
    }
}
