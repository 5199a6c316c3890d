/*
 * Shows a list of songs in a ListView, taken either from a locally stored copy or from a fresh
 * server response. onCreateView builds the views, wires the reload text and the search button,
 * then asks the KeyValueStore whether the copy under "ListMainMp3Fragment" needs refreshing: if so
 * it calls fetchSongs, otherwise it starts LoadSongsTask directly. fetchSongs posts a category id
 * and an encrypted package name through Retrofit, saves a long enough reply under that same key
 * and then starts LoadSongsTask, which parses the stored text into songs and binds a SongAdapter.
 * The statusView and the lazily created database field are shared by all these paths, and the
 * store is opened and closed around each access.
 */
package com.obdara.lagulirikbintangpantura.fragmen;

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
import com.obdara.lagulirikbintangpantura.activities.ActivityMp3Search;
import com.obdara.lagulirikbintangpantura.activities.MainActivity;
import com.obdara.lagulirikbintangpantura.adapter.SongAdapter;
import com.obdara.lagulirikbintangpantura.api.SongApi;
import com.obdara.lagulirikbintangpantura.model.SongItem;
import com.obdara.lagulirikbintangpantura.prefs.AppPreferences;
import com.obdara.lagulirikbintangpantura.storage.KeyValueStore;
import com.obdara.lagulirikbintangpantura.ui.LoadingStatusView;
import com.obdara.lagulirikbintangpantura.util.Crypto;
import com.obdara.lagulirikbintangpantura.util.QueryEncoder;
import com.obdara.lagulirikbintangpantura.util.SongRepository;
import com.obdara.lagulirikcacahandika.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ListMainMp3Fragment extends Fragment {

    /**
     * Written by LoadSongsTask on its background thread and read in onPostExecute; stays null
     * until a stored list has been parsed at least once.
     */
    ArrayList<SongItem> songs;
    /**
     * Set in onAttach and used for the package name, resources, the store and the adapter, so the
     * methods below rely on onAttach having run first.
     */
    private FragmentActivity activity;
    ListView listView;

    RelativeLayout footer;
    private LoadingStatusView statusView;


    /**
     * Created on first use by fetchSongs, its callback or LoadSongsTask, then reused by all three.
     */
    private KeyValueStore database;


    /**
     * Asks the server for the song list of the category stored under "DataBaseSettingApp". If no
     * category id can be parsed, nothing is sent and the reload message is shown.
     */
    private void fetchSongs() {
        // Every path below ends with either hide or a reload message on statusView.
        statusView.showLoading();
        String packageName = activity.getPackageName();
        Crypto crypto = new Crypto();
        String encrypted;
        // If encryption throws, the request still goes out, with a null value for cat_ext.
        try {
            encrypted = Crypto.encode(crypto.encrypt(packageName));
        } catch (Exception e) {
            encrypted = null;
            e.printStackTrace();
        }
        if (database == null) {
            database = new KeyValueStore(activity);
        }
        database.open();
        String dbSetting = database.get("DataBaseSettingApp");
        database.close();
        // A null result means no usable category id, so the else branch shows the reload message
        // without contacting the server.
        String categoryID = SongRepository.parseCategoryId(dbSetting);
        if (categoryID != null) {
            Map<String, String> param = new HashMap<>();
            param.put("cat_id", categoryID);
            param.put("cat_ext", encrypted);


            // A new Retrofit instance is built on each fetch, with the base URL read from the
            // server_url string resource.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(activity.getResources().getString(R.string.server_url)).addConverterFactory(GsonConverterFactory.create()).build();
            SongApi songApi = retrofit.create(SongApi.class);
            Call<ResponseBody> call = songApi.getSongs(param);
            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can update statusView and start an AsyncTask directly.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,
                                       Response<ResponseBody> response) {
                    statusView.hide();
                    try {
                        // A response with no body makes body() null; the resulting exception is
                        // caught below and the reload message is shown.
                        String result = response.body().string();
                        if (database == null) {
                            database = new KeyValueStore(activity);
                        }
                        database.open();
                        // Only replies longer than 25 characters replace the stored list. For
                        // example, a 10-character reply is not saved, and the task below then
                        // shows whatever copy was already stored.
                        if (result != null && result.length() > 25) {
                            AppPreferences.setSaveLoadingMp3(getActivity(), false);
                            database.put("ListMainMp3Fragment", result);
                        }
                        database.close();
                        // Runs even when nothing new was saved, so an earlier stored list can
                        // still be displayed.
                        new LoadSongsTask().execute("");
                    } catch (Exception e) {
                        e.printStackTrace();
                        database.close();
                        statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                }
            });
        } else {
            statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
        }
    }

    /**
     * Opens a text-input dialog whose entry starts ActivityMp3Search through
     * MainActivity.launcher.
     */
    private void setupSearchButton(View view) {
        FloatingActionButton fab = view.findViewById(R.id.mySearch);
        fab.setOnClickListener(new View.OnClickListener() {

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
                                // Lowercases the entry first, so "Kopi Dangdut" is sent as "kopi
                                // dangdut" in both array slots.
                                input = input.toString().toLowerCase();
                                // The extra "key" holds two values in order: the query encoded by
                                // QueryEncoder, then the plain lowercased text.
                                String[] data = new String[]{QueryEncoder.encode(input.toString()), input.toString()};
                                Intent intent = new Intent(getActivity(), ActivityMp3Search.class);
                                intent.putExtra("key", data);
                                MainActivity.launcher.launch(intent);
                            }
                        }).show();

            }
        });
    }


    @Override
    public void onAttach(Activity activity) {

        // Casting throws ClassCastException unless the host activity is a FragmentActivity.
        this.activity = (FragmentActivity) activity;

        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        View viewOnCreate = inflater.inflate(
                R.layout.listview_container_main_mp3, container, false);

        listView = (ListView) viewOnCreate.findViewById(R.id.list);

        RelativeLayout rel_custom = viewOnCreate.findViewById(R.id.rel_custom);
        TextView textInfo = viewOnCreate.findViewById(R.id.textInfo);

        AVLoadingIndicatorView loading_bar = viewOnCreate.findViewById(R.id.loading_bar);

        // Tapping the message text retries the server fetch, which makes it the reload control.
        textInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fetchSongs();
            }
        });

        statusView = new LoadingStatusView(getActivity(), rel_custom, loading_bar, textInfo);

        footer = (RelativeLayout) viewOnCreate.findViewById(R.id.footer);
        footer.setVisibility(View.GONE);
        setupSearchButton(viewOnCreate);

        // This local variable shadows the field, so the check uses its own separate store
        // instance.
        KeyValueStore database;

        database = new KeyValueStore(getActivity());
        database.open();
        // Reload from the server when the stored song list needs refreshing, else use the stored one
        if (database.needsRefresh("ListMainMp3Fragment")) {
            database.close();
            fetchSongs();
        } else {
            database.close();
            new LoadSongsTask().execute("");
        }

        return viewOnCreate;
    }


    /**
     * Reads and parses the stored list off the main thread, then binds it to the list on the main
     * thread.
     */
    private class LoadSongsTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            if (database == null) {
                database = new KeyValueStore(activity);
            }
            database.open();

            String cachedSongs = database.get("ListMainMp3Fragment");
            database.close();
            // When nothing is stored, songs keeps its previous value, which may still be null.
            if (cachedSongs != null) {

                songs = SongRepository.parseSongs(cachedSongs);

            }

            // This fixed string is only passed on to showResult, which ignores it.
            return "Executed";

        }

        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            statusView.showLoading();

        }

        protected void showResult(String result) {

            statusView.hide();

            // A null list and an empty list both end in the same reload message.
            if (songs != null) {
                if (songs.size() > 0) {

                    SongAdapter adapter = new SongAdapter(activity, R.layout.lsv_item_model, songs, null);
                    listView.setAdapter(adapter);

                } else {
                    statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
                }

            } else {
                statusView.showMessage("Failed get Songs..!!\r\nClick for Reload.");
            }

        }

    }

}
