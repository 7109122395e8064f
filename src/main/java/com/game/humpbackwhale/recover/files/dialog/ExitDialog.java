/*
 * Bottom sheet shown on exit that can display a preloaded native ad in a template view. Both the
 * exit button and the back key report to the ExitListener. Neither path calls dismiss in this
 * class, so closing is left to the listener or the popup base.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.DialogExitBinding;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lxj.xpopup.core.BottomPopupView;

import callback.ExitListener;

public class ExitDialog extends BottomPopupView implements View.OnClickListener{

    public DialogExitBinding binding;
    public ExitListener exitListener;
    public final NativeTemplateStyle style;
    public final  NativeAd nativeAd;

    public ExitDialog(Context context,NativeTemplateStyle style,NativeAd nativeAd,ExitListener exitListener) {
        super(context);
        this.exitListener = exitListener;
        this.style = style;
        this.nativeAd = nativeAd;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    public boolean onBackPressed() {
        // The back key counts as choosing exit.
        if (exitListener != null) {
            exitListener.onExit();
        }
        return false;
    }


    @Override
    public void onCreate() {
        // The binding must exist before bindNativeAd and onClick, which both read its views.
        binding = DataBindingUtil.bind(getPopupImplView());

        findViewById(R.id.tv_Exit).setOnClickListener(this);
        bindNativeAd();
    }

    public final void bindNativeAd() {
        // Without both a style and an ad, the template stays as the layout defines it.
        if (style != null && nativeAd != null) {
            binding.nativeTemplate.setStyles(style);
            binding.nativeTemplate.setNativeAd(nativeAd);
        }
    }



    @Override
    public void onClick(View v) {
        // Handle the click events for your views
        if (v.getId() == binding.tvExit.getId()) {
            if (exitListener != null) {
                exitListener.onExit();
            }
        }
    }
}
