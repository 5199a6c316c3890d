/*
 * Static getters and setters over one private SharedPreferences file named
 * "com.obdara.lagulirikarafiq". Each method looks up that file through the given Context. Each
 * setter writes one key and returns the result of the synchronous commit(), which is true when the
 * write reached storage; each getter returns a fixed default when its key is absent. Getter and
 * setter must use identical key strings. Some keys have only one side here: tag_fragment and
 * save_LoadingMp3 are only written, while StartAppID_IsUse and StartAppID are only read.
 */
package com.obdara.lagulirikarafiq.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    /**
     * Stored under "showMessageToAPP" and read back by isShowMessageToApp, which reports false
     * until this has been called with true.
     */
    public static boolean show(Context context,boolean show){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("showMessageToAPP", show);
        // commit() blocks the calling thread until the write finishes and returns false if it
        // failed.
        return editor.commit();
    }
    public static boolean isShowMessageToApp(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getBoolean("showMessageToAPP",false);
    }



    /**
     * Nothing in this class writes StartAppID_IsUse or StartAppID, so these read false and null
     * until something else stores them.
     */
    public static boolean isStartAppIdUsed(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getBoolean("StartAppID_IsUse",false);
    }
    public static String getStartAppId(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getString("StartAppID",null);
    }

    /**
     * Returns 10 when the count was never stored; the key "NeumberOfExistsDownload" must be
     * spelled the same in the setter below.
     */
    public static int getExistingDownloadCount(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getInt("NeumberOfExistsDownload",10);
    }

    public static boolean setExistingDownloadCount(Context context,int count){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("NeumberOfExistsDownload", count);
        return editor.commit();
    }

    /**
     * Reports false until set5Stars stores true.
     */
    public static boolean is5Stars(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_5_stars",false);
    }

    public static boolean set5Stars(Context context,boolean star){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_5_stars", star);
        return editor.commit();
    }

    /**
     * Starts at 0; setNumLaunch overwrites rather than adds, so a caller must read, change and
     * write the value back to count launches.
     */
    public static int getNumLaunch(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getInt("num_launch",0);
    }

    public static boolean setNumLaunch(Context context,int number){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("num_launch", number);
        return editor.commit();
    }

    /**
     * Only written here; this class has no matching getter for tag_fragment.
     */
    public static boolean setTagFragment(Context context,int tagFragment){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("tag_fragment", tagFragment);
        return editor.commit();
    }

    /**
     * Returns 0 when no date has been stored.
     */
    public static int getLastPlayedDate(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getInt("last_played_date",0);
    }

    public static boolean setShufflePlay(Context context,boolean isShuffle){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_shuffle_play", isShuffle);
        return editor.commit();
    }

    public static boolean setLastPlayedDate(Context context,int date){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("last_played_date", date);
        return editor.commit();
    }
    /**
     * The key name starts with "is", yet it stores an int; getReplayingPlay returns 1 when the key
     * is absent.
     */
    public static boolean setReplayingPlay(Context context,int lastIdenty){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("is_replaying_play", lastIdenty);
        return editor.commit();
    }
    public static boolean isShufflePlay(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_shuffle_play",false);
    }
    public static int getReplayingPlay(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getInt("is_replaying_play",1);
    }
    /**
     * Written only; ListMainMp3Fragment sets this to false after it stores a newly fetched song
     * list.
     */
    public static boolean setSaveLoadingMp3(Context context,boolean show){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("save_LoadingMp3", show);
      return   editor.commit();

    }
    /**
     * Returns null when no value has been stored.
     */
    public static String getSoundcloudApi(Context context){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        return preferences.getString("api_player_soundcloud",null);
    }

    public static boolean setSoundcloudApi(Context context,String api){
        SharedPreferences preferences = context.getSharedPreferences("com.obdara.lagulirikarafiq", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("api_player_soundcloud", api);
        return editor.commit();
    }

}
