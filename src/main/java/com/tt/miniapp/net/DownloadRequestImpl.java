/*
 * Handles the createDownloadTask native call by reading url and header from the JSON argument,
 * forcing a fixed referer into the header, and taking a new task id. It then either reports a
 * domain failure through the callback or queues a FileLoadManager download request. Both paths
 * return the id to the caller as a downloadTaskId object.
 */
package com.tt.miniapp.net;

import android.text.TextUtils;

import com.tt.miniapp.util.NetUtil;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadRequestImpl extends NativeModule {
	private String mUrl;
	private String mHeader;

	public DownloadRequestImpl(AppbrandContext appbrandContext) {
		super(appbrandContext);
	}

	@Override
	public String getName() {
		return "createDownloadTask";
	}

	@Override
	public String invoke(String data, NativeModuleCallback callback) throws Exception {
		JSONObject params = new JSONObject(data);
		mUrl = params.optString("url");
		mHeader = params.optString("header");
		// An empty or missing header becomes a JSON object holding only the referer.
		if (TextUtils.isEmpty(mHeader)) {
			mHeader = "{\"referer\":\"https://referer.example\"}";
		} else {
			try {
				JSONObject headerObj = new JSONObject(mHeader);
				headerObj.put("referer", "https://referer.example");
				mHeader = headerObj.toString();
			} catch (JSONException e) {
				// A header that is not valid JSON is passed on unchanged, without the referer.
				e.printStackTrace();
			}
		}
		int reqId = RequestIDCreator.create();
		// An empty url skips the domain check and is still queued.
		if (!TextUtils.isEmpty(mUrl) && !NetUtil.isSafeDomain("download", mUrl)) {
			if (callback != null) {
				try {
					JSONObject response = new JSONObject();
					response.put("downloadTaskId", reqId);
					response.put("errMsg", "onDownloadTaskStateChange:fail, not in valid domains");
					response.put("state", "fail");
					callback.onNativeModuleCall(response.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return returnMsg(reqId);
		}
		FileLoadManager.DownloadRequest downloadRequest = new FileLoadManager.DownloadRequest(reqId, mUrl, mHeader);
		FileLoadManager.getInst().addDownloadRequest(downloadRequest, callback);
		return returnMsg(reqId);
	}

	private String returnMsg(int id) throws JSONException {
		JSONObject result = new JSONObject();
		result.put("downloadTaskId", id);
		return result.toString();
	}
}
