/*
 * Gives the shared song-app test support this app's own main activity, MP3 search activity and
 * package name, which matches the package declaration.
 */
package com.obdara.lagulirikcacahandika;

import com.obdara.SongAppTestSupport;
import com.obdara.lagulirikcacahandika.activities.ActivityMp3Search;
import com.obdara.lagulirikcacahandika.activities.MainActivity;

public class CacahandikaAppTest extends SongAppTestSupport {
    public CacahandikaAppTest() {
        super(MainActivity.class, ActivityMp3Search.class, "com.obdara.lagulirikcacahandika");
    }
}
