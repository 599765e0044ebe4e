package com.bytedance.common.wschannel.app;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * Base of the channel service: clients bind and talk to it through a Messenger; every message is
 * handed to handleMsg on the service's handler (main looper).
 */
public abstract class AbsMessengerService extends Service {
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };
    private final Messenger mMessenger = new Messenger(mHandler);

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /**
     * Subclasses handle the messages; the base does nothing with them.
     */
    public void handleMsg(Message msg) {
    }
}
