package com.game.humpbackwhale.recover.files.dialog;

import billing.PremiumChecker;

import prefs.Prefs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ToastUtils;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RepairProgressDialog extends CenterPopupView implements View.OnClickListener {
    public Button repairButton;
    public Button cancelButton;
    public TextView totalSizeText;
    public TextView repairedSizeText;
    public Button knowButton;
    public ProgressBar progressBar;
    public TextView tipText;
    public TextView hintText;
    public TextView statusText;
    public Activity activity;

    public final String rewardedAdsCountKey = "rewardedAdsCountKey";
    public int rewardedAdsCount = 0;
    public final int maxRewardedAds = 10;
    public AdsUtil adsUtil;

    public final String vipSpeedCountKey = "vipSpeedCountKey";
    public int vipSpeedCount = 0;
    public final int maxVipSpeedCount = 1;

    public final String repairDateKey = "repairDate";
    public Date lastRepairDate;

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateRepair")) {
                updateSizeTexts();
            }
        }
    };
    public RepairProgressDialog(@NonNull Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_progress;
    }

    private void bindViews() {
        repairButton = findViewById(R.id.repair);
        cancelButton = findViewById(R.id.cancel);
        knowButton = findViewById(R.id.success_know);
        totalSizeText = findViewById(R.id.file_size);
        repairedSizeText = findViewById(R.id.repair_size);
        tipText = findViewById(R.id.repair_tip);
        statusText = findViewById(R.id.repairing_status);
        progressBar = findViewById(R.id.percent_progress);
        cancelButton.setOnClickListener(this);
        repairButton.setOnClickListener(this);
        knowButton.setOnClickListener(this);
    }

    @Override
    public void onCreate() {
        bindViews();
        updateSizeTexts();
        registerUpdateReceiver();
        resetDailyCountsIfNeeded();
    }

    public final void updateCompletionState(float totalSize, float repairedSize) {
        if (repairedSize >= totalSize) {
            repairButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
            knowButton.setVisibility(VISIBLE);
            totalSizeText.setText(activity.getString(R.string.repair_success));
            repairedSizeText.setVisibility(GONE);
            tipText.setVisibility(GONE);
            statusText.setVisibility(GONE);
            progressBar.setVisibility(GONE);
        }
    }

    public final void resetDailyCountsIfNeeded() {
        lastRepairDate = Prefs.get(repairDateKey, new Date(System.currentTimeMillis()));
        rewardedAdsCount = Prefs.store.getInt(rewardedAdsCountKey,0);
        vipSpeedCount = Prefs.store.getInt(vipSpeedCountKey,0);
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date today = new Date(System.currentTimeMillis());

        String todayDate = sdf.format(today);
        String lastDate = sdf.format(lastRepairDate);
        if (!todayDate.equals(lastDate)) {
            Prefs.put(repairDateKey,today);
            Prefs.put(rewardedAdsCountKey,0);
            Prefs.put(vipSpeedCountKey,0);
            rewardedAdsCount = 0;
            vipSpeedCount = 0;
        }
    }

    public void showRewardAd() {
        adsUtil = AdsUtil.getInstance(activity);
        if (adsUtil.isRewardedReady("recover_reward")) {
            adsUtil.showRewardedAd(getActivity(), "recover_reward", new AdsUtil.RewardCallback() {
                @Override
                public void onRewardEarned(String adUnitId) {
                    addRepairedSize(50f);
                    ToastUtils.showShort(activity.getString(R.string.received_toast));
                    rewardedAdsCount++;
                    Prefs.put(rewardedAdsCountKey,rewardedAdsCount);
                }
                @Override
                public void onAdClose() {

                }
            },"repair");
        } else {
            ToastUtils.showShort(activity.getString(R.string.repair_ad_load_failed));
        }
    }

    public final void updateSizeTexts() {
        long totalScanSize = AppSettings.getInstance().getScanSize();
        float repairedSize = Prefs.get("RepairSize",0f);
        NumberFormat formatter = new DecimalFormat("##0.00");
        float displaySize;
        String sizeUnit;
        if (totalScanSize > (1024 * 1024)) {
            displaySize = totalScanSize / (1024f * 1024f);
            sizeUnit = "MB";
        } else {
            displaySize = totalScanSize / 1024f;
            sizeUnit = "KB";
        }

        // Totals below 1024 are shown increased by 1024
        if (displaySize < 1024) { displaySize += 1024; }
        String totalSizeFormat = activity.getString(R.string.total_size);
        String repairedSizeFormat = activity.getString(R.string.repaired_size);

        totalSizeText.setText(String.format(totalSizeFormat, formatter.format(displaySize) + sizeUnit));
        repairedSizeText.setText(String.format(repairedSizeFormat, formatter.format(repairedSize) + sizeUnit));

        updateProgress(displaySize, repairedSize);
        updateCompletionState(displaySize,repairedSize);
    }

    public final void registerUpdateReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateRepair");
        broadcastManager.registerReceiver(updateReceiver, filter);
    }

    /** Dismissed for good (a new dialog is made for each open): the receiver goes with it. */
    @Override
    public void dismiss() {
        broadcastManager.unregisterReceiver(updateReceiver);
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        broadcastManager.unregisterReceiver(updateReceiver);
    }

    public final void updateProgress(float totalSize, float repairedSize) {
        int progress = (int) ((repairedSize / totalSize) * 100);
        progressBar.setProgress(progress);
        Prefs.put("RepairProgress",progress);
    }

    public final void addRepairedSize(float sizeToAdd) {
        Prefs.put("RepairSize",Prefs.get("RepairSize",0f) + sizeToAdd);
        updateSizeTexts();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.cancel) {
            dismiss();
        }else if (vId == R.id.success_know){
            Prefs.put("successKnow",true);
            Intent intent = new Intent("successKnow");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            dismiss();
        }else if (vId == R.id.repair) {
            if (PremiumChecker.isPremium()) {
                if (vipSpeedCount >= maxVipSpeedCount) {
                    ToastUtils.showShort(activity.getString(R.string.daily_max_repair));
                } else {
                    addRepairedSize(500f);
                    ToastUtils.showShort(activity.getString(R.string.received_toast));
                    vipSpeedCount++;
                    Prefs.put(vipSpeedCountKey,vipSpeedCount);
                }
            } else {
                if (rewardedAdsCount >= maxRewardedAds) {
                    ToastUtils.showShort(activity.getString(R.string.daily_max_repair));
                } else {
                    showRewardAd();
                }
            }
        }
    }
}
