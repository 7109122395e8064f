/*
 * Dialog callback that, once confirmed, opens the system app-details settings screen for one row
 * of QueryAllAppActivity's app list; its show, dismiss and cancel callbacks do nothing.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import R3.DialogActionListener;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDialog;

public class AppDetailListener implements DialogActionListener {

    private final QueryAllAppActivity activity;
    /**
     * Row index into the activity adapter's data, captured when the row was tapped.
     */
    private final int position;

    public AppDetailListener(QueryAllAppActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        // The package name is looked up only at confirm time, so the position must still point at
        // the same entry; a position past the list's end throws.
        intent.setData(Uri.parse("package:" +
                activity.adapter.getData().get(position).getApplicationInfo().packageName));
        activity.startActivity(intent);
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
