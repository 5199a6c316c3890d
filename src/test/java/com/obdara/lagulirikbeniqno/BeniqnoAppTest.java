/*
 * Runs every shared song app test on the lagulirikbeniqno app with its own activities and
 * package-named stores.
 */
package com.obdara.lagulirikbeniqno;

import com.obdara.SongAppTestSupport;
import com.obdara.lagulirikbeniqno.activities.ActivityMp3Search;
import com.obdara.lagulirikbeniqno.activities.MainActivity;

public class BeniqnoAppTest extends SongAppTestSupport {
    public BeniqnoAppTest() {
        super(MainActivity.class, ActivityMp3Search.class, "com.obdara.lagulirikbeniqno");
    }
}
