/*
 * Wires the three rows of the personal screen. One row opens AppActivity; the other two open
 * popups (cancel subscription and service) through a helper that applies the shared popup settings
 * before showing them. The back icon just finishes the activity.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.CancelSubsDialog;
import com.game.humpbackwhale.recover.files.dialog.ServiceDialog;
import com.lxj.xpopup.core.BasePopupView;

import dialog.DialogBuilderHolder;

/** "Me": APK backup, the subscription and contact with support, one row each. */
public class PersonalActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonalActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.row_apk_backup).setOnClickListener(v -> AppActivity.start(this));
        findViewById(R.id.row_subscription).setOnClickListener(v -> show(new CancelSubsDialog(this)));
        findViewById(R.id.row_service).setOnClickListener(v -> show(new ServiceDialog(this)));
    }

    /**
     * Each popup gets its popupInfo from a new DialogBuilder before show(), so both rows' dialogs
     * use the same settings.
     */
    private void show(BasePopupView dialog) {
        dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(this).popupInfo;
        dialog.show();
    }
}
