/*
 * Immutable holder for one song title, built by SongStore from list JSON.
 */
package com.obdara.lagulirikbeniqno.model;

public class SongItem {
    private final String title;

    public SongItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
