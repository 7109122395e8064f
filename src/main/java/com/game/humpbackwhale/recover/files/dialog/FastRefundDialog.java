/*
 * Centered notice popup that closes when its confirm button is clicked.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.lxj.xpopup.core.CenterPopupView;

public class FastRefundDialog extends CenterPopupView implements View.OnClickListener {
    public Context context;

    public FastRefundDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fast_refund;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_Confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches dismiss, so any click closes the popup.
        if (id == R.id.btn_Confirm) {
            this.dismiss();
        } else {
            this.dismiss();
        }
    }
}
