/*
 * Reads and writes single app settings, such as shuffle and replay mode, launch count, a rating
 * flag, a download count and a player API value, each as one named entry in the same preferences
 * file. Each call looks the file up again, and getters fall back to a fixed default when the key
 * has never been written.
 */
package com.obdara.lagulirikbeniqno.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors over a single SharedPreferences file, opened in private mode. Setters use
 * commit(), which writes synchronously and returns whether the write succeeded, so avoid calling
 * them on the main thread in hot paths.
 */
public class AppPreferences {
    /**
     * Shares the key is_shuffle_play with setShufflePlay and returns false until that setter has
     * run.
     */
    public static boolean isShufflePlay(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getBoolean("is_shuffle_play", false);
    }

    /**
     * Read back by getReplayingPlay, which returns 1 when unset, so storing 1 here reads the same
     * as never storing anything.
     */
    public static boolean setReplayingPlay(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putInt("is_replaying_play", i);
        return edit.commit();
    }

    /**
     * getApiPlayerSoundcloud returns null until this runs; per SharedPreferences.Editor, passing
     * null removes the entry, so the getter returns null again.
     */
    public static boolean setApiPlayerSoundcloud(Context context, String str) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putString("api_player_soundcloud", str);
        return edit.commit();
    }

    /**
     * ListMainMp3Fragment writes false here after caching a song response longer than 25
     * characters.
     */
    public static boolean setSaveLoadingMp3(Context context, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putBoolean("save_LoadingMp3", z);
        return edit.commit();
    }

    /**
     * Defaults to 1, not 0, when nothing has been stored.
     */
    public static int getReplayingPlay(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getInt("is_replaying_play", 1);
    }

    /**
     * Stores a plain int under last_played_date; getLastPlayedDate returns 0 when it is unset.
     */
    public static boolean setLastPlayedDate(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putInt("last_played_date", i);
        return edit.commit();
    }

    public static boolean setShufflePlay(Context context, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_shuffle_play", z);
        return edit.commit();
    }

    public static int getLastPlayedDate(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getInt("last_played_date", 0);
    }

    public static boolean setTagFragment(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putInt("tag_fragment", i);
        return edit.commit();
    }

    /**
     * Pairs with isFiveStars through the key is_5_stars.
     */
    public static boolean setFiveStars(Context context, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_5_stars", z);
        return edit.commit();
    }

    /**
     * Returns 0 before any setNumLaunch call, so a caller that stores getNumLaunch plus one reads
     * 1 after its first write.
     */
    public static int getNumLaunch(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getInt("num_launch", 0);
    }

    public static boolean setNumLaunch(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putInt("num_launch", i);
        return edit.commit();
    }

    /**
     * Pairs with isShowMessageToApp; the stored key is showMessageToAPP, and keys are
     * case-sensitive, so both methods must use this exact string.
     */
    public static boolean setShowMessageToApp(Context context, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putBoolean("showMessageToAPP", z);
        return edit.commit();
    }

    public static boolean isFiveStars(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getBoolean("is_5_stars", false);
    }

    /**
     * The key NeumberOfExistsDownload must match the getter's string exactly, or the stored value
     * is never read back.
     */
    public static boolean setNumberOfExistsDownload(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).edit();
        edit.putInt("NeumberOfExistsDownload", i);
        return edit.commit();
    }

    /**
     * Returns null when no value has been stored.
     */
    public static String getApiPlayerSoundcloud(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getString("api_player_soundcloud", null);
    }

    /**
     * Defaults to 10 when unset, so a fresh install reads 10 rather than 0.
     */
    public static int getNumberOfExistsDownload(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getInt("NeumberOfExistsDownload", 10);
    }

    /**
     * This class only reads StartAppID and StartAppID_IsUse, so these return null and false until
     * those entries exist in the file.
     */
    public static String getStartAppId(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getString("StartAppID", null);
    }

    public static boolean isStartAppIdUsed(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getBoolean("StartAppID_IsUse", false);
    }

    /**
     * Reads the value written by setShowMessageToApp and defaults to false.
     */
    public static boolean isShowMessageToApp(Context context) {
        return context.getSharedPreferences("com.obdara.lagulirikbeniqno", Context.MODE_PRIVATE).getBoolean("showMessageToAPP", false);
    }
}
