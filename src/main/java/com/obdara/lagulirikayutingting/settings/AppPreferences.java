/*
 * Stores and reads individual app settings as typed values: shuffle and replay mode, a last-played
 * value, a launch count, rating and message flags, a download count and several strings. Each
 * getter passes its own default, which is returned while its key has never been written, and a
 * setter and getter work on the same value only because they repeat the same literal key string.
 */
package com.obdara.lagulirikayutingting.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors over one private SharedPreferences file named after the package. Each setter
 * commits synchronously and returns whether the write succeeded, so calls
 * on the UI thread block on disk.
 */
public class AppPreferences {
    public static boolean setShufflePlay(Context context, boolean value){
        // getSharedPreferences returns a process-wide cached instance for a given name, so looking
        // it up on every call only reads from disk the first time.
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putBoolean("is_shuffle_play",value);
        return editPreferences.commit();
    }

    /**
     * Defaults to false, so shuffle is off until setShufflePlay(context, true) has been committed.
     */
    public static boolean isShufflePlay(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getBoolean("is_shuffle_play",false);
    }

    /**
     * Stored as an int even though its key starts with is_; getReplayingPlay returns 1 until a
     * value is written.
     */
    public static boolean setReplayingPlay(Context context, int value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putInt("is_replaying_play",value);
        return editPreferences.commit();
    }

    public static int getReplayingPlay(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getInt("is_replaying_play",1);
    }

    /**
     * Stored as a plain int; getLastPlayedDate returns 0 until the first write.
     */
    public static boolean setLastPlayedDate(Context context, int value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putInt("last_played_date",value);
        return editPreferences.commit();
    }

    public static int getLastPlayedDate(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getInt("last_played_date", 0);
    }

    /**
     * Stores an int under tag_fragment in the same file.
     */
    public static boolean setTagFragment(Context context, int value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putInt("tag_fragment",value);
        return editPreferences.commit();
    }

    /**
     * Under is_5_stars; isIs5Stars returns false until this has been committed with true.
     */
    public static boolean setIs5Stars(Context context, boolean value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putBoolean("is_5_stars",value);
        return editPreferences.commit();
    }

    public static boolean isIs5Stars(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getBoolean("is_5_stars",false);
    }

    /**
     * Returns 0 before the first setNumLaunch, so a caller that reads, adds one and writes back
     * records 1 on the first launch.
     */
    public static int getNumLaunch(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getInt("num_launch", 0);
    }

    public static boolean setNumLaunch(Context context, int value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putInt("num_launch",value);
        return editPreferences.commit();
    }

    /**
     * The song list fragment writes false here after it caches a server reply longer than 25
     * characters.
     */
    public static boolean setSaveLoadingMp3(Context context, boolean value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putBoolean("save_LoadingMp3",value);
        return editPreferences.commit();
    }

    public static boolean setShowMessageToApp(Context context, boolean value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putBoolean("showMessageToAPP",value);
        return editPreferences.commit();
    }

    /**
     * Returns false until setShowMessageToApp stores true under showMessageToAPP.
     */
    public static boolean isShowMessageToApp(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getBoolean("showMessageToAPP",false);
    }

    /**
     * Shares the literal key NeumberOfExistsDownload with getNumberOfExistsDownload, which returns
     * 10 until a value is written.
     */
    public static boolean setNumberOfExistsDownload(Context context, int value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putInt("NeumberOfExistsDownload",value);
        return editPreferences.commit();
    }

    public static int getNumberOfExistsDownload(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getInt("NeumberOfExistsDownload",10);
    }

    /**
     * Passing null to putString removes the key, after which getApiPlayerSoundcloud returns its
     * null default again.
     */
    public static boolean setApiPlayerSoundcloud(Context context, String value){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editPreferences = pref.edit();
        editPreferences.putString("api_player_soundcloud",value);
        return editPreferences.commit();
    }

    public static String getApiPlayerSoundcloud(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getString("api_player_soundcloud",null);
    }

    /**
     * Returns null while the StartAppID key is absent from the file.
     */
    public static String getStartAppId(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getString("StartAppID",null);
    }

    /**
     * A separate boolean key alongside StartAppID; it returns false when it has never been
     * written.
     */
    public static boolean isStartAppIdUse(Context context){
        SharedPreferences pref = context.getSharedPreferences("com.obdara.lagulirikayutingting", Context.MODE_PRIVATE);
        return pref.getBoolean("StartAppID_IsUse",false);
    }

}
