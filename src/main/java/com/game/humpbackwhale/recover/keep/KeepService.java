package com.game.humpbackwhale.recover.keep;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import notify.NotifyMsgManager;

/** Keeps the app's process alive in the foreground under the "Protect File" notification. */
public class KeepService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotifyMsgManager.getInstance(this).createChannels().startMainForeground(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
