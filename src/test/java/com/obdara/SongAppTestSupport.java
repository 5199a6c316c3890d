/*
 * Holds the shared Robolectric tests for each song app, plus helpers that Launcher reuses. A
 * subclass passes its main and search activities and its package. Each test queues canned answers
 * on a MockWebServer at port 8080, starts the main activity, and polls the screen through waitFor,
 * rows and message until the list or the failure text appears. The server is shut down after each
 * test, and each test starts it itself when needed.
 */
package com.obdara;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obdara.lagulirikcacahandika.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The jobs of one app, through its MainActivity and fragment, against a MockWebServer on the port
 * of server_url. Each app's test names its activities and its package, which names its database and
 * its preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SongAppTestSupport {
    /**
     * The exact failure text the status line must show, line break included.
     */
    public static final String FAILED = "Failed get Songs..!!\r\nClick for Reload.";
    /**
     * Three titles, two of which contain "Cinta Lama", so the search test expects two matches.
     */
    private static final String SONGS = "[{\"title\":\"Cinta Lama\"},{\"title\":\"Rindu Malam\"},{\"title\":\"Kisah Cinta Lama Kita\"}]";

    private final Class<? extends Activity> mainActivity;
    private final Class<? extends Activity> searchActivity;
    /**
     * Names both the SQLite database file and the preferences file that the tests open.
     */
    private final String appPackage;
    private final MockWebServer server = new MockWebServer();

    protected SongAppTestSupport(Class<? extends Activity> mainActivity, Class<? extends Activity> searchActivity, String appPackage) {
        this.mainActivity = mainActivity;
        this.searchActivity = searchActivity;
        this.appPackage = appPackage;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void songListIsFetchedCachedAndRefetchedWhenStale() throws Exception {
        server.enqueue(new MockResponse().setBody(SONGS));
        // The answer is queued first, so the first request gets it.
        server.start(8080);
        Activity first = start();
        waitFor(() -> rows(first).size() == 3);
        assertEquals(asList("Cinta Lama", "Rindu Malam", "Kisah Cinta Lama Kita"), rows(first));
        // Takes the first recorded request; the stale-cache check later takes the second.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /songs HTTP/1.1", request.getRequestLine());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("1", body.getString("cat_id"));
        assertFalse(body.getString("cat_ext").isEmpty());
        SharedPreferences preferences = first.getSharedPreferences(appPackage, 0);
        // Defaults to true when absent, so the check passes only if false was stored after the
        // load.
        assertFalse(preferences.getBoolean("save_LoadingMp3", true));

        Activity second = start();
        waitFor(() -> rows(second).size() == 3);
        // Still one request, because a list saved less than 24 hours ago is read from the cache.
        assertEquals(1, server.getRequestCount());

        SQLiteDatabase database = SQLiteDatabase.openDatabase(first.getDatabasePath(appPackage).getPath(), null, 0);
        // Ages every row by 25 hours, past the 24-hour refresh limit, so the next start must fetch
        // again.
        database.execSQL("UPDATE store SET saved = ?", new Object[]{System.currentTimeMillis() - 25 * 60 * 60 * 1000L});
        // MainActivity keeps existing settings, so the next request must carry this category.
        database.execSQL("UPDATE store SET value = ? WHERE key = ?", new Object[]{"{\"cat_id\":\"2\"}", "DataBaseSettingApp"});
        database.close();
        server.enqueue(new MockResponse().setBody(SONGS));
        Activity third = start();
        waitFor(() -> rows(third).size() == 3);
        assertEquals(2, server.getRequestCount());
        // This is the second request, since the first was taken above.
        assertEquals("2", new JSONObject(server.takeRequest().getBody().readUtf8()).getString("cat_id"));
    }

    @Test
    public void failedRequestShowsReloadMessageAndTapReloads() throws Exception {
        // The server is not started yet, so the first load cannot connect and fails.
        Activity activity = start();
        TextView info = (TextView) activity.findViewById(R.id.textInfo);
        waitFor(() -> FAILED.equals(message(activity)));

        server.start(8080);
        // an HTTP error, an answer too short to hold songs, and one that is no song list
        for (MockResponse failing : asList(new MockResponse().setResponseCode(500).setBody(SONGS),
                new MockResponse().setBody("[]"), new MockResponse().setBody("{\"error\":\"no songs in this category\"}"))) {
            server.enqueue(failing);
            info.performClick();
            // Checked before the looper runs, so the click itself must hide the message at once.
            assertEquals(View.GONE, info.getVisibility());
            waitFor(() -> FAILED.equals(message(activity)));
        }
        // One request per click; the attempt made before the server started never reached it.
        assertEquals(3, server.getRequestCount());

        server.enqueue(new MockResponse().setBody(SONGS));
        info.performClick();
        // A good answer after the failures still fills the list.
        waitFor(() -> rows(activity).size() == 3);
    }

    @Test
    public void searchShowsCachedSongsContainingTheName() throws Exception {
        server.enqueue(new MockResponse().setBody(SONGS));
        server.start(8080);
        Activity activity = start();
        waitFor(() -> rows(activity).size() == 3);
        activity.findViewById(R.id.mySearch).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Cinta Lama");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(searchActivity.getName(), intent.getComponent().getClassName());
        // Both entries are lowercased; index 0 is URL-encoded and index 1 is plain.
        assertArrayEquals(new String[]{"cinta+lama", "cinta lama"}, intent.getStringArrayExtra("key"));

        // Robolectric only records the started intent, so the search screen is built from it here.
        Activity search = Robolectric.buildActivity(searchActivity, intent).setup().get();
        assertEquals(asList("Cinta Lama", "Kisah Cinta Lama Kita"), rows(search));
        intent.putExtra("key", new String[]{"dangdut", "dangdut"});
        Activity none = Robolectric.buildActivity(searchActivity, intent).setup().get();
        assertTrue(rows(none).isEmpty());
        assertFalse(message(none).isEmpty());
    }

    private Activity start() {
        return Robolectric.buildActivity(mainActivity).setup().get();
    }

    /** Runs the main looper until the condition holds, for twenty seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // Each pass runs the tasks posted to the main looper, then sleeps 20 ms so background work
        // can go on.
        while (!condition.getAsBoolean()) {
            // Fails the test once twenty seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The rows that the list shows, as its adapter draws them. */
    public static List<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // No adapter yet gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes getView build a fresh row for each position.
            rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /** The shown message, or "" when none shows. */
    public static String message(Activity activity) {
        TextView info = (TextView) activity.findViewById(R.id.textInfo);
        // isShown is false when the text or any parent, such as the hidden status container, is
        // not visible.
        return info.isShown() ? info.getText().toString() : "";
    }
}
