/*
 * Scans for junk, lets the user pick entries and deletes them. Startup builds three group nodes
 * (APK, cache, other) whose child lists the scan fills: ScanManager reports files through the
 * ScanListener callbacks, while scanInstalledAppCaches fills the cache group on the main thread.
 * When the scan finishes or the user stops it, onScanComplete totals each group and shows the
 * results, after an interstitial if one is ready. Selection taps keep selectedItems and the size
 * label in step. Confirming the clean dialog runs startCleaning, then deleteSelectedFiles after a
 * delay, and finally hands the deleted byte count to SecurityResultActivity.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import dialog.DialogBuilderHolder;

import common.FileSizeFormatter;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.junk.FirstJunkProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.App;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.node.JunkCleanAdapter;
import com.game.humpbackwhale.recover.files.databinding.ActivityJunkCleanBinding;
import com.game.humpbackwhale.recover.files.dialog.clean.AppDetailDialog;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.model.node.FirstJunkBean;
import com.game.humpbackwhale.recover.files.model.node.SecondJunkBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.CacheSizeLimits;
import com.game.humpbackwhale.recover.files.utils.ScanManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class JunkCleanActivity extends AppCompatActivity implements ScanManager.ScanListener {

    public ActivityJunkCleanBinding binding;
    public JunkCleanAdapter junkAdapter;
    /**
     * Group headers; each wraps one of the lists below, so scan callbacks add children by
     * appending to those lists directly.
     */
    public FirstJunkBean apkGroup;
    public FirstJunkBean cacheGroup;
    public FirstJunkBean otherGroup;

    public final List<BaseNode> apkNodes = new ArrayList<>();
    public final List<BaseNode> cacheNodes = new ArrayList<>();
    public final List<BaseNode> otherNodes = new ArrayList<>();

    /**
     * Entries chosen for deletion, across all groups; deleteSelectedFiles walks this list and the
     * size label is its sum, so it must mirror each entry's select flag.
     */
    public final List<SecondJunkBean> selectedItems = new ArrayList<>();
    /**
     * Bytes actually deleted by the last deleteSelectedFiles run; it is reset there and passed to
     * the result screen.
     */
    public long totalSize;

    /**
     * Once true, refreshScanResult returns at once and onFileChanged no longer updates the title.
     */
    public boolean stopped = false;
    /**
     * Set by startCleaning and never cleared here, so back presses stay blocked for the rest of
     * this activity.
     */
    public boolean cleaning = false;
    /**
     * Cleared while the post-scan interstitial is showing and set again when it is dismissed, so
     * at most one such ad is queued per scan result.
     */
    public boolean canShowAd = true;

    public AdsUtil adsUtil;
    /**
     * Path of this app's own cache directory when scanInstalledAppCaches finds it;
     * deleteSelectedFiles compares selected paths against it.
     */
    public String cacheDirPath = "";

    // ---- Lifecycle ----

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_junk_clean);

        adsUtil = AdsUtil.getInstance(this);
        // Preloads the interstitial that onScanComplete and showExitAd check for.
        adsUtil.loadAdForType("all_insert");

        initViews();
    }

    @Override
    public void onBackPressed() {
        if (cleaning) return;
        // The listener is removed before finishing so no scan callbacks reach a closing activity;
        // onDestroy removes it again for other exit paths.
        ScanManager.getInstance(this).removeListener(this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScanManager.getInstance(this).removeListener(this);
    }

    // ---- Views Init ----

    private void initViews() {
        binding.d.setAnimation("release_space.json");
        binding.d.playAnimation();

        binding.h.setNavigationOnClickListener(this::onBackClick);
        binding.a.setOnClickListener(this::showCleanDialog);
        binding.f.setOnClickListener(this::onCleanClick);

        // initJunkList must run first, because startScan sets flags on the group beans it creates.
        initJunkList();
        startScan();
    }

    private void initJunkList() {
        binding.b.setLayoutManager(new LinearLayoutManager(this));
        junkAdapter = new JunkCleanAdapter(new FirstJunkProvider() {
            @Override
            public void onChildClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view,
                                     BaseNode data, int position) {
                // After the provider's own handling, the group's children are synced into
                // selectedItems as a whole: if every child is selected, each missing child is
                // added with a contains check; otherwise every child of the group is removed.
                super.onChildClick(baseViewHolder, view, data, position);
                FirstJunkBean firstBean = (FirstJunkBean) data;
                for (BaseNode child : firstBean.getChildNode()) {
                    if (areAllSelected(firstBean.getChildNode())) {
                        if (!selectedItems.contains(child)) {
                            selectedItems.add((SecondJunkBean) child);
                        }
                        continue;
                    }
                    selectedItems.remove(child);
                }
                binding.c.setText(FileSizeFormatter.format(sumFileSize(selectedItems)));
            }
        });
        binding.b.setAdapter(junkAdapter);

        // Groups are added in this order, so the adapter shows APK, cache, then other.
        apkGroup = new FirstJunkBean(apkNodes, getString(R.string.apk_files));
        cacheGroup = new FirstJunkBean(cacheNodes, getString(R.string.cache_files));
        otherGroup = new FirstJunkBean(otherNodes, getString(R.string.other_files));

        junkAdapter.addData(apkGroup);
        junkAdapter.addData(cacheGroup);
        junkAdapter.addData(otherGroup);

        junkAdapter.setOnItemClickListener(this::onItemClick);
    }

    // ---- Click Handlers ----

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        BaseNode node = junkAdapter.getItem(position);
        int type = junkAdapter.getItemViewType(position);

        // 1 is a group header, 2 is a single junk entry
        if (type == 1) {
            FirstJunkBean group = (FirstJunkBean) node;
            // A header cannot expand or collapse while its group is still scanning.
            if (group.isScanning()) return;
            junkAdapter.expandOrCollapse(position, true, true, "expand_collapse");
        } else if (type == 2) {
            SecondJunkBean item = (SecondJunkBean) node;
            // The flag is toggled first, and selectedItems then follows its new value; with no
            // contains check here, the two only stay in sync if the flag and the list agree before
            // the tap.
            item.setSelect(!item.isSelect());
            junkAdapter.notifyItemChanged(junkAdapter.getItemPosition(item), "item_selected");

            if (item.isSelect()) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }

            // All three headers are refreshed because the tapped entry may belong to any of them.
            junkAdapter.notifySelectionChanged(apkGroup);
            junkAdapter.notifySelectionChanged(cacheGroup);
            junkAdapter.notifySelectionChanged(otherGroup);

            binding.c.setText(FileSizeFormatter.format(sumFileSize(selectedItems)));
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void showCleanDialog(View view) {
        // With nothing selected, no confirm dialog is shown.
        if (selectedItems.size() == 0) return;
        BasePopupView dialog = new AppDetailDialog(this, true,
                new CleanConfirmListener(this));
        dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(this).popupInfo;
        dialog.show();
    }

    /**
     * Stops the scan early. The APK and other groups are marked done, and the cache group is left
     * to scanInstalledAppCaches. stopped is set only after refreshScanResult, so this call still
     * shows results, while a later onScanFinished is ignored.
     */
    private void onCleanClick(View view) {
        apkGroup.setScanning(false);
        otherGroup.setScanning(false);
        ScanManager.getInstance(this).stopScan();
        refreshScanResult();
        stopped = true;
    }

    // ---- Ad Callbacks ----

    public final void onAdDismissedShowResult(InterstitialAd ad) {
        canShowAd = true;
        showScanResult();
    }

    private void onInterstitialClosed(InterstitialAd ad) {
        // Both exit paths end with finishWithResult followed by finish.
        finishWithResult();
        finish();
    }

    // ---- UI State Management ----

    private void showScanResult() {
        binding.d.pauseAnimation();
        // The cache group is left out because scanInstalledAppCaches refreshes it itself.
        junkAdapter.notifySelectionChanged(apkGroup);
        junkAdapter.notifySelectionChanged(otherGroup);
        binding.a.setVisibility(View.VISIBLE);
        binding.c.setText(FileSizeFormatter.format(sumFileSize(selectedItems)));
        binding.g.setText(R.string.scan_results);
        binding.f.setVisibility(View.GONE);
        binding.a.setVisibility(View.VISIBLE);
    }

    private void showExitAd() {
        // If no interstitial is loaded, the activity moves on to the result screen at once.
        if (adsUtil.isInterstitialValid("all_insert")) {
            adsUtil.showInterstitialAd(this, "all_insert",
                    this::onInterstitialClosed, "cleaning");
        } else {
            finishWithResult();
            finish();
        }
    }

    private void showCleaningUi() {
        // Swaps the result list, size label and clean button for the animation and a progress
        // title, and fills the native ad slot or hides it if the ad fails.
        binding.h.setVisibility(View.INVISIBLE);
        binding.i.setVisibility(View.VISIBLE);
        binding.b.setVisibility(View.GONE);
        binding.c.setVisibility(View.GONE);
        binding.a.setVisibility(View.GONE);
        binding.d.setVisibility(View.VISIBLE);
        binding.g.setVisibility(View.VISIBLE);
        binding.g.setText(R.string.cleaning_progress);

        AdsUtil.getInstance(this).loadTemplateNativeAdByType(this, binding.e,
                "all_native",
                new AdsUtil.NativeAdCallback() {
                    @Override
                    public void onNativeShown() {
                        binding.e.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNativeFailed() {
                        binding.e.setVisibility(View.GONE);
                    }
                },
                "junk_cleaning");
        binding.d.playAnimation();
    }

    // ---- Cleaning Logic ----

    void startCleaning() {
        cleaning = true;
        showCleaningUi();

        // Adds 25 to the stored progress and a random 1 to 5 to the rank count (nextInt(5) gives 0
        // to 4); for example, a roll of 3 adds 4.
        int cumulative = AppSettings.getInstance().getCumulativeProgress() + 25;
        AppSettings.getInstance().setCumulativeProgress(cumulative);
        AppSettings.getInstance().setRecordRankTime(System.currentTimeMillis());
        AppSettings.getInstance().addRecordRankNum(new Random().nextInt(5) + 1);

        // Deletion runs 7000 ms later on the main thread, via the animation view's handler, while
        // the cleaning screen is shown.
        binding.d.postDelayed(this::deleteSelectedFiles, 7000L);
    }

    private void finishWithResult() {
        binding.d.cancelAnimation();
        App.tikTokTracking = true;
        // Records only the bytes that were really deleted, not the selected total.
        AppSettings.getInstance().addReleaseSpaceSize(totalSize);
        // TYPE_BOOST: startCleaning already recorded this clean's progress and rank, which
        // TYPE_CLEAN would record a second time.
        SecurityResultActivity.start(this, totalSize, SecurityResultActivity.TYPE_BOOST);
    }

    // ---- Scan Logic ----

    public final void startScan() {
        // All three groups start as scanning, which blocks their headers until each group's scan
        // ends.
        ScanManager.getInstance(this).startScan("junkType", this);
        apkGroup.setScanning(true);
        cacheGroup.setScanning(true);
        otherGroup.setScanning(true);

        // Posted rather than called, so the cache scan runs on the main thread after onCreate
        // returns.
        binding.b.post(this::scanInstalledAppCaches);
    }

    public boolean areAllSelected(List<BaseNode> items) {
        // A null or empty list counts as fully selected; any node that is not a SecondJunkBean
        // causes a ClassCastException.
        if (items == null || items.isEmpty()) return true;
        for (BaseNode node : items) {
            if (!((SecondJunkBean) node).isSelect()) return false;
        }
        return true;
    }

    public final void scanInstalledAppCaches() {
        List<ApplicationInfo> apps = getPackageManager()
                .getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            // System apps and updated system apps are skipped.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) > 0 ||
                    (app.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) > 0) {
                continue;
            }

            ScanFileBean entity = new ScanFileBean();
            entity.setFilePath(app.dataDir + "/cache");
            File cacheFile = new File(entity.getFilePath());

            // Only cache directories that exist and have a non-zero size become entries.
            if (cacheFile.exists() && CleaningActivity.sizeOf(cacheFile) > 0) {
                // For a package name containing this app's own, the size comes from
                // CacheSizeLimits rather than a measurement, and the path is kept in cacheDirPath.
                if (app.packageName.contains(getPackageName())) {
                    cacheDirPath = cacheFile.getPath();
                    entity.setFileSize(CacheSizeLimits.getDataSizeLimit());
                } else {
                    entity.setFileSize(CleaningActivity.sizeOf(cacheFile));
                }
                entity.setFileName(app.loadLabel(getPackageManager()).toString());
                // Cache entries have an empty extension, so they are never treated as APKs.
                entity.setFileExtension("");
                SecondJunkBean item = new SecondJunkBean(entity);
                item.setDrawable(app.loadIcon(getPackageManager()));
                cacheNodes.add(item);
            }
        }

        cacheGroup.setScanning(false);
        // selectedOnly is false here, so every child's size is summed whether selected or not.
        cacheGroup.setSize(sumSelectedSize(cacheGroup.getChildNode(), false));
        junkAdapter.notifySelectionChanged(cacheGroup);
    }

    @Override
    public void onProgress(int progress) {}

    @Override
    public void onFileFound(ScanFileBean bean) {
        // Null results are dropped, and additions are moved to the UI thread because the adapter
        // reads these lists.
        if (bean == null) return;
        runOnUiThread(() -> addScannedFile(bean));
    }

    public final void addScannedFile(ScanFileBean entity) {
        // Only an exact, case-sensitive "apk" extension goes to the APK group, and its icon is
        // loaded only if the archive parses. The adapter is not notified here; the groups refresh
        // in showScanResult.
        if (entity.getFileExtension().equals("apk")) {
            SecondJunkBean item = new SecondJunkBean(entity);
            android.content.pm.PackageInfo pkgInfo = getPackageManager()
                    .getPackageArchiveInfo(item.getFilePath(),
                            android.content.pm.PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                item.setDrawable(appInfo.loadIcon(getPackageManager()));
            }
            apkNodes.add(item);
        } else {
            otherNodes.add(new SecondJunkBean(entity));
        }
    }

    @Override
    public void onScanFinished(int total) {
        refreshScanResult();
    }

    public final void refreshScanResult() {
        if (stopped) return;
        // Runs on the UI thread whichever thread ScanManager reports from.
        runOnUiThread(this::onScanComplete);
    }

    public final void onScanComplete() {
        apkGroup.setScanning(false);
        otherGroup.setScanning(false);
        // Group sizes count every child, selected or not.
        apkGroup.setSize(sumSelectedSize(apkGroup.getChildNode(), false));
        otherGroup.setSize(sumSelectedSize(otherGroup.getChildNode(), false));

        // The results appear after the ad is dismissed, or at once when no ad is ready or one is
        // already pending.
        if (adsUtil.isInterstitialValid("all_insert") && canShowAd) {
            canShowAd = false;
            adsUtil.showInterstitialAd(this, "all_insert",
                    this::onAdDismissedShowResult, "cleaning");
        } else {
            showScanResult();
        }
    }

    @Override
    public void onFileChanged(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    // The title shows the path being scanned until the user stops the scan.
                    binding.g.setText(path);
                }
            }
        });
    }

    // ---- File Deletion ----

    public final void deleteSelectedFiles() {
        // Reset so that totalSize holds only this run's deletions.
        totalSize = 0;
        for (SecondJunkBean item : selectedItems) {
            File file = new File(item.getFilePath());

            // When the app's own cache directory is selected, the stored system cache size is
            // zeroed and timestamped before the delete is attempted, whatever the outcome.
            if (item.getFilePath().equals(cacheDirPath)) {
                AppSettings.getInstance().setSystemCacheSize(0L);
                AppSettings.getInstance().setSystemCacheSizeTime(System.currentTimeMillis());
            }

            // Missing files and failed deletes add nothing; for example, selections of 10, 20 and
            // 30 MB with the 20 MB file missing give a total of 40 MB.
            if (!file.exists() || !FileUtils.delete(file)) continue;
            totalSize += item.getFileSize();
        }
        showExitAd();
    }

    /**
     * With selectedOnly true only selected items count; with false every SecondJunkBean counts.
     * Example: sizes 10 (selected) and 5 give 10 and 15.
     */
    public final long sumSelectedSize(List<BaseNode> items, boolean selectedOnly) {
        long sum = 0;
        for (BaseNode node : items) {
            // Non-entry nodes in the list are skipped rather than cast.
            if (!(node instanceof SecondJunkBean)) continue;
            SecondJunkBean item = (SecondJunkBean) node;
            if (item.isSelect() || !selectedOnly) {
                sum += item.getFileSize();
            }
        }
        return sum;
    }

    public final long sumFileSize(List<SecondJunkBean> items) {
        long sum = 0;
        for (SecondJunkBean item : items) {
            // Null entries are skipped; an entry listed twice is counted twice.
            if (item != null) sum += item.getFileSize();
        }
        return sum;
    }
}
