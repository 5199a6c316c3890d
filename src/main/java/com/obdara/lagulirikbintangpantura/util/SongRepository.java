/*
 * Turns stored JSON text into the settings category id and the SongItem list; parse errors are
 * printed and swallowed.
 */
package com.obdara.lagulirikbintangpantura.util;

import com.obdara.lagulirikbintangpantura.model.SongItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the app settings JSON ({"cat_id": ...}) and the song list JSON ([{"title": ...}, ...]).
 * Unreadable input gives no id and no songs.
 */
public class SongRepository {
    public static String parseCategoryId(String json) {
        try {
            // A missing "cat_id" also throws and yields null.
            return new JSONObject(json).getString("cat_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<SongItem> parseSongs(String json) {
        ArrayList<SongItem> songs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each element must be an object with a "title" string, or the whole parse fails.
                songs.add(new SongItem(array.getJSONObject(i).getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops the songs read before the error, so one bad element yields an empty list.
            songs.clear();
        }
        return songs;
    }
}
