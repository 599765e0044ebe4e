/*
 * Retrofit-style endpoints for the report feature. They fetch the list of report reasons, submit a
 * report about a user, and upload an image as multipart form parts. Each call returns a Call, and
 * callers enqueue it with their own callback.
 */
package com.ss.android.report;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.ss.android.common.smallgame.network.SGNetworkResponse;

import java.util.List;
import java.util.Map;

public interface IReportApi {

	@GET("/accuse_user/conf")
	Call<SGNetworkResponse<List<ReportItemBean>>> getRportList();

	/**
	 * Every field travels as a GET query parameter; ReportHelper.reportItem sends the item id as
	 * accuse_type, the item description as content and "" as pic_url.
	 */
	@GET("/accuse_user/accuse")
	Call<SGNetworkResponse<String>> report(@Query("accusee") long accusee, @Query("accuse_type") int accuse_type, @Query("content") String content, @Query("pic_url") String picUrl);

	@Multipart
	@POST("/2/data/upload_image/")
	Call<String> uploadImage(@MaxLength int maxLength, @PartMap Map<String, TypedOutput> uploadMap);
	
}
