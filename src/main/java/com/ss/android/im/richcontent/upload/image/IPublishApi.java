/*
 * Declares the multipart POST endpoint used for uploads, plus the host and path constants that
 * callers pass to it.
 */
package com.ss.android.im.richcontent.upload.image;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;

import java.util.Map;

public interface IPublishApi {
  String API_URL_DOMAIN = "http://api.example";
  String CONCERN_COMMIT_PUBLISH = "/zhenzhen/publish/post/v3/";
  String REPOST_V3 = "/ugc/publish/repost/v3/commit/";
  String REPOST_V4 = "/ugc/publish/repost/v4/commit/";
  String TT_SHARE_NOTIFY = "/ugc/publish/share/v3/notify/";
  String TT_UPLOAD_IMAGE = "/ttdiscuss/v1/upload/image/";

  @POST
  @Multipart
  Call<String> postMultiPart(@MaxLength int maxLength, @Url String url, @QueryMap(encoded = true) Map<String, String> queryMap, @PartMap Map<String, TypedOutput> partMap, @ExtraInfo Object extraInfo);
}
