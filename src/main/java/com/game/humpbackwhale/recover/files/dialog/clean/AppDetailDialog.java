/*
 * Shows a centered confirm/cancel popup built from the dialog_app_detail layout. When showHint is
 * true, onCreate replaces the title and description with the clean-confirmation strings; otherwise
 * the layout's own text stays. Each button first notifies the optional DialogActionListener,
 * skipped when it is null, and then dismisses the popup.
 */
package com.game.humpbackwhale.recover.files.dialog.clean;

import R3.DialogActionListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.DialogAppDetailBinding;
import com.lxj.xpopup.core.CenterPopupView;

public class AppDetailDialog extends CenterPopupView {
    public final boolean showHint;
    public final DialogActionListener callback;
    public DialogAppDetailBinding binding;

    public AppDetailDialog(@NonNull Context context, boolean showHint, DialogActionListener callback) {
        super(context);
        this.callback = callback;
        this.showHint = showHint;
    }

    private void onConfirmClick(View view) {
        if (callback != null) callback.onConfirm();
        dismiss();
    }

    @Override
    public void onCreate() {
        binding = DialogAppDetailBinding.bind(getPopupImplView());
        if (showHint) {
            binding.titleText.setText(R.string.clean_confirm_title);
            binding.descriptionText.setText(R.string.clean_confirm_message);
        }

        // Both listeners are attached in onCreate, after the binding exists, because the buttons
        // come from getPopupImplView.
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    public final void onCancelClick(View view) {
        if (callback != null) callback.onCancel();
        dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_app_detail;
    }
}
