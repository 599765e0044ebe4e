package com.tt.miniapphost.placeholder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started to bring process :miniapp1 up ahead of its screen (preload); does no work itself. */
public class MiniappService1 extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
