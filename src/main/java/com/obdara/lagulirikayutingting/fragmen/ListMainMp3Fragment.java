/*
 * Shows a list of songs drawn from a local cache, and refreshes that cache from a server when the
 * database reports it needs it. onCreateView checks the cache state and either starts a network
 * fetch or runs LoadSongsTask directly. A fetched reply is stored under this fragment's key and
 * then LoadSongsTask runs, so the list is only ever bound from cached text. LoadSongsTask parses
 * that text into the songs field off the UI thread and binds a SongListAdapter, or shows a reload
 * message through the shared LoadingStateView, whose text view retries the fetch when tapped. A
 * floating button opens a text dialog that launches a search screen.
 */
package com.obdara.lagulirikayutingting.fragmen;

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
import com.obdara.lagulirikayutingting.activities.ActivityMp3Search;
import com.obdara.lagulirikayutingting.activities.MainActivity;
import com.obdara.lagulirikayutingting.adapter.SongListAdapter;
import com.obdara.lagulirikayutingting.util.PackageSigner;
import com.obdara.lagulirikayutingting.util.SearchEncoder;
import com.obdara.lagulirikayutingting.util.SongParser;
import com.obdara.lagulirikayutingting.database.LocalDatabase;
import com.obdara.lagulirikayutingting.ui.LoadingStateView;
import com.obdara.lagulirikayutingting.model.Song;
import com.obdara.lagulirikayutingting.api.SongService;
import com.obdara.lagulirikayutingting.settings.AppPreferences;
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

public class ListMainMp3Fragment extends Fragment {
    /**
     * Stored in onAttach and used as the Context for the database, parser and adapter in the task
     * and the network callback; null until the fragment is attached.
     */
    private FragmentActivity activity;
    /**
     * Written in LoadSongsTask's background step and read in its onPostExecute; when the cache
     * returns null it is not reassigned, so songs from an earlier run stay in place.
     */
    ArrayList<Song> songs;
    ListView listView;
    /**
     * Shared by the fetch and the task: each of their paths ends by hiding the indicator or
     * showing the reload message on it.
     */
    LoadingStateView loader;
    RelativeLayout footerLayout;
    /**
     * Created lazily by the task or the fetch, and opened and closed around each single read or
     * write rather than held open.
     */
    private LocalDatabase database;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Keeps the soft keyboard hidden while this list is shown; skipped when no host has been
        // stored yet.
        if (activity != null) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        View view = inflater.inflate(R.layout.listview_container_main_mp3, container, false);

        listView = (ListView) view.findViewById(R.id.list);

        RelativeLayout rel_Custom = (RelativeLayout) view.findViewById(R.id.rel_custom);
        AVLoadingIndicatorView indicatorViewBar = (AVLoadingIndicatorView) view.findViewById(R.id.loading_bar);
        TextView texInfo = (TextView) view.findViewById(R.id.textInfo);
        // The info text is where the reload message appears, so tapping it retries the network
        // fetch.
        texInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 fetchSongsFromServer();
            }
        });

        loader = new LoadingStateView(getActivity(), rel_Custom, indicatorViewBar, texInfo);

        footerLayout = (RelativeLayout) view.findViewById(R.id.footer);
        // The footer starts hidden, and nothing in this class makes it visible again.
        footerLayout.setVisibility(View.GONE);
        setupSearchButton(view);

        // A local instance is used for this one check, so the field is still null when the task or
        // the fetch first runs, and each of them creates it at that point.
        LocalDatabase database = new LocalDatabase(getActivity());
        database.open();
        // The answer picks between a network fetch (which reloads the cache and then runs the
        // task) and reading the existing cache straight away.
        boolean isReloadSongs = database.needsRefresh("ListMainMp3Fragment");
        database.close();
        if (isReloadSongs){
            fetchSongsFromServer();
        }else {
            // The argument is ignored, because doInBackground never reads params.
            new LoadSongsTask().execute("");
        }

        return view;
    }

    private void setupSearchButton(View view) {
        FloatingActionButton searchFab = (FloatingActionButton) view.findViewById(R.id.mySearch);
        searchFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getActivity())
                        .title("Search Song")
                        .iconRes(R.drawable.ic_search)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .titleColorRes(R.color.white)
                        .contentColorRes(R.color.white)
                        .dividerColorRes(R.color.orange)
                        .widgetColorRes(R.color.orange)
                        .backgroundColorRes(R.color.blue)
                        .input("Name Song", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Both forms are passed on: typing "Hello" gives keySearch[1] =
                                // "hello" and keySearch[0] = SearchEncoder's encoding of "hello".
                                String newNameSongs = input.toString().toLowerCase();
                                String encodedQuery = SearchEncoder.encode(newNameSongs);
                                String[] keySearch = {encodedQuery, newNameSongs};
                                Intent sendIntent = new Intent(getActivity(), ActivityMp3Search.class);
                                sendIntent.putExtra("key", keySearch);
                                MainActivity.instance.openActivity(sendIntent);
                            }
                        }).show();
            }
        });
    }

    /**
     * Turns the cached server reply for this fragment into the song list; it is started from
     * onCreateView and after every successful network response.
     */
    private class LoadSongsTask extends AsyncTask<String, String , String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader.showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            // Read from data in background
            if (database == null){
                database = new LocalDatabase(activity);
            }
            database.open();
            // Null when nothing has been cached yet; in that case songs keeps its previous value,
            // and the reload message appears only if that value is null or empty.
            String dataSaved = database.getData("ListMainMp3Fragment");
            database.close();

            if (dataSaved != null) {
                SongParser songsParser = new SongParser(activity);
                songs = songsParser.parseSongs(dataSaved);
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            loader.hideLoading();
            // An empty parse result is handled the same way as a missing cache: the reload message
            // is shown and no adapter is set.
            if(songs !=null && songs.size() >0 ){
                SongListAdapter adapter = new SongListAdapter(activity, R.layout.lsv_item_model, songs, null);
                listView.setAdapter(adapter);
            }else {
                loader.showError("Failed get Songs..!!\r\nClick for Reload.");
            }
        }
    }

    /**
     * Posts the category id and the encrypted package name to the server and caches the reply.
     * Shows the reload message when no category id is found.
     */
    private void fetchSongsFromServer() {
        loader.showLoading();

        String packageName = activity.getPackageName();
        // Stays null if encrypting or encoding throws; the fetch still continues and puts that
        // null into the request body map.
        String encryptedPackage = null;
        PackageSigner packageSigner = new PackageSigner();
        try {
            // The package name is sent encrypted so the server can identify the app
            byte[] encodedPackageName = packageSigner.encrypt(packageName);
            encryptedPackage = PackageSigner.encode(encodedPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (database == null){
            database = new LocalDatabase(activity);
        }
        database.open();
        // The category id is parsed out of the app settings stored under DataBaseSettingApp; a
        // null id ends in the reload message without any request being sent.
        String settingsData = database.getData("DataBaseSettingApp");
        database.close();

        SongParser parser = new SongParser(activity);
        String categoryId = parser.getCategoryId(settingsData);

        if (categoryId != null) {

            HashMap<String, String> bodyFields = new HashMap<>();
            bodyFields.put("cat_id", categoryId);
            bodyFields.put("cat_ext", encryptedPackage);

            // A new Retrofit client is built on every fetch, with the server_url string resource
            // as its base URL.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(activity.getResources().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            SongService service = retrofit.create(SongService.class);
            Call<ResponseBody> call = service.getSongs(bodyFields);

            // On Android, Retrofit delivers these callbacks on the main thread, which is why the
            // loader and AsyncTask can be used directly inside them.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Loading is hidden before the body is read; a failure below shows the reload
                    // message.
                    loader.hideLoading();
                    try {
                        // Retrofit returns a null body for non-2xx replies, so this call throws,
                        // and the catch block shows the reload message.
                        String dataSaved = response.body().string();
                        if (database == null){
                            database = new LocalDatabase(activity);
                        }
                        database.open();
                        // Only cache responses long enough to hold song data
                        if (dataSaved != null && dataSaved.length() > 25) {
                            // Both the flag reset and the save happen only for replies longer than
                            // 25 characters. A 25-character reply skips both, yet LoadSongsTask
                            // still runs on whatever was cached before.
                            AppPreferences.setSaveLoadingMp3(getActivity(),false);
                            database.saveData("ListMainMp3Fragment", dataSaved);
                        }
                        database.close();

                        // Runs whether or not this reply was cached, so the list always comes from
                        // stored data.
                        new LoadSongsTask().execute("");
                    } catch (Exception e) {
                        e.printStackTrace();
                        database.close();
                        loader.showError("Failed get Songs..!!\r\nClick for Reload.");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Covers network and I/O errors; no cache write happens, and earlier cached
                    // songs are not loaded here.
                    t.printStackTrace();
                   loader.showError("Failed get Songs..!!\r\nClick for Reload.");
                }
            });
        } else {
            loader.showError("Failed get Songs..!!\r\nClick for Reload.");
        }
    }
}
