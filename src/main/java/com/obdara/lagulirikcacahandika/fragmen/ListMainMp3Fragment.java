/*
 * Shows a list of songs whose JSON is cached in LocalStore under the key "ListMainMp3Fragment",
 * refreshing that cache from the server when needed. onCreateView builds the views and the loading
 * controller, then either calls fetchSongs or starts LoadSongsTask right away. fetchSongs stores a
 * usable server response in the cache and then also starts LoadSongsTask, so both paths end in the
 * same parse-and-bind step. The activity, database, loadingController and songs fields are shared
 * by the UI code, the background task and the Retrofit callback, and onAttach must run before
 * onCreateView so that activity is set.
 */
package com.obdara.lagulirikcacahandika.fragmen;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.Builder;
import com.afollestad.materialdialogs.MaterialDialog.InputCallback;
import com.obdara.lagulirikcacahandika.R;
import com.obdara.lagulirikcacahandika.adapter.SongListAdapter;
import com.obdara.lagulirikcacahandika.activities.ActivityMp3Search;
import com.obdara.lagulirikcacahandika.activities.MainActivity;
import com.obdara.lagulirikcacahandika.util.PackageCodec;
import com.obdara.lagulirikcacahandika.util.QueryEncoder;
import com.obdara.lagulirikcacahandika.util.SongParser;
import com.obdara.lagulirikcacahandika.storage.LocalStore;
import com.obdara.lagulirikcacahandika.helper.LoadingIndicatorHelper;
import com.obdara.lagulirikcacahandika.model.Song;
import com.obdara.lagulirikcacahandika.api.SongApi;
import com.obdara.lagulirikcacahandika.prefs.AppPrefs;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListMainMp3Fragment extends Fragment {
    /**
     * Set in onAttach and used as the Context for LocalStore, resources and the adapter.
     */
    private FragmentActivity activity;
    /**
     * Created lazily by whichever path needs it first; each use opens it, reads or writes one key,
     * and closes it again.
     */
    private LocalStore database;

    RelativeLayout footer;
    private LoadingIndicatorHelper loadingController;
    ListView songListView;
    /**
     * Stays null until cached JSON has been parsed; each successful parse replaces the whole list.
     */
    ArrayList<Song> songs;

    /**
     * Reads and parses the cache on a background thread, then hides the indicator and binds the
     * list on the main thread; the String arguments passed to execute are ignored.
     */
    private class LoadSongsTask extends AsyncTask {
        private LoadSongsTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
            ListMainMp3Fragment.this.loadingController.show();
        }

        protected Object doInBackground(Object[] objects) {
            return loadSongsFromDatabase((String[]) objects);
        }

        protected void onPostExecute(Object result) {
            showSongs((String) result);
        }

        protected String loadSongsFromDatabase(String... args) {
            if (ListMainMp3Fragment.this.database == null) {
                ListMainMp3Fragment.this.database = new LocalStore(ListMainMp3Fragment.this.activity);
            }
            ListMainMp3Fragment.this.database.open();
            String jsonData = ListMainMp3Fragment.this.database.getString("ListMainMp3Fragment");
            ListMainMp3Fragment.this.database.close();
            // With no cached string, songs keeps whatever an earlier load left there.
            if (jsonData != null) {
                ListMainMp3Fragment.this.songs = SongParser.parseSongs(jsonData);
            }
            // The return value only marks completion; showSongs does not read it.
            return "Executed";
        }

        protected void showSongs(String result) {
            ListMainMp3Fragment.this.loadingController.hide();
            // A null or empty list shows the reload message in textInfo, and tapping it calls
            // fetchSongs again.
            if (ListMainMp3Fragment.this.songs == null || ListMainMp3Fragment.this.songs.size() <= 0) {
                ListMainMp3Fragment.this.loadingController.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                return;
            }
            SongListAdapter adapter = new SongListAdapter(ListMainMp3Fragment.this.activity, R.layout.lsv_item_model, ListMainMp3Fragment.this.songs, null);
            ListMainMp3Fragment.this.songListView.setAdapter(adapter);
        }
    }

    /**
     * The cast requires the host to be a FragmentActivity, otherwise it throws ClassCastException.
     */
    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    /**
     * Builds the request from the app settings JSON cached under "DataBaseSettingApp". When
     * parseId yields no category id, no request is sent and the reload message is shown.
     */
    private void fetchSongs() {
        this.loadingController.show();
        String packageName = this.activity.getPackageName();
        // stays null when the codec round trip fails
        String catExt = null;
        PackageCodec packageCodec = new PackageCodec();
        try {
            // The result is sent as the cat_ext request parameter, even when it is null.
            catExt = PackageCodec.decrypt(packageCodec.encrypt(packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.database == null) {
            this.database = new LocalStore(this.activity);
        }
        this.database.open();
        String jsonDataSettingApp = this.database.getString("DataBaseSettingApp");
        this.database.close();
        // Returns null when the settings JSON is missing or holds no id, which leads to the else
        // branch below.
        String catId = SongParser.parseId(jsonDataSettingApp);
        if (catId != null) {
            // A new Retrofit instance is built on each call, using the server_url string resource
            // as its base URL.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(this.activity.getResources().getString(R.string.server_url)).addConverterFactory(GsonConverterFactory.create()).build();
            SongApi songHitApi = retrofit.create(SongApi.class);
            HashMap<String, String> parameterHashMap = new HashMap<>();
            parameterHashMap.put("cat_id", catId);
            parameterHashMap.put("cat_ext", catExt);
            Call<ResponseBody> hitApi = songHitApi.getSongs(parameterHashMap);
            hitApi.enqueue(new Callback<ResponseBody>() {
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The indicator is hidden here and shown again by LoadSongsTask.onPreExecute
                    // while the cache is parsed.
                    ListMainMp3Fragment.this.loadingController.hide();
                    try {
                        // A non-success response has a null body. The resulting exception is
                        // caught here, and the reload message is shown.
                        String body = response.body().string();
                        if (ListMainMp3Fragment.this.database == null) {
                            ListMainMp3Fragment.this.database = new LocalStore(ListMainMp3Fragment.this.activity);
                        }
                        ListMainMp3Fragment.this.database.open();
                        // only cache responses long enough to hold song data
                        if (body != null && body.length() > 25) {
                            // The save_LoadingMp3 flag is cleared each time a new response is
                            // cached.
                            AppPrefs.setLoadingMp3Saved(ListMainMp3Fragment.this.getActivity(), false);
                            ListMainMp3Fragment.this.database.putString("ListMainMp3Fragment", body);
                        }
                        ListMainMp3Fragment.this.database.close();
                        // Runs even when the body was too short to be stored, so a 20-character
                        // reply leaves the old cache in place and the list shows the previous
                        // songs or the reload message.
                        new LoadSongsTask().execute(new String[]{""});
                    } catch (Exception e) {
                        e.printStackTrace();
                        ListMainMp3Fragment.this.database.close();
                        ListMainMp3Fragment.this.loadingController.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                    }
                }

                // A transport failure leaves the cache untouched and only shows the reload
                // message.
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    ListMainMp3Fragment.this.loadingController.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                }
            });
        } else {
            this.loadingController.showMessage("Failed get Songs..!!\r\nClick for Reload.");
        }
    }

    private void setupSearchButton(View rootView) {
        ((FloatingActionButton) rootView.findViewById(R.id.mySearch)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                new Builder(ListMainMp3Fragment.this.getActivity()).title("Search Song").iconRes(R.drawable.ic_search).inputType(InputType.TYPE_CLASS_TEXT).titleColorRes(R.color.white).contentColorRes(R.color.white).dividerColorRes(R.color.orange).widgetColorRes(R.color.orange).backgroundColorRes(R.color.blue).input("Name Song", "", new InputCallback() {
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The query is lowercased first; the extra "key" carries a two-element
                        // array holding the encoded query and then the plain query.
                        String query = input.toString().toLowerCase();
                        String[] strings = new String[]{QueryEncoder.encode(query), query};
                        Intent mP3Search = new Intent(ListMainMp3Fragment.this.getActivity(), ActivityMp3Search.class);
                        mP3Search.putExtra("key", strings);
                        // Starts the activity through MainActivity's static instance, so
                        // MainActivity must already have been created.
                        MainActivity.instance.openActivity(mP3Search);
                    }
                }).show();
            }
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (this.activity != null) {
            // Guarded because activity is null if onAttach has not run; the soft keyboard is kept
            // hidden while this list shows.
            this.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        View rootView = inflater.inflate(R.layout.listview_container_main_mp3, container, false);
        this.songListView = (ListView) rootView.findViewById(R.id.list);
        RelativeLayout relCustom = (RelativeLayout) rootView.findViewById(R.id.rel_custom);
        AVLoadingIndicatorView loadingBar = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading_bar);
        TextView textInfo = (TextView) rootView.findViewById(R.id.textInfo);
        textInfo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ListMainMp3Fragment.this.fetchSongs();
            }
        });
        // Must be created before either load path runs below, because both fetchSongs and
        // LoadSongsTask call it.
        this.loadingController = new LoadingIndicatorHelper(getActivity(), relCustom, loadingBar, textInfo);
        this.footer = (RelativeLayout) rootView.findViewById(R.id.footer);
        this.footer.setVisibility(View.GONE);
        setupSearchButton(rootView);
        LocalStore localStore = new LocalStore(getActivity());
        localStore.open();
        // LocalStore decides from the "ListMainMp3Fragment" key whether the cached list should be
        // replaced from the server.
        boolean needsRefresh = localStore.needsRefresh("ListMainMp3Fragment");
        localStore.close();
        // refresh from the server when needed, else show the cached list
        if (needsRefresh) {
            fetchSongs();
        } else {
            new LoadSongsTask().execute(new String[]{""});
        }
        return rootView;
    }
}
