/*
 * Shows the outcome of a clean, boost or CPU action. start launches the screen and stores the size
 * and type in static fields, which onCreate reads once through updateResultView. A negative size
 * shows the plain size view; otherwise the footer shows the freed size and the free external
 * storage. Each type then updates its own status item and title, and TYPE_CLEAN also records
 * progress and rank statistics. Both the hardware back key and the back button go to the main
 * screen.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import common.FileSizeFormatter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.BarUtils;
import com.game.humpbackwhale.recover.files.App;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.BaseActivity;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.databinding.ActivitySecurityResultBinding;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import java.util.Random;

public class SecurityResultActivity extends BaseActivity implements View.OnClickListener {

    public static final int TYPE_CLEAN = 0;
    public static final int TYPE_BOOST = 1;
    public static final int TYPE_CPU = 2;

    public ActivitySecurityResultBinding binding;
    /**
     * Static and shared by every instance, so the most recent start call decides what any result
     * screen shows.
     */
    public static long junkSize;
    public static int resultType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security_result);
        binding.setOnClickListener(this);
        BarUtils.setStatusBarColor(this, 0xFF5283FF, false);
        BarUtils.setStatusBarLightMode(this, false);
        // Once per result: the clean's statistics are recorded here, not again on each onStart.
        updateResultView();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    // ---- Public API ----

    public static void start(Context context, long size, int type) {
        Intent intent = new Intent(context, SecurityResultActivity.class);
        context.startActivity(intent);
        // Fields are set after startActivity, which is fine only because the new activity reads
        // them later in onCreate.
        SecurityResultActivity.junkSize = size;
        SecurityResultActivity.resultType = type;
    }

    // ---- Click Listener ----

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other clicks routed here are ignored.
        if (v.equals(binding.backButton)) {
            onBackPressed();
        }
    }

    // ---- Result View ----

    private void updateResultView() {
        // A negative size hides the footer and shows the size view instead; JunkCleanActivity's
        // total is never negative, so it always takes the other branch.
        if (junkSize < 0) {
            binding.footerLayout.setVisibility(View.INVISIBLE);
            binding.sizeText.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.sizeText.setVisibility(View.GONE);
            binding.titleText.setText(FileSizeFormatter.format(junkSize));
            // Free space on external storage after the action, formatted like the freed size.
            binding.countText.setText(FileSizeFormatter.format(FileUtils.getFsAvailableSize(PathUtils.getExternalStoragePath())));
        }

        switch (resultType) {
            case TYPE_CLEAN:
                // Adds 25 to the progress and a random 1 to 5 to the rank count, and counts one
                // more launch.
                int cumulative = AppSettings.getInstance().getCumulativeProgress() + 25;
                AppSettings.getInstance().setCumulativeProgress(cumulative);
                AppSettings.getInstance().setRecordRankTime(System.currentTimeMillis());
                AppSettings.getInstance().addRecordRankNum(new Random().nextInt(5) + 1);
                App.launchCount++;
                binding.badUrlProtectionItem.updateStatus();
                binding.totalText.setText(R.string.clean_success);
                break;
            case TYPE_BOOST:
                binding.networkCategoryItem.updateStatus();
                binding.totalText.setText(R.string.max_speed_results);
                break;
            case TYPE_CPU:
                binding.screenRecordingItem.showFinished();
                binding.totalText.setText(R.string.cpu_normal);
                break;
            default:
                break;
        }
        // Refreshes the cumulative view after the statistics above are updated, so it shows the
        // new values.
        binding.cumulativeDataView.refresh();
    }

    // ---- Navigation ----

    private void goHome() {
        // The result screen closes itself, so back from the main screen does not return to it.
        MainActivity1.launch(this);
        finish();
    }
}
