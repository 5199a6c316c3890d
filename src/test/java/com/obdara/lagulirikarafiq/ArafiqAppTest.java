/*
 * Runs every shared song app test against the lagulirikarafiq app, whose package names its
 * database and preferences file.
 */
package com.obdara.lagulirikarafiq;

import com.obdara.SongAppTestSupport;
import com.obdara.lagulirikarafiq.activities.ActivityMp3Search;
import com.obdara.lagulirikarafiq.activities.MainActivity;

public class ArafiqAppTest extends SongAppTestSupport {
    public ArafiqAppTest() {
        super(MainActivity.class, ActivityMp3Search.class, "com.obdara.lagulirikarafiq");
    }
}
