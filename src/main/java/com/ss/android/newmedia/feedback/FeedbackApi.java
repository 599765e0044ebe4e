package com.ss.android.newmedia.feedback;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;

/** The feedback upload of FeedbackActivity. */
public interface FeedbackApi {
    @FormUrlEncoded
    @POST("/feedback/2/post_message/")
    Call<String> postMessage(@Field("appkey") String appKey, @Field("content") String content,
                             @Field("contact") String contact);
}
