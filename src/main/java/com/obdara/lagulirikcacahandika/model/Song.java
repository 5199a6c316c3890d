/*
 * One song from the parsed list, carrying only its title.
 */
package com.obdara.lagulirikcacahandika.model;

public class Song {
    private final String title;

    public Song(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }
}
