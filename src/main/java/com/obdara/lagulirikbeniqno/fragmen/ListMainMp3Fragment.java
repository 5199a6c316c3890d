/*
 * Shows a list of songs in a ListView, fetching them from a server when the cache needs a refresh
 * and otherwise reading them straight from a local cache database. loadSongs reads a category id
 * from the cached app settings and sends it with a signature derived from the package name. It
 * stores a long enough response under the fragment's cache key, then runs LoadSongsTask, which
 * parses the cached text into the shared songs field off the main thread and binds it to the list.
 * The status view switches between a loading indicator and a clickable reload message. A floating
 * button opens a search dialog that passes the query to a search activity.
 */
package com.obdara.lagulirikbeniqno.fragmen;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obdara.lagulirikbeniqno.activities.ActivityMp3Search;
import com.obdara.lagulirikbeniqno.activities.MainActivity;
import com.obdara.lagulirikbeniqno.adapters.SongListAdapter;
import com.obdara.lagulirikbeniqno.api.SongApi;
import com.obdara.lagulirikbeniqno.database.CacheDatabase;
import com.obdara.lagulirikbeniqno.model.SongItem;
import com.obdara.lagulirikbeniqno.prefs.AppPreferences;
import com.obdara.lagulirikbeniqno.utils.QueryEncoder;
import com.obdara.lagulirikbeniqno.utils.SignatureHelper;
import com.obdara.lagulirikbeniqno.utils.SongStore;
import com.obdara.lagulirikbeniqno.views.LoadingStatusView;
import com.obdara.lagulirikcacahandika.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The host must be a FragmentActivity because onAttach casts to it; the activity, database and
 * songs fields are shared by the network callback, the task and the UI code.
 */
public class ListMainMp3Fragment extends Fragment {
    ListView songListView;
    /**
     * Written by LoadSongsTask on a background thread and read in onPostExecute; it keeps its
     * previous value, possibly null, when the cache has no entry.
     */
    ArrayList<SongItem> songs;
    /**
     * Created lazily by whichever path needs it first; each read or write here opens it and closes
     * it again right after.
     */
    private CacheDatabase database;
    private LoadingStatusView statusView;
    private FragmentActivity activity;
    RelativeLayout footer;

    /**
     * Network path: shows loading, builds the request parameters, and on a successful response
     * shows the list by reading back what was just cached.
     */
    private void loadSongs() {
        statusView.showLoading();
        String packageName = this.activity.getPackageName();
        String signature = null;
        SignatureHelper signatureHelper = new SignatureHelper();
        // If encoding throws, the stack trace is printed and signature stays null, and the request
        // is still sent with that null cat_ext value.
        try {
            signature = SignatureHelper.encode(signatureHelper.encrypt(packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.database == null) {
            this.database = new CacheDatabase(this.activity);
        }
        this.database.open();
        // The category id is parsed from whatever settings text is cached under
        // DataBaseSettingApp; nothing in this class writes that key.
        String settings = this.database.get("DataBaseSettingApp");
        this.database.close();
        // A null category id means no request is made and the reload message is shown.
        String categoryId = SongStore.parseCategoryId(settings);
        if (categoryId != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("cat_id", categoryId);
            params.put("cat_ext", signature);
            // A new Retrofit client is built on every call, with the base URL from the server_url
            // resource; the body is taken as raw ResponseBody text, and Retrofit delivers the
            // callback on the Android main thread.
            new Retrofit.Builder().baseUrl(this.activity.getResources().getString(R.string.server_url)).addConverterFactory(GsonConverterFactory.create()).build().create(SongApi.class).getSongs(params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    throwable.printStackTrace();
                    // A network error leaves the cache untouched; tapping the message text calls
                    // loadSongs again.
                    ListMainMp3Fragment.this.statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Loading is hidden before reading the body; LoadSongsTask.onPreExecute shows
                    // it again while the cache is read.
                    ListMainMp3Fragment.this.statusView.hideLoading();
                    try {
                        // response.body() is null for non-2xx responses; the resulting exception
                        // is caught below, and the reload message is shown.
                        String data = response.body().string();
                        if (ListMainMp3Fragment.this.database == null) {
                            ListMainMp3Fragment.this.database = new CacheDatabase(ListMainMp3Fragment.this.activity);
                        }
                        ListMainMp3Fragment.this.database.open();
                        // Only cache responses long enough to hold song data
                        if (data != null && data.length() > 25) {
                            // The save_LoadingMp3 flag is cleared only when a response is actually
                            // cached.
                            AppPreferences.setSaveLoadingMp3(ListMainMp3Fragment.this.getActivity(), false);
                            ListMainMp3Fragment.this.database.put("ListMainMp3Fragment", data);
                        }
                        ListMainMp3Fragment.this.database.close();
                        // Runs whether or not the response was stored, so a 20-character body (not
                        // over 25) still ends with the earlier cached list shown, or the reload
                        // message if none exists.
                        ListMainMp3Fragment.this.new LoadSongsTask().execute(new String[]{""});
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Closes the database so a failure after open() does not leave it open.
                        ListMainMp3Fragment.this.database.close();
                        ListMainMp3Fragment.this.statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                    }
                }
            });
        } else {
            this.statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
        }
    }

    /**
     * Wires the mySearch button in the given root view to a text-input dialog, which is rebuilt on
     * each click.
     */
    private void setupSearchButton(View view) {
        ((FloatingActionButton) view.findViewById(R.id.mySearch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new MaterialDialog.Builder(ListMainMp3Fragment.this.getActivity()).title("Search Song").iconRes(R.drawable.ic_search).inputType(InputType.TYPE_CLASS_TEXT).titleColorRes(R.color.white).contentColorRes(R.color.white).dividerColorRes(R.color.orange).widgetColorRes(R.color.orange).backgroundColorRes(R.color.blue).input("Name Song", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                        // Lower-casing happens before both forms are built, so input "Hello" gives
                        // "hello" in both array entries.
                        String query = charSequence.toString().toLowerCase();
                        // The key extra is a two-element array: index 0 holds the QueryEncoder
                        // form and index 1 the plain lower-cased text.
                        String[] keywords = new String[]{QueryEncoder.encode(query), query};
                        Intent intent = new Intent(ListMainMp3Fragment.this.getActivity(), ActivityMp3Search.class);
                        intent.putExtra("key", keywords);
                        // Starts the activity through the static MainActivity.instance, so that
                        // field must be set while this fragment is shown.
                        MainActivity.instance.launchIntent(intent);
                    }
                }).show();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for the network callback and LoadSongsTask, which run after attach; the cast throws
        // ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Keeps the soft keyboard hidden for this window; skipped if the fragment has no stored
        // activity.
        if (this.activity != null) {
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        View rootView = layoutInflater.inflate(R.layout.listview_container_main_mp3, viewGroup, false);
        this.songListView = (ListView) rootView.findViewById(R.id.list);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rel_custom);
        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_bar);
        TextView textView = (TextView) rootView.findViewById(R.id.textInfo);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the message text retries the network fetch, not the cached load.
                ListMainMp3Fragment.this.loadSongs();
            }
        });
        // Must exist before loadSongs or LoadSongsTask run below, since both use it at once.
        this.statusView = new LoadingStatusView(getActivity(), relativeLayout, loadingIndicator, textView);
        this.footer = (RelativeLayout) rootView.findViewById(R.id.footer);
        this.footer.setVisibility(View.GONE);
        setupSearchButton(rootView);
        // A separate CacheDatabase instance serves only the freshness check; the shared database
        // field stays null until a loading path creates it.
        CacheDatabase cacheDatabase = new CacheDatabase(getActivity());
        cacheDatabase.open();
        boolean needsRefresh = cacheDatabase.needsRefresh("ListMainMp3Fragment");
        cacheDatabase.close();
        // When needsRefresh reports true the list comes from the server; otherwise it is read from
        // the cache with no request.
        if (needsRefresh) {
            loadSongs();
        } else {
            new LoadSongsTask().execute(new String[]{""});
        }
        return rootView;
    }

    /**
     * Declared with a raw AsyncTask type, so parameters and result are plain Objects;
     * doInBackground and onPostExecute forward them to the typed helpers.
     */
    private class LoadSongsTask extends AsyncTask {
        private LoadSongsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ListMainMp3Fragment.this.statusView.showLoading();
        }

        /**
         * Runs off the main thread and ignores its String arguments; with no cached entry, songs
         * keeps its earlier value.
         */
        protected String loadSongsInBackground(String... strArr) {
            if (ListMainMp3Fragment.this.database == null) {
                ListMainMp3Fragment.this.database = new CacheDatabase(ListMainMp3Fragment.this.activity);
            }
            ListMainMp3Fragment.this.database.open();
            String cached = ListMainMp3Fragment.this.database.get("ListMainMp3Fragment");
            ListMainMp3Fragment.this.database.close();
            if (cached != null) {
                ListMainMp3Fragment.this.songs = SongStore.parseSongs(cached);
            }
            // showSongs does not use this value; it only carries the task through to
            // onPostExecute.
            return "Executed";
        }

        protected void showSongs(String str) {
            ListMainMp3Fragment.this.statusView.hideLoading();
            // A null or empty list, for example when nothing was cached or parsing found no songs,
            // shows the reload message instead of an empty adapter.
            if (ListMainMp3Fragment.this.songs == null || ListMainMp3Fragment.this.songs.size() <= 0) {
                ListMainMp3Fragment.this.statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                return;
            }
            // Each successful load replaces the adapter with a new one over the current songs
            // list.
            ListMainMp3Fragment.this.songListView.setAdapter(new SongListAdapter(ListMainMp3Fragment.this.activity, R.layout.lsv_item_model, ListMainMp3Fragment.this.songs, null));
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because every execute call in this class passes a String[]; any other
            // array type would throw ClassCastException.
            return loadSongsInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showSongs((String) result);
        }
    }

}
