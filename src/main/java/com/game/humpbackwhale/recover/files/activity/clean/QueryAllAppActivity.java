/*
 * Lists installed apps with their sizes, largest first, and opens an app's system details page
 * after a confirm dialog. initAppList starts a loading animation, attaches the adapter and runs
 * InstalledAppsLoader on the FileShareHelper executor. The loader's callback waits 3.5 s, shows a
 * loaded interstitial if allowed, and then showResult sorts and fills the list and loads a native
 * ad. A return carrying USAGE_REQUEST_CODE runs the load again when usage-access permission is
 * granted; otherwise it closes the screen.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import C1.InstalledAppsLoader;

import D7.LoadTask;

import dialog.DialogBuilderHolder;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.QueryAdapter;
import com.game.humpbackwhale.recover.files.databinding.ActivityQueryAllAppBinding;
import com.game.humpbackwhale.recover.files.dialog.clean.AppDetailDialog;
import com.game.humpbackwhale.recover.files.model.AppSizeData;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.FileShareHelper;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

public class QueryAllAppActivity extends AppCompatActivity {

    public ActivityQueryAllAppBinding binding;
    /**
     * Assigned in onStart rather than onCreate; the delayed loader callback and showNativeAd read
     * it only after that.
     */
    public AdsUtil adsUtil;

    /**
     * Request code that onActivityResult answers by checking usage-access permission.
     */
    public static final int USAGE_REQUEST_CODE = 10088;
    public boolean canShowAd = true;
    /**
     * Rows are AppSizeData; AppDetailListener indexes into its data by the tapped position.
     */
    public QueryAdapter adapter;

    // ---- Lifecycle ----

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_query_all_app);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, 0xFF5283FF, false);
        // Loaded once; coming back from app info or an ad keeps the list as it is.
        initAppList();
    }

    @Override
    public void onStart() {
        super.onStart();
        adsUtil = AdsUtil.getInstance(this);
        // Preloads the interstitial on every start, so it may be ready by the time the list loads.
        adsUtil.loadAdForType("all_insert");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // ---- View Init ----

    private void initAppList() {
        // The loading animation uses images from its own assets folder, which must be set before
        // playback.
        binding.b.setAnimation("large_file/large_file.json");
        binding.b.setImageAssetDelegate(null);
        binding.b.setImageAssetsFolder("large_file/images");
        binding.b.playAnimation();

        binding.d.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueryAdapter(R.layout.item_largest_file, null, 0);
        binding.d.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onAppItemClick);
        // The app list is gathered on the helper's executor, and its result comes back through the
        // loader callback.
        FileShareHelper.getInstance(this).getHelper().execute(new LoadTask<Object>() {
            @Override
            public void run() {
                InstalledAppsLoader.load(QueryAllAppActivity.this,
                        appList -> {
                            // Posting on the RecyclerView puts the result on the main thread, at
                            // least 3500 ms after loading finishes.
                            binding.d.postDelayed(() -> {
                                // canShowAd stays false until the ad's callback runs, so only one
                                // interstitial is queued per load.
                                if (adsUtil.isInterstitialValid("all_insert") && canShowAd) {
                                    canShowAd = false;
                                    adsUtil.showInterstitialAd(QueryAllAppActivity.this, "all_insert",
                                            ad -> {
                                                canShowAd = true;
                                                showResult(appList);
                                            }, "query_all_app_complete");
                                } else {
                                    showResult(appList);
                                }
                            }, 3500L);
                        });
            }
        });

        binding.e.setNavigationOnClickListener(this::onTopBackClick);
        binding.f.setNavigationOnClickListener(this::onBottomBackClick);
    }

    // ---- Click Handlers ----

    private void onAppItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The dialog captures the tapped position; confirming it opens that app's settings page.
        BasePopupView dialog = new AppDetailDialog(QueryAllAppActivity.this, false,
                new AppDetailListener(QueryAllAppActivity.this, position));
        dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(this).popupInfo;
        dialog.show();
    }

    private void onTopBackClick(View view) {
        onBackPressed();
    }

    private void onBottomBackClick(View view) {
        onBackPressed();
    }

    // ---- UI ----

    public final void showNativeAd() {
        adsUtil.loadTemplateNativeAdByType(this, binding.c,
                "all_native",
                new AdsUtil.NativeAdCallback() {
                    @Override
                    public void onNativeShown() {
                        binding.c.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNativeFailed() {
                        binding.c.setVisibility(View.GONE);
                    }
                },
                "app_manage");
    }

    public final void showResult(List<AppSizeData> appList) {
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, 0xFF5283FF, false);
        binding.a.setBackgroundColor(0xFFFFFFFF);

        // Sorting only happens on API 27 and above; below that, rows keep the loader's order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // largest apps first
            appList.sort((first, second) -> {
                // The comparison is descending, so sizes 5 and 9 sort as 9, 5; a null element
                // compares equal to anything.
                if (second != null && first != null) {
                    return Long.compare(second.getAppSize(), first.getAppSize());
                }
                return 0;
            });
        }
        // Adds to existing rows rather than replacing them, so a second load appends another copy
        // of the list.
        adapter.addData(appList);
        binding.b.setVisibility(View.GONE);
        binding.f.setVisibility(View.GONE);
        binding.e.setVisibility(View.VISIBLE);

        showNativeAd();
    }

    // ---- Activity Result ----

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == USAGE_REQUEST_CODE) {
            // Granted access reloads the list; denial shows a toast and closes the screen.
            if (hasUsageStatsPermission()) {
                initAppList();
            } else {
                ToastUtils.showShort("no permission");
                finish();
            }
        }
    }

    // ---- Permission ----

    public final boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // Checks the usage-stats app-op for this app's own uid and package; only MODE_ALLOWED
        // counts, so a default or ignored mode reads as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
