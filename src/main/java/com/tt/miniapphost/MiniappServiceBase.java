package com.tt.miniapphost;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;

/**
 * Base of the placeholder services MiniappService0..4, started to bring a mini app's process up ahead of its screen
 * (AppbrandOpenImpl.preloadAppProcess): once up, the process deletes the "&lt;screen class&gt;preload" marker file
 * the opener waits on.
 */
public class MiniappServiceBase extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "preloadProcess".equals(intent.getStringExtra("command"))) {
            new File(getFilesDir(), intent.getStringExtra("process") + "preload").delete();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
