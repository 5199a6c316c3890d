/*
 * Shows a list of songs in a ListView, taken either from a server or from a copy kept in
 * LocalStorage. onCreateView asks LocalStorage whether the "ListMainMp3Fragment" entry needs a
 * refresh. If it does, loadSongs requests the list through Retrofit and stores the raw reply under
 * that key; either way, LoadSongsTask then reads the key off the main thread, parses it into the
 * shared songs field and binds an adapter. Tapping the info text repeats the network load, and the
 * search button opens a dialog that hands the query to a search activity. The activity field, set
 * in onAttach, feeds storage, the parser and the Retrofit base URL.
 */
package com.obdara.lagulirikarafiq.fragmen;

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
import com.obdara.lagulirikarafiq.activities.ActivityMp3Search;
import com.obdara.lagulirikarafiq.activities.MainActivity;
import com.obdara.lagulirikarafiq.adapter.SongListAdapter;
import com.obdara.lagulirikarafiq.utils.PackageSigner;
import com.obdara.lagulirikarafiq.utils.SearchQueryEncoder;
import com.obdara.lagulirikarafiq.utils.SongDataParser;
import com.obdara.lagulirikarafiq.storage.LocalStorage;
import com.obdara.lagulirikarafiq.ui.LoadingStateView;
import com.obdara.lagulirikarafiq.model.Song;
import com.obdara.lagulirikarafiq.preferences.AppPreferences;
import com.obdara.lagulirikarafiq.api.ApiService;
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

    ListView listView;
    /**
     * Created lazily by whichever path needs it first and shared by the network callback and the
     * task; each use opens and closes it around a single read or write.
     */
    private LocalStorage storage;
    /**
     * Written by doInBackground and read in showSongsOrError; it is only replaced when a stored
     * copy exists, so an earlier list can linger.
     */
    ArrayList<Song> songs;

    private FragmentActivity activity;

    RelativeLayout footerLayout;
    private LoadingStateView loadingState;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {

    // Keeps the soft keyboard hidden on this screen; skipped while no activity has been attached.
    if (activity != null) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    View view = inflater.inflate(R.layout.listview_container_main_mp3, container, false);



        listView = (ListView) view.findViewById(R.id.list);

    RelativeLayout rel_cutom = (RelativeLayout) view.findViewById(R.id.rel_custom);
    AVLoadingIndicatorView pb = (AVLoadingIndicatorView) view.findViewById(R.id.loading_bar);
    TextView txt_info = (TextView) view.findViewById(R.id.textInfo);
    // Tapping the info text retries the network fetch, not just the stored read.
    txt_info.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            loadSongs();
        }
    });

    loadingState = new LoadingStateView(getActivity(), rel_cutom, pb, txt_info);

    footerLayout = (RelativeLayout) view.findViewById(R.id.footer);
    // The footer starts hidden and nothing in this class shows it again.
    footerLayout.setVisibility(View.GONE);
    initSearchButton(view);

    // A separate short-lived LocalStorage checks the same key that loadSongs writes and
    // LoadSongsTask reads.
    LocalStorage databaseHandler = new LocalStorage(getActivity());
    databaseHandler.open();
    boolean needsRefresh = databaseHandler.needsRefresh("ListMainMp3Fragment");
    databaseHandler.close();

    // Either fetch the list from the server or read the stored copy
    if (needsRefresh) {
        loadSongs();
    } else {
        // The "" argument is ignored by doInBackground.
        new LoadSongsTask().execute("");
    }
    return view;
}

    /**
     * Fetches the song list for the site id in stored settings and saves it under the same key
     * LoadSongsTask reads. If siteId is null, nothing is requested and the reload message is shown.
     */
    private void loadSongs() {
        loadingState.showLoading();
        String packageName = activity.getPackageName();
        // If signing throws, signature stays null and null is sent as cat_ext, which HashMap
        // accepts.
        String signature = null;

         PackageSigner packageSigner = new PackageSigner();
        try {
            signature = PackageSigner.encode(packageSigner.sign(packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (storage == null) {
            storage = new LocalStorage(activity);
        }
        storage.open();
        // The site id comes from the settings stored under "DataBaseSettingApp", not from this
        // fragment's own key.
        String serverData = storage.read("DataBaseSettingApp");
        storage.close();
        SongDataParser siteInfoParser = new SongDataParser(activity);
         String siteId =  siteInfoParser.getSiteId(serverData);
        if (siteId != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("cat_id", siteId);
            params.put("cat_ext", signature);


            // A new Retrofit client is built on every call, with its base URL taken from the
            // server_url string resource.
            ApiService api = new Retrofit.Builder()
                    .baseUrl(activity.getResources().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);

            Call<ResponseBody> call = api.getSongs(params);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The loader is hidden before the body is checked. A null body throws inside
                    // the try, and the error text is shown then.
                    loadingState.hideLoading();
                    try {
                        ResponseBody body = response.body();

                        final String data = body.string();

                        if (storage == null) {
                            storage = new LocalStorage(activity);
                        }
                        storage.open();
                        // Replies of 25 characters or fewer are not stored; a 10-character reply,
                        // for example, keeps the previous copy, and the task below still shows
                        // that older copy.
                        if (data != null && data.length() > 25) {
                            // The save_LoadingMp3 flag is cleared only when a new copy is actually
                            // written.
                            AppPreferences.setSaveLoadingMp3(getActivity(), false);
                            storage.write("ListMainMp3Fragment", data);
                        }
                        storage.close();
                        // Runs even when nothing new was written, so the screen falls back to
                        // whatever was stored before.
                        new LoadSongsTask().execute("");

                    } catch (Exception e) {
                        e.printStackTrace();
                        storage.close();
                        loadingState.showError("Failed get Songs..!!\r\nClick for Reload.");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    loadingState.showError("Failed get Songs..!!\r\nClick for Reload.");
                }
            });

        } else {
            loadingState.showError("Failed get Songs..!!\r\nClick for Reload.");
        }
    }



    /**
     * The String argument and the "Executed" result carry no data; the outcome reaches the UI only
     * through the songs field.
     */
    private class LoadSongsTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingState.showLoading();
        }

        @Override
        protected String doInBackground(String... params) {
            if (storage == null) {
                storage = new LocalStorage(activity);
            }
            storage.open();
            String resultData = storage.read("ListMainMp3Fragment");
            storage.close();
            // With no stored copy, songs keeps its previous value instead of being cleared.
            if (resultData != null) {
                SongDataParser dataParser = new SongDataParser(activity);
               songs = dataParser.parseSongs(resultData);
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
           showSongsOrError(result);
        }

        void showSongsOrError(String result) {
            loadingState.hideLoading();
            // A null or empty list leads to the error text, which doubles as a reload button.
            if (songs != null && songs.size() > 0) {
                SongListAdapter adapter = new SongListAdapter(activity, R.layout.lsv_item_model, songs, null);
                listView.setAdapter(adapter);
            } else {
                loadingState.showError("Failed get Songs..!!\r\nClick for Reload.");
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    private void initSearchButton(View view) {
        FloatingActionButton sarch = (FloatingActionButton) view.findViewById(R.id.mySearch);
        sarch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getActivity()).title("Search Song")
                        .iconRes(R.drawable.ic_search).inputType(InputType.TYPE_CLASS_TEXT)
                        .titleColorRes(R.color.white).contentColorRes(R.color.white)
                        .dividerColorRes(R.color.orange).widgetColorRes(R.color.orange)
                        .backgroundColorRes(R.color.blue)

                        .input("Name Song", "", new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                                // The query is lowercased first, so "Hello" is passed as "hello";
                                // the array holds the encoded form at index 0 and the plain text
                                // at index 1, under the "key" extra.
                                String query = charSequence.toString().toLowerCase();
                                String[] args = {SearchQueryEncoder.encode(query), query};

                                Intent intent = new Intent(getActivity(), ActivityMp3Search.class);
                                intent.putExtra("key", args);
                                // Starts the search through the static MainActivity.instance
                                // rather than through this fragment's own startActivity.
                                MainActivity.instance.openIntent(intent);
                            }
                        }).show();
            }
        });
    }
}
