package com.game.humpbackwhale.recover.files.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import notify.NotifyMsgManager;
import notify.RecoverNotifier;

/**
 * Screen on/off, user present and the minute tick: asks both notification engines for their
 * reminders; each one's own open-screen, time-gap and screen-state rules decide what is posted.
 */
public class NotifyActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        NotifyMsgManager manager = NotifyMsgManager.getInstance(context);
        // Screen on and unlock both mean the user is arriving; screen off reaches only the
        // dispatch below.
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            manager.showScheduledNotify();
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            manager.showPeriodicNotify();
        }
        // Runs for every action, screen off included.
        RecoverNotifier.Companion.getInstance().dispatchNotify(context);
    }
}
