package com.game.humpbackwhale.recover.files.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notify.NotifyMsgManager;

/** Close button of NotifyMsgManager's notifications: cancels the one named by "requestCode". */
public class PushCloseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra the code is 0, so notification 0 is cancelled.
        NotifyMsgManager.getInstance(context).cancelNotify(intent.getIntExtra("requestCode", 0));
    }
}
