/*
 * Receives the outcome of one asynchronous HTTP call started by HttpSender and settles the
 * RequestTask it was built for. A successful reply's body is parsed as JSON and handed to
 * DbWriter, a non-2xx reply records its status and body text on the task, and a transport failure
 * or any exception while handling the reply records code 1000 with the exception message.
 */
package com.ss.android.chat.sdk.http;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.queue.DbWriter;
import com.ss.android.chat.sdk.queue.RequestTask;
import com.ss.android.chat.sdk.util.ImLogger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpCallback implements Callback {
	/**
	 * When PatchProxy.isSupport finds a patch for a method here, accessDispatch runs it in place
	 * of that method's body.
	 */
	public static ChangeQuickRedirect patchRedirect;
	final HttpSender sender;
	/**
	 * The task whose error is recorded; the success path leaves it untouched.
	 */
	final RequestTask request;

	HttpCallback(HttpSender sender, RequestTask request) {
		this.sender = sender;
		this.request = request;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		if (PatchProxy.isSupport(new Object[]{call, e}, this, patchRedirect, false, 13942, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, e}, this, patchRedirect, false, 13942, new Class[]{Call.class, IOException.class}, Void.TYPE);
		} else if (e != null) {
			ImLogger.error("http onFailure " + e.getMessage());
			this.request.setError(1000, e.getMessage());
		}
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		if (PatchProxy.isSupport(new Object[]{call, response}, this, patchRedirect, false, 13943, new Class[]{Call.class, Response.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{call, response}, this, patchRedirect, false, 13943, new Class[]{Call.class, Response.class}, Void.TYPE);
		} else {
			try {
				if (response.isSuccessful()) {
					JSONObject json = new JSONObject(response.body().string());
					DbWriter.getInstance().write(json);
				} else {
					ImLogger.error("http onResponse " + response.code());
					// When the reply has no body, the literal text "null" is recorded, so this
					// branch never passes a null message. Example: status 503 with body "busy"
					// gives setError(503, "busy").
					String err = "null";
					if (response.body() != null) {
						err = response.body().string();
					}
					this.request.setError(response.code(), err);
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.request.setError(1000, e.getMessage());
			}
		}
	}
}
