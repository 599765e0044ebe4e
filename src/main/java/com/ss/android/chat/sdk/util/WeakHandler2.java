/*
 * Handler that passes messages, on its looper's thread, to a listener it holds only through a weak
 * reference, so queued messages do not keep the listener reachable.
 */
package com.ss.android.chat.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class WeakHandler2 extends Handler {
	public  static ChangeQuickRedirect patchRedirect;
	/**
	 * Callers must keep their own strong reference to the listener; once it is collected,
	 * handleMessage drops every message.
	 */
	WeakReference<MessageListener> listener;

	public WeakHandler2(Looper looper, MessageListener listener) {
		super(looper);
		this.listener = new WeakReference<>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 13968, new Class[]{Message.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 13968, new Class[]{Message.class}, Void.TYPE);
			return;
		}
		MessageListener mLis = this.listener.get();
		if (mLis != null && msg != null) {
			mLis.handleMsg(msg);
		}
	}

	public interface MessageListener {
		void handleMsg(Message msg);
	}
}
