package com.obdara.lagulirikarafiq.api;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts the category id and the package value as a JSON object; the answer is the song list.
 */
public interface ApiService {
    /**
     * Relative to the base URL of the Retrofit instance; the raw body is returned unparsed.
     */
    @POST("songs")
    Call<ResponseBody> getSongs(@Body HashMap<String, String> parameters);
}
