package com.game.humpbackwhale.recover.keep;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.game.humpbackwhale.recover.files.R;

import notify.NotifyMsgManager;

/** Keeps the app's process alive in the foreground under the service notification, whose tap opens the bin by type. */
public class KeepService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels are created first because from Android 8 a notification must be posted to an
        // existing channel.
        NotifyMsgManager.getInstance(this).createChannels()
                .startServiceForeground(this, getString(R.string.protect_file_title));
        // Sticky: if the system kills the process it restarts the service, then with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
