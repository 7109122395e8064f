package com.game.humpbackwhale.recover.files.dialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.DialogScanningBinding;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.CenterPopupView;

import listener.ScanDialogListener;

public class ScanningDialog extends CenterPopupView {
    public boolean scanning = true;
    public long startTime = 0L;

    public DialogScanningBinding binding;
    @Nullable
    public final ScanDialogListener listener;
    public final Activity activity;

    public ScanningDialog(Context context, @Nullable ScanDialogListener listener){
        super(context);
        activity = (Activity) context;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_scanning;
    }

    // Notifies the listener when back is pressed while a scan has been running for over 10 seconds
    @Override
    public boolean onBackPressed() {
        if (scanning && listener != null && System.currentTimeMillis() - startTime > 10*1000){
            listener.onDismiss();
        }
        return false;
    }

    @Override
    public void onCreate() {
        binding = DataBindingUtil.bind(getPopupImplView());
        scanning = true;
        if (!AppSettings.getInstance().isOrganic()) {
            loadNativeAd();
        }else{
            binding.adView.setVisibility(View.GONE);
        }
        startTime = System.currentTimeMillis();
        binding.cancelButton.setOnClickListener(this::onActionClick);
        setCount(0);
        LiveEventBus.get("send_scan_num", Integer.class).observe(this,this::setCount);
        LiveEventBus.get(scanDescKey, String.class).observe(this, this::setScanDesc);
        LiveEventBus.get(scanDoneKey, Integer.class).observe(this, this::onScanDone);
        binding.cancelButton.setEnabled(false);
        if (!AppSettings.getInstance().isOrganic()) {
            binding.cancelButton.setVisibility(View.GONE);
        }
    }

    public final void onActionClick(View view) {
        if (listener != null){
            listener.onComplete();
        } else {
            onBackPressed();
        }
    }

    public final void onScanDone(Integer count){
        if (count == 0){
            showResultReady();
        } else {
            showScanComplete();
            setCloseListener();
        }
    }

    public final void onCloseClick(View view) {
        activity.finish();
    }
    public final void loadNativeAd() {
        if (AppSettings.getInstance().isSubscribed()) {
            binding.adView.setVisibility(GONE);
            return;
        }
        AdsUtil adsUtil = AdsUtil.getInstance(activity);
        adsUtil.loadTemplateNativeAd(getActivity(),binding.adView, adsUtil.getFirstAdBean("all_native"), null, "scanning");
    }

    public void showResultReady() {
        scanning = false;
        if (binding == null) {
            if (listener != null){
                listener.onComplete();
            }
            dismiss();
            return;
        }
        binding.percentText.setText(activity.getString(R.string.search_result_ready));
        binding.progressBar.setVisibility(View.GONE);
        binding.cancelButton.setBackgroundResource(R.drawable.shape_btn_blue);
        binding.cancelButton.setEnabled(true);
        binding.cancelButton.setVisibility(View.VISIBLE);
    }

    public void setCloseListener() {
        binding.cancelButton.setOnClickListener(this::onCloseClick);
    }

    public void showScanComplete() {
        scanning = false;
        binding.percentText.setText(activity.getString(R.string.search_finished));
        binding.progressBar.setVisibility(View.GONE);
        binding.cancelButton.setText(activity.getString(R.string.done));
        binding.cancelButton.setBackgroundResource(R.drawable.shape_btn_blue);
        binding.cancelButton.setEnabled(true);
        binding.cancelButton.setVisibility(View.VISIBLE);
    }

    public void setCount(int count){
        binding.statusText.setText(String.format(activity.getString(R.string.scanned_files), count+""));
    }

    public void setScanDesc(String desc){
        binding.statusText.setText(desc);
    }

    public static final String scanDoneKey = "SCAN_DONE";
    public static final String scanDescKey = "SCAN_DESC";

}
