/*
 * Dialog callback whose only action is to start JunkCleanActivity's cleaning sequence on confirm;
 * the other callbacks do nothing.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import R3.DialogActionListener;

import androidx.appcompat.app.AppCompatDialog;

public class CleanConfirmListener implements DialogActionListener {

    private final JunkCleanActivity activity;

    public CleanConfirmListener(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // startCleaning is package-private, so this listener has to stay in the activity's
        // package.
        activity.startCleaning();
    }

    @Override
    public void onShow(AppCompatDialog dialog) {
    }

    @Override
    public void onDismiss(AppCompatDialog dialog) {
    }

    @Override
    public void onCancel() {
    }
}
