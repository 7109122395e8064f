/*
 * Runs the launch screen. onCreate sets up the layout, queries purchases and starts the open-app
 * ad for non-premium users. It also builds the storage-permission popup and the jump task, fetches
 * remote ad data, starts billing and media observation, and posts the consent request one second
 * later. Consent leads to ad setup, then the notification permission request, then the storage
 * permission request, which ends in scheduleJump. The jump task runs navigateNext, which tries the
 * open ad and retries until navigateNextPage opens the next screen and finishes. Separately, when
 * a protected photo, video or audio list loads empty, one storage scan is started and matching
 * found files are passed to FileRecoverUtil.
 */
package com.game.humpbackwhale.recover.files.activity;

import dialog.DialogBuilderHolder;

import com.lxj.xpopup.core.PopupInfo;

import billing.BillingCallback;
import billing.BillingManager;
import billing.PremiumChecker;

import analytics.EventTracker;

import permission.PermissionUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.game.humpbackwhale.recover.files.App;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.clean.BigFileActivity;
import com.game.humpbackwhale.recover.files.activity.clean.CleaningActivity;
import com.game.humpbackwhale.recover.files.activity.clean.JunkCleanActivity;
import com.game.humpbackwhale.recover.files.databinding.ActivitySplashBinding;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;
import com.game.humpbackwhale.recover.files.restore.RestoreHelper;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.FileRecoverUtil;
import com.game.humpbackwhale.recover.files.utils.FileShareHelper;
import com.game.humpbackwhale.recover.files.utils.PermissionRequester;
import com.game.humpbackwhale.recover.files.utils.PurchaseHelper;
import com.game.humpbackwhale.recover.files.utils.RemoteDataManager;
import com.game.humpbackwhale.recover.files.utils.ScanManager;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;
import com.game.humpbackwhale.recover.keep.KeepService;
import com.game.humpbackwhale.recover.viewmodel.MediaViewModel;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lxj.xpopup.core.BasePopupView;

import service.ServiceHelper;

import notify.NotifyMsgManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 启动页 + 开屏广告
 */
public class SplashActivity extends BaseActivity implements AdsUtil.OpenAdCallback {

    public static final String TAG = "SplashActivity";
    /**
     * Request code that onRequestPermissionsResult matches to move on from the notification prompt
     * to the storage permission step.
     */
    public static final int NOTIFICATION_PERMISSION_REQUEST = 45625;
    /**
     * navigateNextPage opens the guide while the stored guide count is below this value, so for
     * counts 0 and 1 only.
     */
    public static final int MIN_GUIDE_SHOW_COUNT = 2;
    public ActivitySplashBinding binding;
    public AdsUtil adsUtil;
    /**
     * Static so it outlives the instance that sets it: start() raises it, and the next
     * navigateNextPage that gets past the guide check clears it instead of opening MainActivity1.
     */
    public static boolean skipNextJump = false;
    /**
     * onDestroy sets this to null, so scheduleJump and navigateNext recreate it before posting.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * navigateNext increments it after each open ad that fails to show, so after two failures
     * scheduleJump navigates at once instead of posting again.
     */
    public int retryCount = 0; // 跳转重试次数
    /**
     * Bounds native ad reloads: a failure reloads while the count is 0, 1 or 2, so there are at
     * most three reloads after the first load before failures are ignored.
     */
    public int nativeAdShowCount = 0;
    /**
     * Set by the matching list observer when its protected list is empty; onFileFound only
     * recovers file types whose flag is true.
     */
    public boolean photoListEmpty = false;
    public boolean videoListEmpty = false;
    public boolean audioListEmpty = false;
    /**
     * Lets startScan run only once, even when several lists load empty.
     */
    public boolean scanStarted = false;
    /**
     * Kept so onDestroy can detach it from ScanManager.
     */
    public ScanManager.ScanListener scanListener;
    /**
     * Passed to BillingManager.setProductIds in setupBilling, together with the subscription ids
     * below.
     */
    public static final String[] PRICE_PRODUCT_IDS = {"recover_photo_price"}; // 价格产品 ID
    public static final String[] SUBSCRIPTION_PRODUCT_IDS = {"recover_files_annual",
        "ecover_files_monthly","recover_files_trial"}; // 订阅产品 ID

    // UMP相关
    public ConsentInformation consentInformation;
    /**
     * Assigned by createJumpRunnable in onCreate, before any permission callback can reach
     * scheduleJump and post it.
     */
    public Runnable jumpRunnable;
    /**
     * Built in createPopup and shown when storage permission is denied; it cannot be dismissed by
     * the user, only by code.
     */
    public BasePopupView popupView;
    public static boolean isFreeUser() {
        return !PremiumChecker.isPremium();
    }

    /**
     * The flag is raised right after the launch, so the new splash's navigateNextPage skips
     * MainActivity1, unless the guide is still due.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
        skipNextJump = true;
    }

    /**
     * Delay depends on retryCount: 0 posts jumpRunnable after 3000 ms, 1 after 2500 ms, and 2 or
     * more navigates at once. Example: the permission flow calls this with 0 and posts 3 s. If no
     * ad shows, navigateNext raises the count to 1 and posts 2.5 s. A second failure makes it 2
     * and jumps immediately.
     */
    private void scheduleJump() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        if (retryCount >= 2) {
            navigateNextPage();
        } else {
            if (retryCount != 0) {
                handler.postDelayed(jumpRunnable, 2500);
            } else {
                handler.postDelayed(jumpRunnable, 3000);
            }
        }
    }

    /**
     * 检查用户是否为免费用户
     */
    public static boolean checkFreeUser() {
        // 如果用户为免费用户
        return isFreeUser();
    }

    /**
     * Returns early when the ad switch is off; otherwise preloads the first "all_native" ad bean
     * for the "guide_bottom_native" placement, and reloads 2 s after each failure, within the
     * nativeAdShowCount bound.
     */
    public final void loadNativeAd() {
        //广告开关
        if (AppSettings.getInstance().isAdDisabled()){
            return;
        }
        // 预加载原生广告
        adsUtil.preloadNativeAd(this, adsUtil.getFirstAdBean("all_native"),
                new AdsUtil.NativeAdCallback() {
                    @Override
                    public void onNativeShown() {

                    }

                    @Override
                    public void onNativeFailed() {
                        if (nativeAdShowCount >2) return;
                        nativeAdShowCount ++;
                        // The reload goes back through loadNativeAd, so the ad switch is checked
                        // again before each retry.
                        FileShareHelper.getInstance(SplashActivity.this).postDelayed(2000L, () -> retryLoadNativeAd());
                    }

                    // 重新加载原生广告
                    private void retryLoadNativeAd() {
                        loadNativeAd();
                    }
                }, "guide_bottom_native");
    }

    /**
     * Static helpers let the anonymous callbacks and JumpRunnable reach this activity's private
     * members and fields.
     */
    public static void ensurePopupShownStatic(SplashActivity activity) {
        activity.ensurePopupShown();
    }
    public static void scheduleJumpStatic(SplashActivity activity) {
        activity.scheduleJump();
    }
    public static void navigateNextStatic(SplashActivity activity) {
        activity.navigateNextPage();
    }
    public static BasePopupView getPopupView(SplashActivity activity) {
        return activity.popupView;
    }
    public static void loadNativeAdStatic(SplashActivity activity) {
        activity.loadNativeAd();
    }
    public static boolean isPhotoListEmpty(SplashActivity activity) {
        return activity.photoListEmpty;
    }
    public static boolean isVideoListEmpty(SplashActivity activity) {
        return activity.videoListEmpty;
    }
    public static boolean isAudioListEmpty(SplashActivity activity) {
        return activity.audioListEmpty;
    }
    public static int getNativeAdShowCount(SplashActivity activity) {
        return activity.nativeAdShowCount;
    }
    public static void setNativeAdShowCount(SplashActivity activity, int count) {
        activity.nativeAdShowCount = count;
    }
    private void startAds() {
        loadSplashAd();
    }

    /**
     * 初始化计费功能。
     * 启用本地计费模式，设置订阅产品和价格产品的ID，
     * 并设置计费回调监听器以监听计费状态的变化和购买更新。
     */
    private void setupBilling() {
        // 启用本地计费模式
        BillingManager.setLocalBilling(true);
        // 设置订阅产品和价格产品的ID
        BillingManager.setProductIds(SUBSCRIPTION_PRODUCT_IDS, PRICE_PRODUCT_IDS);
        // 获取计费管理器实例
        BillingManager billingManager = BillingManager.Companion.getInstance(this);
        // 设置计费回调监听器，重写计费状态变化和购买更新方法
        BillingCallback callback = new BillingCallback(this, new BillingCallback.Listener() {
            @Override
            public void onBillingStateChanged(int state) {
                // 处理计费状态变化
            }

            @Override
            public void onPurchaseUpdated(Purchase purchase) {
                // 处理购买更新
            }
        }) {};
        // 初始化计费管理器
        billingManager.init(this, callback);
    }

    /**
     * 高级用户延迟跳转到下一页；
     * 否则尝试展示开屏广告，未展示成功时重新调度跳转任务。
     */
    public final void navigateNext() {
        // Premium users skip the open ad: after 3000 ms JumpRunnable calls navigateNextPage
        // directly, and retryCount is left alone.
        if (PremiumChecker.isPremium()) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(new JumpRunnable(this), 3000);
        } else {
            // 开启应用 OPEN 广告
            boolean shown = showSplashAdIfReady(this);
            // When the ad does show, navigation continues from onDismissed once it closes; only a
            // failed attempt counts toward the retry limit.
            if (!shown) {
                // 如果广告未展示成功，则更新重试次数，并重新调度跳转任务
                retryCount++;
                scheduleJump();
            }
        }
    }

    /**
     * 请求用户的同意信息。
     * 如果成功，则显示同意表单（如果需要）。
     */
    public final void requestConsentInfo() {
        // Under-age tag is false. Both paths end in onConsentGathered: success goes through
        // showConsentForm and its dismissal, and failure goes through onConsentInfoFailed, so the
        // launch flow continues whatever the outcome.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // 初始化消息平台并请求同意信息更新
        UserMessagingPlatform
                .getConsentInformation(this)
                .requestConsentInfoUpdate(
                        this,
                        params,
                        this::showConsentForm,
                        this::onConsentInfoFailed
                );
    }


    public final void observeMedia() {
        // The observers are attached before the three loads are triggered, so each result reaches
        // onAudioListLoaded, onPhotoListLoaded or onVideoListLoaded.
        MediaViewModel viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        viewModel.getOtherList().observe(this, this::onAudioListLoaded);
        viewModel.getPhotoList().observe(this, this::onPhotoListLoaded);
        viewModel.getVideoList().observe(this, this::onVideoListLoaded);
        viewModel.getProtectOtherList();
        viewModel.getProtectPhotoList();
        viewModel.getProtectVideoList();
    }

    /**
     * 显示同意表单，如果需要的话。
     * 用户的同意是合规广告的一个条件。此方法将检查是否需要重新收集用户的同意，
     * 如果需要，则显示表单。
     */
    public final void showConsentForm() {
        // 检查用户是否需要同意并显示表单，如果需要的话
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                this::onConsentFormDismissed);
    }

    /**
     * 当同意表单被关闭时调用此方法。
     * 此方法负责处理表单关闭后的后续操作，例如检查是否可以请求广告。
     *
     * @param ignoredError 一个未使用的参数，通常用于接收由回调提供的错误。
     */
    public final void onConsentFormDismissed(FormError ignoredError) {
        // Any form error is ignored; the flow continues the same as after a successful form.
        onConsentGathered();
    }

    /**
     * 当同意信息请求失败时调用此方法。
     * 此方法负责处理同意信息请求的错误情况，并采取必要的操作以确保应用程序的广告加载能继续进行。
     *
     * @param error 描述同意信息请求失败的错误对象。
     */
    public final void onConsentInfoFailed(FormError error) {
        // 处理同意信息请求错误
        error.getMessage();
        // Continues the launch flow so permissions and navigation still happen when the consent
        // update fails.
        onConsentGathered();
    }

    /**
     * 同意流程结束后：允许请求广告时初始化广告并加载原生广告，然后请求通知权限。
     */
    public final void onConsentGathered() {
        // consentInformation is assigned in onCreate before the consent request is posted, so it
        // is set here. Ads start only when requests are allowed, but the permission chain runs
        // either way.
        if (consentInformation.canRequestAds()) {
            AdsUtil.getInstance(this).initMobileAds(this);
            loadNativeAdIfFree();
        }
        requestNotificationPermission();
    }

    /**
     * The empty flag is set before startScan so onFileFound already sees it. A non-empty list
     * changes nothing.
     */
    public final void onAudioListLoaded(List list) {
        if (list.isEmpty()) {
            audioListEmpty = true;
            startScan();
        }
    }

    public final void onPhotoListLoaded(List list) {
        if (list.isEmpty()) {
            photoListEmpty = true;
            startScan();
        }
    }

    public final void onVideoListLoaded(List list) {
        if (list.isEmpty()) {
            videoListEmpty = true;
            startScan();
        }
    }

    public final void navigateNextPage() {
        // The guide takes priority. When it opens, a pending skipNextJump stays raised for a later
        // call.
        if (AppSettings.getInstance().getGuideCount() < MIN_GUIDE_SHOW_COUNT) {
            GuideActivity.start(this);
        } else if (skipNextJump) {
            skipNextJump = false;
        } else {
            Intent intent = new Intent(this, MainActivity1.class);
            intent.putExtra("showSubs", true);
            startActivity(intent);
        }
        // -1 means the launch did not come from a notification. Types 500 and 600 both open junk
        // cleaning. Photo scans pass 150 and the others pass 0. The notification with the same id
        // is cancelled even for types the switch does not handle.
        int pushType = getIntent().getIntExtra("notify_type", -1);
        if (pushType != -1) {
            switch (pushType) {
                case 500:
                case 600:
                    startActivity(new Intent(this, JunkCleanActivity.class));
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "clean");
                    break;
                case 700:
                    startActivity(new Intent(this, BigFileActivity.class));
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "large_file");
                    break;
                case 100:
                    ScanActivity.start(this, "photoType", 150);
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "photo");
                    break;

                case 200:
                    ScanActivity.start(this, "videoType", 0);
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "video");
                    break;
                case 300:
                    ScanActivity.start(this, "audioType", 0);
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "audio");
                    break;
                case 1100:
                    ScanActivity.start(this, "photoType", 150);
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "repair");
                    break;
                case 1200:
                    ScanActivity.start(this, "videoType", 0);
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "deep");
                    break;
                case 400:
                    CleaningActivity.launch(this, 0);
                    EventTracker.getInstance(this).logEvent(EventTracker.NOTIFY_OPEN, "boost");
                    break;
            }
            NotifyMsgManager.getInstance(this).cancelNotify(pushType);
        }

        // 102 opens photo recovery and 103 opens the uninstall screen; other values and the
        // default -1 are ignored.
        int function = getIntent().getIntExtra("function", -1);
        if (function != -1) {
            if (function == 102) {
                PhotoRecoveryActivity.start(this);
            } else if (function == 103) {
                UninstallActivity.launch(this);
            }
        }

        // Runs after every start call above, so the splash does not stay under the screens it
        // opened.
        finish();
    }

    @Override
    public void onDismissed() {
        navigateNextPage();
    }

    /**
     * 在免费版本且允许显示启动页面原生广告时加载原生广告
     */
    public final void loadNativeAdIfFree() {
        // 检查设备是否为免费版本
        boolean isFreeDevice = !PremiumChecker.isPremium();
        // 检查是否允许显示启动页面原生广告
        boolean splashNativeEnabled = AppSettings.getInstance().isSplashNativeEnabled();

        // 如果允许显示启动页面原生广告且设备为免费版本,并且不跳过广告，则加载原生广告
        if (splashNativeEnabled && isFreeDevice) {
            if (AppSettings.getInstance().isAdDisabled()){
                return;
            }
            loadNativeAd();
        }
    }

    /**
     * On API 33+ without the grant, the request's answer arrives in onRequestPermissionsResult,
     * which moves on to storage whatever the result. On older versions, or when already granted,
     * storage is requested at once.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PermissionChecker.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        NOTIFICATION_PERMISSION_REQUEST);
            } else {
                requestStoragePermission();
            }
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 请求存储权限的方法。
     * 该方法首先检查是否已经获取了 MANAGE_EXTERNAL_STORAGE 权限。
     * 如果没有获取，则使用 {@link PermissionRequester#request}
     * 来请求权限，回调处理权限被授予或拒绝的情况。
     * 如果已经获取了 MANAGE_EXTERNAL_STORAGE 权限，该方法则直接调用 {@link #scheduleJump()}
     * 来计划后续的跳转操作。
     */
    public final void requestStoragePermission() {
        // 检查是否已经获取了 MANAGE_EXTERNAL_STORAGE 权限
        if (!PermissionUtil.hasPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // 如果没有获取，则进行权限请求
            PermissionRequester.request(SplashActivity.this,
                    new PermissionRequester.BasePermissionCallback() {
                        // On grant, any visible storage popup is closed before the jump is
                        // scheduled, so the user sees no stale dialog.
                        @Override
                        public void onAllGranted(List<String> permissions) {
                            if (getPopupView(SplashActivity.this).isShow()) {
                                popupView.dismiss();
                            }
                            scheduleJumpStatic(SplashActivity.this);
                        }

                        @Override
                        public void onDeniedAndDontAskAgain(List<String> permissions, boolean doNotAskAgain) {
                            // On denial the blocking popup is shown: its confirm button calls
                            // requestStoragePermission again, and cancel finishes the activity.
                            ensurePopupShownStatic(SplashActivity.this);
                        }
                    });
        } else {
            // 如果已经获取了权限，则直接计划跳转操作
            scheduleJump();
        }
    }

    /**
     * Scans all storage once and recovers found files of the types whose protected list was empty,
     * stopping after enough files.
     */
    public final void startScan() {
        if (scanStarted) return;
        scanStarted = true;

        // Counts files passed to recovery. An AtomicInteger is used because the anonymous listener
        // captures it and must increment it.
        AtomicInteger count = new AtomicInteger();
        scanListener = new ScanManager.ScanListener() {
            @Override
            public void onProgress(int progress) {
                // Once 14 files have been recovered, the listener detaches at the next progress
                // event; files found before that event still get recovered.
                if (count.get() >= 14) {
                    ScanManager.getInstance(SplashActivity.this).removeListener(this);
                }
            }

            @Override
            public void onFileFound(ScanFileBean fileBean) {
                // Only types whose list was empty are recovered; any other file returns before the
                // count is incremented.
                if (fileBean.getFileType().equals("photoType") && isPhotoListEmpty(SplashActivity.this)) {
                    FileRecoverUtil.recoverFile(fileBean.getFilePath(), false,
                            SplashActivity.this);
                } else if (fileBean.getFileType().equals("videoType") && isVideoListEmpty(SplashActivity.this)) {
                    FileRecoverUtil.recoverFile(fileBean.getFilePath(), false,
                            SplashActivity.this);
                } else if (fileBean.getFileType().equals("audioType") && isAudioListEmpty(SplashActivity.this)) {
                    FileRecoverUtil.recoverFile(fileBean.getFilePath(), false,
                            SplashActivity.this);
                } else {
                    return;
                }
                count.getAndIncrement();
            }

            @Override
            public void onScanFinished(int totalFiles) {
                ScanManager.getInstance(SplashActivity.this).removeListener(this);
            }

            @Override
            public void onScanError(String error) {

            }
        };
        ScanManager.getInstance(this).addListener(scanListener);
        // The listener is registered before the scan starts, so no early results are missed.
        ScanManager.getInstance(this).startScan(AppSettings.storageRoot, "allType");
    }

    /**
     * Avoids showing the same popup twice when denial is reported again.
     */
    public final void ensurePopupShown() {
        if (!popupView.isShow()) {
            popupView.show();
        }
    }

    @SuppressLint("WrongThread")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: consentInformation, the popup and jumpRunnable are all set before the
        // delayed consent request starts the chain that uses them.
        super.onCreate(savedInstanceState);
        // 使用 DataBinding 设置视图
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        // 应用系统栏内边距
        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.buttonLayout, true);

        // 查询购买信息
        PurchaseHelper.queryPurchases(this);

        if (System.currentTimeMillis() < 0L) {
            PremiumChecker.setPremium(true);
        }

        // 获取 AdsUtil 实例
        adsUtil = AdsUtil.getInstance(this);
        // Ads are shown only when AppSettings.canShowAd() allows it at the time AdsUtil checks.
        adsUtil.setConsentChecker(() -> { // 设置消息告知
            return AppSettings.getInstance().canShowAd();
        });

        // 如果用户不是高级用户，则启动广告
        boolean premiumUser = PremiumChecker.isPremium();
        if (!premiumUser) startAds();
        // 初始化 UMP SDK
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // 创建弹窗
        createPopup();
        // Requests the remote ad list and the list of countries where ads are blocked.
        RemoteDataManager.getInstance().fetchAdList();
        RemoteDataManager.getInstance().fetchAdShieldingCountries();
        // 创建跳转任务
        createJumpRunnable();
        // 请求同意信息
        FileShareHelper.getInstance(this).postDelayed(1000L, this::requestConsentInfo);
        setupBilling();
        observeMedia();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback, both jumpRunnable and any premium JumpRunnable, so no
        // navigation runs after destroy.
        if (handler != null) {
            // 移除跳转任务 (jumpRunnable and the premium JumpRunnable)
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // 重置重试次数
        retryCount = 0;
        if (scanListener != null) {
            ScanManager.getInstance(this).removeListener(scanListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage is requested whether notifications were granted or denied.
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST) {
            requestStoragePermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible: it replays the icon animation and starts the
        // restore helper and the keep service.
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.iconImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.splash_anim));
        RestoreHelper.getInstance(App.getInstance()).start();
        ServiceHelper.getInstance(this).startService(KeepService.class,true);//开始保鲜服务
    }

    /**
     * 创建跳转运行任务
     */
    public final void createJumpRunnable() {
        // A method reference, so each run goes through navigateNext and rechecks premium state and
        // ad readiness.
        jumpRunnable = this::navigateNext;
    }

    /**
     * 创建弹窗
     */
    public final void createPopup() {
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(this);
        PopupInfo settings = builder.popupInfo;
        // The dialog cannot be closed by an outside touch, back press or auto-dismiss, so the user
        // must choose one of its buttons.
        settings.dismissOnTouchOutside = Boolean.FALSE;
        settings.dismissOnBackPressed = Boolean.FALSE;
        settings.autoDismiss = Boolean.FALSE;
        // Confirm retries the storage request; cancel finishes the splash without navigating.
        popupView = builder.setupDialog(getString(R.string.storage_permission_title),
                        getString(R.string.storage_permission_description),
                        getString(R.string.ok), getString(R.string.cancel),
                        () -> requestStoragePermission(), SplashActivity.this::finish,
                        false,
                        R.layout.confirm_popup
                );
    }
    /**
     * 静态内部类实现 Runnable 接口
     */
    public static class JumpRunnable implements Runnable {
        /**
         * Holds the activity until it runs; onDestroy clears pending handler callbacks, so a
         * destroyed activity is not navigated.
         */
        private final SplashActivity activity;

        JumpRunnable(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            SplashActivity.navigateNextStatic(activity);
        }
    }

}
