/*
 * Turns a queued RequestTask into a JSON POST sent through one shared OkHttp client, choosing the
 * API path from the task's command. send maps the command to a path, and postCommand serializes
 * the task's request, builds the URL from the SDK options host, and enqueues the call with an
 * HttpCallback bound to the same task. A true return means only that the call was enqueued;
 * success or failure arrives later through that callback. The static checks ask the platform
 * ConnectivityManager whether an active network is available.
 */
package com.ss.android.chat.sdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.queue.RequestTask;
import com.ss.android.chat.sdk.util.ImLogger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpSender {
	public  static ChangeQuickRedirect patchRedirect;
	public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
	/**
	 * volatile so that a thread seeing a non-null instance in getInstance's unlocked check also
	 * sees it fully constructed.
	 */
	private static volatile HttpSender instance = null;
	/**
	 * One client serves every call, so its connection pool and dispatcher threads are shared.
	 */
	private OkHttpClient client = new OkHttpClient();

	private static String buildUrl(String host, String path) {
		if (PatchProxy.isSupport(new Object[]{host, path}, null, patchRedirect, true, 13936, new Class[]{String.class, String.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{host, path}, null, patchRedirect, true, 13936, new Class[]{String.class, String.class}, String.class);
		}
		// The server setting points the app hosts at the server.
		return com.ss.android.common.util.HostSetting.rewrite((TextUtils.isEmpty(host) ? "https://api.example/" : host) + path);
	}

	private HttpSender() {
	}

	public static HttpSender getInstance() {
		HttpSender sender;
		if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13937, new Class[0], HttpSender.class)) {
			sender = (HttpSender) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13937, new Class[0], HttpSender.class);
		} else {
			// The second null check inside the lock stops two threads that both passed the first
			// check from each creating an instance.
			if (instance == null) {
				synchronized (HttpSender.class) {
					if (instance == null) {
						instance = new HttpSender();
					}
				}
			}
			sender = instance;
		}
		return sender;
	}

	public boolean send(RequestTask task) {
		boolean sent = false;
		if (PatchProxy.isSupport(new Object[]{task}, this, patchRedirect, false, 13938, new Class[]{RequestTask.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{task}, this, patchRedirect, false, 13938, new Class[]{RequestTask.class}, Boolean.TYPE)).booleanValue();
		}
		String path;
		if (null != task) {
			// Read receipts and group sends share the SendMessage path, and the three pull
			// commands share PullMessage; any other command matches no case and leaves sent false.
			switch (task.getCmd()) {
				case IMEnum.IMCMD.CMD_GET_MESSAGES:
					path = "im/v1/PullMessage";
					sent = this.postCommand(path, task);
					break;
				case IMEnum.IMCMD.CMD_SEND_MESSAGE:
				case IMEnum.IMCMD.CMD_MARK_READ:
				case IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE:
					path = "im/v1/SendMessage";
					sent = this.postCommand(path, task);
					break;
				case IMEnum.IMCMD.CMD_SEND_ONLINE:
					path = "im/v1/SendOnline";
					sent = this.postCommand(path, task);
					break;
				case IMEnum.IMCMD.CMD_GROUP_GET_MESSAGE:
				case IMEnum.IMCMD.CMD_GET_MESSAGE_BY_INDEX:
					path = "im/v1/PullMessage";
					sent = this.postCommand(path, task);
			}
		}
		return sent;
	}

	/**
	 * Returns false without sending when the task has no request object, the path is empty, the
	 * request serializes to null, or the SDK options are null; in those cases the task's error
	 * state is left as it was.
	 */
	private boolean postCommand(String url, RequestTask request) {
		boolean tag = false;
		if (PatchProxy.isSupport(new Object[]{url, request}, this, patchRedirect, false, 13939, new Class[]{String.class, RequestTask.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, request}, this, patchRedirect, false, 13939, new Class[]{String.class, RequestTask.class}, Boolean.TYPE)).booleanValue();
		}
		if (request.getRequest() != null) {
			if (!TextUtils.isEmpty(url)) {
				JSONObject body = request.getRequest().toJson();
				if (body != null) {
					IMSDKOptions ops = ChatSdkManager.getInstance().getOptions();
					if (ops != null) {
						ImLogger.debug("send msg by http with api=" + url);
						RequestBody body_json = RequestBody.create(JSON_TYPE, body.toString());
						Request httpRequest = new Request.Builder().url(buildUrl(ops.host, url)).post(body_json).build();
						// The call runs on OkHttp's dispatcher threads and its result reaches the
						// task only through HttpCallback, so tag is set to true before the outcome
						// is known.
						this.client.newCall(httpRequest).enqueue(new HttpCallback(this, request));
						tag = true;
					}
				}
			}
		}
		return tag;
	}

	public static boolean isConnected() {
		// Uses the context held by ChatSdkManager; a null context there makes the answer false.
		return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13940, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13940, new Class[0], Boolean.TYPE)).booleanValue() : isNetworkAvailable(ChatSdkManager.getInstance().getContext());
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean available = false;
		if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 13941, new Class[]{Context.class}, Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 13941, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
		}
		// A null context, an exception while querying the connectivity service, no active network,
		// or an active network that is not available all give false.
		if (context != null) {
			try {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = manager.getActiveNetworkInfo();
				available = networkInfo != null && networkInfo.isAvailable();
				return available;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}
}
