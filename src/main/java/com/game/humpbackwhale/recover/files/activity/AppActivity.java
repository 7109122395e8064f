/*
 * Lists the device's user-installed launchable apps and lets the user save a copy of an app's APK
 * into a RecoverAPP folder, then run or share saved copies later. Two sources fill one adapter
 * through onAppLoaded. A worker thread walks launcher activities and appends apps not yet saved
 * (type 1), while a scan of RECOVER_DIR inserts saved APKs at the top (type 0). onAppLoaded moves
 * every insertion onto the UI thread. Tapping an unsaved row copies it on a CopyTask thread;
 * tapping a saved row opens a run-or-share dialog. A saved file is matched to an app only by its
 * label used as the file name.
 */
package com.game.humpbackwhale.recover.files.activity;

import guard.ClickGuard;

import dialog.DialogBuilderHolder;

import io.IoUtils;

import billing.PremiumChecker;

import toast.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PathUtils;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.AppAdapter;
import com.game.humpbackwhale.recover.files.databinding.ActivityAppBinding;
import com.game.humpbackwhale.recover.files.model.AppInfoBean;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.FileShareHelper;
import com.game.humpbackwhale.recover.files.utils.ScanManager;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AppActivity extends BaseActivity implements View.OnClickListener, loader.AppLoadCallback {
    public ActivityAppBinding binding;

    public AppAdapter appAdapter;

    /**
     * Filled by queryLaunchableApps and then read on the worker thread that loadInstalledApps runs
     * on.
     */
    public final List<ResolveInfo> resolveInfos = new ArrayList<>();
    /**
     * This is the adapter's backing list; after setup it is changed only through appAdapter.
     */
    public final List<AppInfoBean> appInfos = new ArrayList<>();

    /**
     * Null until queryLaunchableApps assigns it.
     */
    public PackageManager packageManager;

    /**
     * Computed once at class load; each saved copy is stored here as label + ".apk".
     */
    public static final String RECOVER_DIR = PathUtils.getRootPathExternalFirst() + "/RecoverAPP";
    public static final String APK_EXTENSION = ".apk";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AppActivity.class));
    }

    /**
     * The adapter is created before loadApps because onAppLoaded writes into appAdapter.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app);
        binding.setOnClickListener(this);

        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.linearLayout, true);

        if (!AppSettings.getInstance().isSubscribed()) {
            loadNativeAd();
        } else {
            binding.adTemplate.setVisibility(View.GONE);
        }

        setupRecyclerView();

        loadApps();
    }

    /**
     * Checks premium a second time on top of the subscription check in onCreate. If the native ad
     * fails to load, the template is hidden so no empty space remains.
     */
    private void loadNativeAd() {
        if (PremiumChecker.isPremium()) {
            binding.adTemplate.setVisibility(View.GONE);
            return;
        }

        AdsUtil adsUtil = AdsUtil.getInstance(this);

        adsUtil.loadTemplateNativeAd(this, binding.adTemplate, adsUtil.getFirstAdBean("all_native"), new AdsUtil.NativeAdCallback() {
            @Override public void onNativeShown() {
            }
            @Override public void onNativeFailed() {
                binding.adTemplate.setVisibility(View.GONE);
            }
        }, "app");
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);

        appAdapter = new AppAdapter(R.layout.item_app, appInfos, this);
        binding.recyclerView.setAdapter(appAdapter);

        // A tap within 500 ms of the last tap marked under "clickMark" is ignored. The mark is set
        // only after the check passes.
        appAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickGuard.isThrottled(TimeUnit.MILLISECONDS, 500, "clickMark")) {
                return;
            }
            ClickGuard.markClick("clickMark");
            onAppItemTap(position);
        });
    }

    /**
     * Type 0 inserts at the top, where saved copies go; any other value appends at the end.
     */
    public final void addItem(int type, AppInfoBean info) {
        if (type == 0) {
            appAdapter.addData(0, info);
        } else {
            appAdapter.addData(info);
        }
    }

    /**
     * The expected copy path comes from the row's label; for example, label "Notes" gives
     * RECOVER_DIR + "/Notes.apk". If that file is missing, the APK is copied. Otherwise the
     * existing copy is offered to run or share.
     */
    public final void onAppItemTap(int position) {
        String recoverPath = AppActivity.RECOVER_DIR + "/" + appAdapter.getData().get(position).getApkName() + AppActivity.APK_EXTENSION;
        if (!new File(recoverPath).exists()) {
            AppInfoBean bean = appAdapter.getData().get(position);
            copyApkToRecover(bean.getApkName(), bean.getApkPath());
            // The item is moved to the top and marked protected right away, before the background
            // copy finishes; a failed copy clears the mark again.
            bean.setProtection(true);
            appAdapter.removeAt(position);
            appAdapter.addData(0, bean);
        } else {
            showRestoreDialog(recoverPath, appAdapter.getData().get(position).getApkName());
        }
    }

    /**
     * queryLaunchableApps runs first: it assigns packageManager, which onFileFound of the scan uses.
     */
    public final void loadApps() {
        queryLaunchableApps(this);
        scanRecoveredApks(this);
    }

    /**
     * Looks up every activity that handles MAIN with LAUNCHER and stores the results. If any are
     * found, a worker thread builds rows from them. Any exception is printed and swallowed, which
     * leaves the list empty.
     */
    public final void queryLaunchableApps(loader.AppLoadCallback loadCallback) {
        try {
            packageManager = AppActivity.this.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, 0);
            if (resInfoList != null && resInfoList.size() > 0) {
                resolveInfos.addAll(resInfoList);
            }
            if (resolveInfos.size() > 0) {
                new Thread(() -> {
                    loadInstalledApps(loadCallback);
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void scanRecoveredApks(loader.AppLoadCallback loadCallback) {
        ScanManager.getInstance(this).scanDirectory(RECOVER_DIR, new ScanManager.ScanListener() {
            @Override
            public void onScanFinished(int totalFiles) {}
            @Override public void onScanError(String error) {}
            @Override
            public void onProgress(int progress) {}

            @Override
            public void onFileFound(ScanFileBean file) {
                String apkPath = file.getFilePath();
                // Files that do not parse as an APK return null and are skipped.
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    ApplicationInfo appInfo = packageInfo.applicationInfo;
                    // Pointing both source paths at the archive file lets loadLabel and loadIcon
                    // read resources from the saved APK itself.
                    appInfo.sourceDir = appInfo.publicSourceDir = apkPath;
                    AppInfoBean info = new AppInfoBean();
                    info.setApkName(appInfo.loadLabel(packageManager).toString());
                    info.setApkIcon(appInfo.loadIcon(packageManager));
                    // The path is the installed app's path looked up by package name. It is null
                    // when that package is no longer installed, because getSourceDir returns null
                    // in that case.
                    info.setApkPath(getSourceDir(appInfo.packageName));
                    info.setProtection(true);

                    if (loadCallback != null) {
                        loadCallback.onAppLoaded(0, info);
                    }
                }
            }
        });
    }

    /**
     * Runs on the worker thread. System apps are skipped, and only apps with no saved copy are
     * reported (type 1), because saved ones already come from the directory scan. This keeps an
     * app from being listed twice.
     */
    public final void loadInstalledApps(loader.AppLoadCallback loadCallback) {
        Set<String> listed = new HashSet<>();
        for (ResolveInfo resolveInfo : resolveInfos) {
            // An app with several launcher activities is listed once.
            if (!listed.add(resolveInfo.activityInfo.packageName)) {
                continue;
            }
            boolean system = (resolveInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (system) {
                continue;
            }
            AppInfoBean info = new AppInfoBean();
            String name = resolveInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString();
            info.setApkName(name);
            Drawable drawable = resolveInfo.activityInfo.applicationInfo.loadIcon(packageManager);
            info.setApkIcon(drawable);
            info.setApkPath(getSourceDir(resolveInfo.activityInfo.packageName));
            boolean hasProtection = new File(AppActivity.RECOVER_DIR + "/" + name + AppActivity.APK_EXTENSION).exists();
            info.setProtection(hasProtection);
            if (!hasProtection) {
                if (loadCallback != null) {
                    loadCallback.onAppLoaded(1, info);
                }
            }
        }
    }

    @Override
    public void onAppLoaded(int type, AppInfoBean appInfo) {
        runOnUiThread(() -> {
            AppActivity.this.addItem(type, appInfo);
        });
    }

    @Override public void onClick(View view) {
        if (view.getId() == binding.imageView.getId()) {
            finish();
        }
    }

    /**
     * Returns null when the package is not installed, after printing the exception.
     */
    public final String getSourceDir(String packageName) {
        String sourceDir = null;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(packageName, 0);
            sourceDir = info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return sourceDir;
    }

    public final void openSavedApk(String apkPath) {
        FileShareHelper.openApk(this, apkPath);
    }

    public final void shareApk(String apkPath, String appName) {
        FileShareHelper.shareFileWithChooser(this, apkPath, appName + APK_EXTENSION);
    }

    /**
     * The dialog can be dismissed with back. The first action opens the APK and the second shares
     * it under the name label + ".apk".
     */
    public final void showRestoreDialog(final String apkPath, final String appName) {
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(this);
        builder.popupInfo.dismissOnBackPressed = Boolean.TRUE;
        builder.setupDialog(
                appName,
                String.format(getString(R.string.app_protected), appName),
                getString(R.string.run_app),
                getString(R.string.share_app),
                () -> FileShareHelper.openApk(this, apkPath),
                () -> shareApk(apkPath, appName),
                false,
                R.layout.dialog_center_two
        ).show();
    }

    /**
     * The target path is built from the label, just as onAppItemTap checks it. CopyTask runs its
     * callbacks on its own thread, so both callbacks post their work back to the UI thread.
     */
    public final void copyApkToRecover(String appName, String sourcePath) {
        String targetPath = RECOVER_DIR + "/" + appName + APK_EXTENSION;
        new Thread(new CopyTask(sourcePath, targetPath, appName, new CopyTask.CopyCallback() {
            @Override public void onCopied() {
                runOnUiThread(() -> ToastUtil.show(String.format(getString(R.string.app_saved), appName)));
            }

            @Override public void onFailed() {
                runOnUiThread(() -> {
                    // The row onAppItemTap marked protected is not, after all.
                    for (AppInfoBean bean : appAdapter.getData()) {
                        // Clears protection on every row with this label, because rows are matched
                        // by name rather than by position.
                        if (bean.getApkName().equals(appName)) bean.setProtection(false);
                    }
                    appAdapter.notifyDataSetChanged();
                    ToastUtil.show(String.format(getString(R.string.app_save_failed), appName));
                });
            }
        })).start();
    }

    /**
     * Copies one file from sourcePath to targetPath on whichever thread runs it, then reports
     * through callback when it is not null.
     */
    public static class CopyTask implements Runnable {
        public String sourcePath;
        public String targetPath;
        public String appName;
        public CopyCallback callback;

        public CopyTask(String sourcePath, String targetPath, String appName, CopyCallback callback) {
            this.sourcePath = sourcePath;
            this.targetPath = targetPath;
            this.appName = appName;
            this.callback = callback;
        }

        public interface CopyCallback {
            void onCopied();

            void onFailed();
        }

        /**
         * Replaces any existing target, then copies through file channels; on any exception the
         * partial target is deleted and the callback told.
         */
        @Override
        @SuppressLint("StringFormatInvalid")
        public void run() {
            FileInputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // getRecoverDir returns RECOVER_DIR, so this check and the mkdirs call below refer
                // to the same folder.
                File recoverDir = new File(getRecoverDir());
                if (!recoverDir.exists()) {
                    new File(RECOVER_DIR).mkdirs();
                }
                File targetFile = new File(targetPath);
                // Deleting an existing target first means the copy always starts from an empty
                // file.
                if (targetFile.exists()) {
                    targetFile.delete();
                }
                targetFile.createNewFile();
                inputStream = new FileInputStream(new File(sourcePath));
                outputStream = new FileOutputStream(targetFile);
                FileChannel inChannel = inputStream.getChannel();
                FileChannel outChannel = outputStream.getChannel();
                // copy in chunks of at most 1 MiB
                int mappedSize = 1024 * 1024;
                // transferTo with an explicit position does not move the channel's position, so
                // the loop advances it by hand. For example, a 2.5 MiB file is sent as 1 MiB at 0,
                // then 1 MiB at 1 MiB, then the last 0.5 MiB after mappedSize shrinks, and the
                // loop stops when position reaches size. An empty source skips the loop and leaves
                // an empty target.
                while (inChannel.position() != inChannel.size()) {
                    if (inChannel.size() - inChannel.position() < mappedSize) {
                        mappedSize = (int) (inChannel.size() - inChannel.position());
                    }
                    inChannel.transferTo(inChannel.position(), mappedSize, outChannel);
                    inChannel.position(mappedSize + inChannel.position());
                }
                inChannel.close();
                outChannel.close();
                if (callback != null) {
                    callback.onCopied();
                }
            } catch (Exception e) {
                e.toString();
                // Deletes any partly written target so that a later tap does not treat it as a
                // saved copy.
                new File(targetPath).delete();
                if (callback != null) callback.onFailed();
            } finally {
                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(outputStream);
            }
        }
    }

    /**
     * Static accessors that return fields or results of this activity.
     */
    public static ActivityAppBinding getBinding(AppActivity appActivity) {
        return appActivity.binding;
    }

    public static PackageManager getPm(AppActivity appActivity) {
        return appActivity.packageManager;
    }

    public static String findSourcePath(AppActivity appActivity, String packageName) {
        return appActivity.getSourceDir(packageName);
    }

    /**
     * Used by the static CopyTask, which has no activity instance to read RECOVER_DIR through.
     */
    public static String getRecoverDir() {
        return RECOVER_DIR;
    }
}
