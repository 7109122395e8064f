package com.game.humpbackwhale.recover.keep.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Close button of RecoverNotifier's notifications: cancels the one named by "id". */
public class SuperBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without an "id" extra, id 0 is cancelled; a notification with any other id stays.
        manager.cancel(intent.getIntExtra("id", 0));
    }
}
