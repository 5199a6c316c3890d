/*
 * Runs every shared song app test on the lagulirikayutingting app, naming its two activities and
 * the package its stores use.
 */
package com.obdara.lagulirikayutingting;

import com.obdara.SongAppTestSupport;
import com.obdara.lagulirikayutingting.activities.ActivityMp3Search;
import com.obdara.lagulirikayutingting.activities.MainActivity;

public class AyutingtingAppTest extends SongAppTestSupport {
    public AyutingtingAppTest() {
        super(MainActivity.class, ActivityMp3Search.class, "com.obdara.lagulirikayutingting");
    }
}
