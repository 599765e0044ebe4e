/*
 * Helpers for the chat SDK: a debug-only check that the caller is on the Android main thread,
 * selection of the message with the largest index or client id from a list, and resolution of a
 * message's conversation peer against the signed-in user's id held by ChatSdkManager. The thread
 * check depends on ImLogger's level, so it takes effect only while debug logging is enabled.
 */
package com.ss.android.chat.sdk.util;

import android.annotation.TargetApi;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.ChatSdkManager;

import java.util.List;

public class MessageUtils {
	public static ChangeQuickRedirect patchRedirect;

	public static void checkMainThread() {
		if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13961, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13961, new Class[0], Void.TYPE);
		} else if (ImLogger.isDebugEnabled() && !isMainThread()) {
			StringBuilder builder = new StringBuilder(100);
			StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
			// Starts at index 1, skipping the first frame of the trace.
			for (int i = 1; i < stacks.length; i++) {
				builder.append(stacks[i].getClassName()).append(".");
				builder.append(stacks[i].getMethodName()).append("  lines = ");
				builder.append(stacks[i].getLineNumber()).append("\n");
			}
			ImLogger.error("imsdk", "can not be call not thread! trace = \n" + builder.toString());
			throw new Error("can not be call not thread! trace = " + builder.toString());
		}
	}

	@TargetApi(3)
	public static boolean isMainThread() {
		// Both conditions must hold: this thread's looper is the main looper, and the main
		// looper's thread is this thread; a worker thread with no looper gives false.
		return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 13962, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 13962, new Class[0], Boolean.TYPE)).booleanValue() : Looper.getMainLooper() == Looper.myLooper() && Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	// Returns the message with the largest index (dir) or client message id (!dir)
	public static ChatMessage pickBoundaryMessage(List<ChatMessage> messages, boolean dir) {
		if (PatchProxy.isSupport(new Object[]{messages, new Byte(dir ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 13963, new Class[]{List.class, Boolean.TYPE}, ChatMessage.class)) {
			return (ChatMessage) PatchProxy.accessDispatch(new Object[]{messages, new Byte(dir ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 13963, new Class[]{List.class, Boolean.TYPE}, ChatMessage.class);
		} else if (messages == null || messages.size() == 0) {
			return null;
		} else {
			// On a tie the earlier message is kept, because temp is replaced by msg when equal.
			// Example with indexes 5, 9, 9: the second message is returned. Elements must be
			// non-null.
			ChatMessage msg = messages.get(0);
			for (int i = 1; i < messages.size(); i++) {
				ChatMessage temp = messages.get(i);
				if (dir) {
					if (msg.getIndex() >= temp.getIndex()) {
						temp = msg;
					}
				} else if (msg.getClientMsgId() >= temp.getClientMsgId()) {
					temp = msg;
				}
				msg = temp;
			}
			return msg;
		}
	}

	// Ids starting with "g" are not user ids
	public static boolean isUserId(String id) {
		// A null id is also not a user id.
		return PatchProxy.isSupport(new Object[]{id}, null, patchRedirect, true, 13964, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{id}, null, patchRedirect, true, 13964, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : id != null && !id.startsWith("g");
	}

	public static String getPeerId(ChatMessage msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, null, patchRedirect, true, 13965, new Class[]{ChatMessage.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{msg}, null, patchRedirect, true, 13965, new Class[]{ChatMessage.class}, String.class);
		} else if (ChatSdkManager.getInstance().getUid() <= 0) {
			return "";
		} else {
			String uid = String.valueOf(ChatSdkManager.getInstance().getUid());
			// A recipient id that isUserId rejects is returned as is; otherwise the peer is the
			// sender when the message was addressed to this user, else the recipient. Example with
			// uid 42: from 7 to "42" gives "7", from 42 to "7" gives "7", and to "g100" gives
			// "g100".
			return msg == null ? "" : !isUserId(msg.getToUser()) ? msg.getToUser() : uid.equals(msg.getToUser()) ? String.valueOf(msg.getFromUser()) : msg.getToUser();
		}
	}
}
