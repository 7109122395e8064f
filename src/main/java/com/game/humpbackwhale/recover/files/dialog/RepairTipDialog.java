package com.game.humpbackwhale.recover.files.dialog;

import dialog.DialogBuilderHolder;

import prefs.Prefs;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class RepairTipDialog  extends CenterPopupView implements View.OnClickListener{

    public Context context;
    public RepairTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_tip;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.tip_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tip_cancel) {
            Prefs.put("scanSize", 0L);
            dismiss();
        }else if (id == R.id.sure){
            BasePopupView sureDialog = new UploadDialog(context);
            com.lxj.xpopup.core.PopupInfo popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
            popupInfo.hasShadowBg = Boolean.TRUE;
            popupInfo.dismissOnBackPressed = Boolean.FALSE;
            popupInfo.dismissOnTouchOutside = Boolean.FALSE;
            popupInfo.autoDismiss = Boolean.FALSE;
            sureDialog.popupInfo = popupInfo;
            sureDialog.show();
            dismiss();
        }
    }
}
