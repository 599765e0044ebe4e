package com.ss.android.mediachooser.response;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import java.util.Map;

/**
 * The web image search of the chooser's "免费图库" tab.
 */
public interface IImageSearchApi {
    String HOST = "http://api.example/";

    /** First page for a text ("text", "is_title"). */
    @GET("/image_search/search/")
    Call<WDIcImageResponse> search(@QueryMap Map<String, String> params);

    /** Next page for a term ("term", "offset", "count"). */
    @GET("/image_search/load_more/")
    Call<WDIcImageResponse> loadMore(@QueryMap Map<String, String> params);
}
