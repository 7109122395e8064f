package com.game.humpbackwhale.recover.files.dialog;

import dialog.DialogBuilderHolder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

public class UploadDialog extends CenterPopupView{

    public Context context ;
    public Runnable progressRunnable = null;
    public int progress = 1;
    public final Handler handler = new Handler();
    public TextView percentText;
    public ProgressBar progressBar;
    public UploadDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_upload;
    }

    @Override
    public void onCreate() {
        startProgress();
        percentText = findViewById(R.id.upload_percent_text);
        progressBar = findViewById(R.id.upload_percent_progress);
    }
    public final void startProgress() {
        progressRunnable = this::advanceProgress;
        handler.post(progressRunnable);
    }

    public final void advanceProgress() {
        updateProgressView();
        if (progress == 100) {
            return;
        }
        handler.postDelayed(progressRunnable, 2000);
    }

    public final void updateProgressView() {
        if (progress >= 100) {
            progress = 100;
        }

        percentText.setText(progress + "%");
        progressBar.setProgress(progress);

        if (progress >= 100) {
            dismiss();
        } else {
            progress += 12;
        }
    }

    public final void onUploadFinished() {
        AppSettings.getInstance().setUpload(true);
        AppSettings.getInstance().saveScanSize();
        Intent intent = new Intent("showGuide");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    // Closing this dialog always opens the success dialog and marks the upload as finished
    @Override
    public void dismiss() {
        BasePopupView successDialog  = new UploadSuccessDialog(context);
        successDialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
        successDialog.show();
        onUploadFinished();
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

}
