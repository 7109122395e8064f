/*
 * Centered confirmation popup for recovering one file. It previews the file at path as a bitmap
 * beside its file name, and on a click it reports the path to the RecoverListener and then
 * dismisses. The binding is created in onCreate and is used by both the preview and the click
 * handler.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.DialogRecoverBinding;
import com.lxj.xpopup.core.CenterPopupView;

public class RecoverDialog extends CenterPopupView implements View.OnClickListener {
    public Context context;
    public RecoverListener listener;
    public String path;
    public DialogRecoverBinding binding;

    public RecoverDialog(@NonNull Context context, String path, RecoverListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.path = path;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recover;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        showPreview();
    }

    private void showPreview() {
        // Glide loads the image asynchronously; the file name comes from the path string alone.
        Glide.with(this).asBitmap().load(path).into(binding.thumbnailImage);
        binding.titleText.setText(FileUtils.getFileName(path));
    }


    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity against binding views; a view matching neither
        // still dismisses without calling the listener.
        if (v == binding.countText) {
            if (listener != null) {
                listener.onConfirm(path);
            }
        } else if (v == binding.actionText) {
            if (listener != null) {
                listener.onCancel(path);
            }
        }
        this.dismiss();
    }

    /**
     * Both callbacks receive the same path given to the constructor.
     */
    public interface RecoverListener {
        void onConfirm(String path);

        void onCancel(String path);
    }
}
