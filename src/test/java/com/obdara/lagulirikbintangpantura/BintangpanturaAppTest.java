/*
 * Points the shared song-app test support at this app by passing its main activity, its MP3 search
 * activity and its package name.
 */
package com.obdara.lagulirikbintangpantura;

import com.obdara.SongAppTestSupport;
import com.obdara.lagulirikbintangpantura.activities.ActivityMp3Search;
import com.obdara.lagulirikbintangpantura.activities.MainActivity;

public class BintangpanturaAppTest extends SongAppTestSupport {
    public BintangpanturaAppTest() {
        super(MainActivity.class, ActivityMp3Search.class, "com.obdara.lagulirikbintangpantura");
    }
}
