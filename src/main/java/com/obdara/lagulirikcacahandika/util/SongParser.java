package com.obdara.lagulirikcacahandika.util;

import com.obdara.lagulirikcacahandika.model.Song;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the app settings JSON ({"cat_id": ...}) and the song list JSON ([{"title": ...}, ...]).
 * Unreadable input gives no id and no songs.
 */
public class SongParser {
    public static String parseId(String json) {
        try {
            // Null when the JSON is unreadable or has no cat_id.
            return new JSONObject(json).getString("cat_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<Song> parseSongs(String json) {
        ArrayList<Song> songs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each entry must be an object with a title; otherwise the whole list is dropped.
                songs.add(new Song(array.getJSONObject(i).getString("title")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // One bad entry drops every song, so callers get all songs or none.
            songs.clear();
        }
        return songs;
    }
}
