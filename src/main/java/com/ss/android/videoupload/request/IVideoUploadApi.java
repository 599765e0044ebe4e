/*
 * Declares Retrofit-style calls for a video upload: a GET returning upload info, a multipart image
 * POST and a multipart chunk POST, with query maps sent already encoded.
 */
package com.ss.android.videoupload.request;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Header;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Part;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.videoupload.entity.ImageUploadEntity;
import com.ss.android.videoupload.entity.VideoChunkEntity;
import com.ss.android.videoupload.entity.VideoUploadEntity;

import java.util.Map;

public interface IVideoUploadApi {
    @GET("/ttdiscuss/v2/ugc_video/upload_video_url/")
    Call<VideoUploadEntity> getVideoUploadInfo(@QueryMap(encoded = true) Map<String, String> map);

    @Multipart
    @POST("/ttdiscuss/v1/upload/image/")
    Call<ImageUploadEntity> postImageUpload(@QueryMap(encoded = true) Map<String, String> map, @Part("image") TypedFile image);

    @Multipart
    @POST
    Call<VideoChunkEntity> uploadVideo(@Url String url, @Header("Content-Range") String contentRange, @Part("file") TypedByteArray file);
}
