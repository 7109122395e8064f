/*
 * Shows a save progress screen driven by a once-a-second timer on the main thread. Each tick adds
 * the current speed to a running byte count, capped at the scan size stored in AppSettings, then
 * redraws the bar, the texts and the upgrade views. The speed is read from the premium state on
 * every tick, so later ticks use the premium speed once the state changes. Free users also get a
 * native ad that hides itself if it fails to load. The timer stops at 100 percent or when the
 * activity is destroyed.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivitySaveProgressBinding;
import com.game.humpbackwhale.recover.files.dialog.ExitDialog;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.lxj.xpopup.core.BasePopupView;

import billing.PremiumChecker;
import common.FileSizeFormatter;
import dialog.DialogBuilderHolder;

/**
 * Saves the scanned files' worth of data at the free speed, offering the upgrade that saves faster;
 * Back asks whether to exit the app.
 */
public class SaveProgressActivity extends BaseActivity {
    /** Bytes saved per second, free and subscribed. */
    public static final long FREE_SPEED = 200 * 1024, PREMIUM_SPEED = 8 * 1024 * 1024;
    private ActivitySaveProgressBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This is the number of bytes counted so far; it only grows and never exceeds the total read
     * on the current tick.
     */
    private long saved;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SaveProgressActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_progress);
        binding.button2.setOnClickListener(v -> AppSettings.getInstance().checkSubscribed(this, true));
        if (PremiumChecker.isPremium()) {
            binding.adView.setVisibility(View.GONE);
        } else {
            AdsUtil ads = AdsUtil.getInstance(this);
            ads.loadTemplateNativeAd(this, binding.my1Template, ads.getFirstAdBean("all_native"), new AdsUtil.NativeAdCallback() {
                @Override
                public void onNativeShown() {
                }

                @Override
                public void onNativeFailed() {
                    // Only a failed load hides the ad container; an ad that shows needs no change.
                    binding.adView.setVisibility(View.GONE);
                }
            }, "save_progress");
        }
        // The first tick is posted rather than called, so it runs after onCreate returns.
        handler.post(this::tick);
    }

    private void tick() {
        long total = AppSettings.getInstance().getScanSize();
        boolean premium = PremiumChecker.isPremium();
        long speed = premium ? PREMIUM_SPEED : FREE_SPEED;
        // For example, with the free speed of 204800 and a total of 500000, the ticks give 204800,
        // then 409600, then 500000 (capped).
        saved = Math.min(total, saved + speed);
        // A zero total counts as finished at once, which avoids dividing by zero. Otherwise 409600
        // of 500000 gives 81 by integer division.
        int percent = total == 0 ? 100 : (int) (saved * 100 / total);
        binding.verticalProgress.setProgress(percent);
        binding.statusText.setText(percent < 100 ? getString(R.string.saving_percent, percent) : getString(R.string.files_saved));
        binding.totalSizeText.setText(getString(R.string.saved_of_total, FileSizeFormatter.format(saved), FileSizeFormatter.format(total)));
        binding.downloadSpeedText.setText(getString(R.string.save_speed, FileSizeFormatter.format(speed)));
        // Premium is checked on each tick, so the upsell views hide on the first tick after the
        // state changes.
        binding.constraintLayout.setVisibility(premium ? View.GONE : View.VISIBLE);
        binding.button2.setVisibility(premium ? View.GONE : View.VISIBLE);
        // Rescheduling stops once the percentage reaches 100, so the last frame shows the saved
        // text.
        if (percent < 100) handler.postDelayed(this::tick, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly. It shows ExitDialog, which is given
        // finishAffinity as its last argument.
        BasePopupView dialog = new ExitDialog(this, null, null, this::finishAffinity);
        dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(this).popupInfo;
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops any pending tick so it cannot touch the binding after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
