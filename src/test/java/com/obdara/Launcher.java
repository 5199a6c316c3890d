package com.obdara;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts one app with Robolectric as its host, against the song server of server_url:
 * mvn test -Dtest=Launcher -Dapp=lagulirikcacahandika (or another app's last package segment).
 * Prints the rows that the list shows, or the message, and writes target/<app>.png of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        // The app's last package segment; that app's classes must be on the test classpath.
        String app = System.getProperty("app", "lagulirikcacahandika");
        Class<? extends Activity> mainActivity = Class.forName("com.obdara." + app + ".activities.MainActivity").asSubclass(Activity.class);
        // setup runs create, start and resume, so the fragment begins its load.
        Activity activity = Robolectric.buildActivity(mainActivity).setup().get();
        // Either outcome ends the wait: rows or a message, for twenty seconds at most.
        SongAppTestSupport.waitFor(() -> !SongAppTestSupport.rows(activity).isEmpty() || !SongAppTestSupport.message(activity).isEmpty());
        List<String> rows = SongAppTestSupport.rows(activity);
        System.out.println(rows.isEmpty() ? SongAppTestSupport.message(activity) : String.join("\n", rows));

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode lets draw fill real pixels. Width and height must be above zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + app + ".png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/" + app + ".png");
    }
}
