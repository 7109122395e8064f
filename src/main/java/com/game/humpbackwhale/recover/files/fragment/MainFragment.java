/*
 * Drives the home screen: onViewCreated binds views, registers a local broadcast receiver, loads
 * ads and fills the weather card, and onClick routes each button to an activity, dialog or scan,
 * sometimes behind an interstitial or rewarded ad. A time-driven repair progress lives in Prefs
 * under RepairSize, RepairProgress and endTime. startRepairProgress first credits the minutes
 * since the last tick, then a Handler loop in advanceRepair adds a fixed step every three seconds
 * and broadcasts updateRepair, until applyRepairProgress declares completion. The receiver reacts
 * to showGuide and successKnow by re-running that loop, and to showGuide also by spotlighting the
 * repair button.
 */
package com.game.humpbackwhale.recover.files.fragment;

import guard.ClickGuard;

import dialog.DialogBuilderHolder;

import billing.PremiumChecker;

import analytics.EventTracker;

import prefs.Prefs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.BarUtils;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.DocumentScanActivity;
import com.game.humpbackwhale.recover.files.activity.LoginActivity;
import com.game.humpbackwhale.recover.files.activity.PersonalActivity;
import com.game.humpbackwhale.recover.files.activity.PhotoRecoveryActivity;
import com.game.humpbackwhale.recover.files.activity.RecycleBinActivity;
import com.game.humpbackwhale.recover.files.activity.SaveProgressActivity;
import com.game.humpbackwhale.recover.files.activity.ScanActivity;
import com.game.humpbackwhale.recover.files.activity.WebActivity;
import com.game.humpbackwhale.recover.files.databinding.FragmentMainBinding;
import com.game.humpbackwhale.recover.files.dialog.MoreAppDialog;
import com.game.humpbackwhale.recover.files.dialog.RatingDialog;
import com.game.humpbackwhale.recover.files.dialog.FastRefundDialog;
import com.game.humpbackwhale.recover.files.dialog.RepairProgressDialog;
import com.game.humpbackwhale.recover.files.dialog.purchase.SubsDialog;
import com.game.humpbackwhale.recover.files.model.WeatherBean;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.WeatherIconResolver;
import com.game.humpbackwhale.recover.files.utils.LinkUtils;
import com.game.humpbackwhale.recover.files.utils.RemoteDataManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lxj.xpopup.core.BasePopupView;

import com.qw.curtain.lib.shape.CurtainOffset;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Created in onCreateView and read by almost every method; initViews hands this fragment to it
     * as the layout's click-listener variable.
     */
    public FragmentMainBinding binding;
    /**
     * Host set in onAttach; broadcasts, activity launches and dialogs all use it, and initViews
     * and showAdThen cast it to Activity.
     */
    public Context context;
    public EventTracker tracker;
    public static final String TAG = "MainFragment";

    /**
     * Assigned in loadNativeAd, or lazily by showAdThen and showRewardAdThen; openRecycleBin uses
     * it without a null check, so it depends on loadNativeAd having run from onViewCreated.
     */
    public AdsUtil adsUtil;
    /**
     * Receives the local broadcasts filtered in registerReceivers; for showGuide and successKnow
     * it re-runs refreshRepair, so the repair loop resumes when an upload is pending.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The serviceSend toast is shown for any delivered intent, even one with no action,
            // before the action is inspected.
            String serviceSend = intent.getStringExtra("serviceSend");
            if (!TextUtils.isEmpty(serviceSend)) {
                Toast.makeText(context, serviceSend, Toast.LENGTH_SHORT).show();
            }
            // An intent without an action stops here, so the equals checks below never see null.
            if (intent.getAction() == null) return;
            //显示引导指导
            if (intent.getAction().equals("showGuide")) {
                showCurtain();
                refreshRepair();
            }
            //修复完成
            if (intent.getAction().equals("successKnow")) {
                refreshRepair();
            }
        }
    };

    /**
     * 计算 SHA1 签名摘要（结果不使用）
     */
    public static void getSignatureHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                // 将签名转为 SHA1 字符串
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (Exception e) {
        }
    }

    //打开回收站，必要时先展示插屏广告
    private void openRecycleBin(int request) {
        // The interstitial is shown only when the first-open flag is set, the install is not
        // organic and an all_insert ad is ready; every other case opens the recycle bin directly
        // with this fragment's TAG and the request code.
        if (AppSettings.getInstance().isFirstOpen() && !AppSettings.getInstance().isOrganic()) {
            if (adsUtil.isInterstitialValid("all_insert")) {
                adsUtil.showInterstitialAd(requireActivity(), "all_insert", ad -> {
                    openRecycleBinAfterAd(request,ad); // 广告播放结束后跳转
                },"main_button_recycle_bin");
            } else {
                RecycleBinActivity.launch(requireContext(), TAG, request);
            }
        } else {
            RecycleBinActivity.launch(requireContext(), TAG, request);
        }
    }

    /**
     * Needs context from onAttach and binding from onCreateView; tracker is assigned here, so
     * onClick, including the back-key path, must not run before initViews.
     */
    private void initViews() {
        if (PremiumChecker.isPremium()) {
            binding.vipBanner.setVisibility(View.GONE);
        }
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        this.registerReceivers();
        this.refreshRepair();//刷新修复弹窗状态
        // The guide is shown at startup only when the host activity's intent carries showCurtain
        // set to true; a missing extra counts as false.
        boolean showCurtain = requireActivity().getIntent().getBooleanExtra("showCurtain", false);
        if (showCurtain) {//根据启动参数显示首页引导
            this.showCurtain();
        }
        // Bound views then call onClick, which tells them apart by identity.
        binding.setOnClickListener(this);
        tracker = EventTracker.getInstance(context);
        Activity activity = (Activity) context;
        // 确保 activity 是 FragmentActivity
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            androidx.fragment.app.FragmentActivity fragmentActivity = (androidx.fragment.app.FragmentActivity) activity;
            // Tied to the view lifecycle owner, so the callback is dropped with the view; while
            // enabled it consumes every back press and replays it as a tap on rateButton, which
            // goes through the same click throttle.
            fragmentActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) { // true 表示回调处于启用状态
                @Override
                public void handleOnBackPressed() {
                    // 在这里处理返回按钮点击事件
                    onClick(binding.rateButton);
                }
            });
        }
        // Organic installs get the small green native template, others the default one; the
        // template is set here before loadNativeAd fills the view.
        if (AppSettings.getInstance().isOrganic()) {
            binding.nativeAdView.setTemplateType(R.layout.template_native_ad_green_small);
        } else {
            binding.nativeAdView.setTemplateType(R.layout.template_native_ad);
        }
    }

    /**
     * Premium users get the placeholder instead of the native view and no ads are requested;
     * otherwise the all_insert interstitial is preloaded for later clicks and the first all_native
     * entry is loaded into nativeAdView, whose callbacks swap it with the placeholder on failure
     * or success.
     */
    private void loadNativeAd() {
        adsUtil = AdsUtil.getInstance(context);
        if (PremiumChecker.isPremium()) {
            binding.nativeAdView.setVisibility(View.GONE);
            binding.adPlaceholder.setVisibility(View.VISIBLE);
        } else {
            adsUtil.loadAdForType("all_insert");
            adsUtil.loadTemplateNativeAd(requireActivity(), binding.nativeAdView, adsUtil.getFirstAdBean("all_native"), new AdsUtil.NativeAdCallback() {
                @Override
                public void onNativeFailed() {
                    binding.nativeAdView.setVisibility(View.GONE);
                    binding.adPlaceholder.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNativeShown() {
                    binding.nativeAdView.setVisibility(View.VISIBLE);
                    binding.adPlaceholder.setVisibility(View.GONE);
                }
            }, "main");
        }
    }


    //开始扫描修复进程
    public final Handler handler = new Handler();
    /**
     * Holds the lambda built by startRepairProgress; advanceRepair re-posts this field, so
     * replacing it after removing the old one switches the running loop to the new total.
     */
    public Runnable repairRunnable = null;

    //修复进度
    public final void startRepairProgress() {
        if (isRepairComplete()) return;
        // A repair that already reached 100 is never restarted by the check above.
        long size = AppSettings.getInstance().getScanSize();
        float scanSize;
        // Sizes above 1 MiB become MiB, others KiB: 3,145,728 bytes gives 3.0, padded to 1027;
        // 512,000 bytes gives 500.0, padded to 1524; exactly 1,048,576 bytes takes the KiB branch
        // and gives 1024, which is not padded.
        if (size > 1024 * 1024) {
            scanSize = (float) size / (1024f * 1024f);
        } else {
            scanSize = (float) size / 1024f;
        }
        //过小时追加 1024
        if (scanSize < 1024) scanSize = 1024 + scanSize;
        // Adds the credit for the minutes since the last stored tick to the stored RepairSize.
        float factSize = computeRepairSize(scanSize);
        // If that credit alone completes the repair, progress is set to 100 and no loop is
        // started.
        if (applyRepairProgress(scanSize, factSize)) return;
        //开启进度条
        Prefs.put("RepairSize", factSize);
        float total = scanSize;
        // The total is captured once; each tick reuses it, so later changes to the stored scan
        // size do not affect a running loop. A loop already running is stopped first.
        handler.removeCallbacks(repairRunnable);
        repairRunnable = () -> advanceRepair(total);
        handler.post(repairRunnable);
    }

    //展示引导指导
    public final void showCurtain() {//View的 getHeight() 和 getScrollY() 方法只有在布局完成后才会返回有效值
        // Shared flag that keeps the guide, and its scroll to the bottom, to one display even though
        // the layout listener fires on every layout pass and is never removed.
        AtomicBoolean flag = new AtomicBoolean(false);
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> scheduleCurtain(flag));
    }

    /**
     * 更新天气区块
     */
    public final void updateWeather() {
        // Shows N/A and the empty panel when there is no cached location, it has no data, or the
        // cache is expired; otherwise fills city, current temperature, range and icon from the
        // cached data.
        RemoteDataManager manager = RemoteDataManager.getInstance();
        WeatherBean locationData = manager.getCachedLocation();
        if (locationData == null || locationData.getData() == null || manager.isWeatherExpired()) {
            binding.cityText.setText("N/A");
            binding.currentTempText.setText("N/A");
            binding.tempRangeText.setText("N/A");
            binding.weatherContent.setVisibility(View.INVISIBLE);
            binding.weatherEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.weatherContent.setVisibility(View.VISIBLE);
            binding.weatherEmpty.setVisibility(View.GONE);
            // The card is enabled only on this branch; the N/A branch leaves its enabled state as
            // it was.
            binding.weatherCard.setEnabled(true);
            binding.cityText.setText(locationData.getData().getCityName());
            binding.currentTempText.setText(manager.formatDegrees(locationData.getData().getCurrTemp()));
            // Range text is the maximum then the minimum, joined by ~, each formatted by
            // formatDegrees.
            binding.tempRangeText.setText(String.format(Locale.getDefault(), "%1s~%2s", manager.formatDegrees(locationData.getData().getMaxTemp()), manager.formatDegrees(locationData.getData().getMinTemp())));
            binding.weatherIcon.setImageResource(WeatherIconResolver.getWeatherIcon(locationData.getData().getWeatherIcon()));
        }
    }

    // AdCallback 回调接口定义
    public interface AdCallback {
        void onSuccess();  // 广告播放成功后的操作

        void onFailure();  // 广告不可用时的操作
    }

    public final void registerReceivers() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("successKnow");
        filter.addAction("showGuide");
        // Registered on every initViews call; onDestroyView unregisters it.
        manager.registerReceiver(receiver, filter);
    }

    //显示 插屏广告后执行操作
    public final void showScanAfterAd(String position, String type, int limit, boolean document, AdCallback callback) {
        // Organic installs start the scan at once from type, limit and document and never call
        // callback; other installs ignore those three arguments and leave the next screen to
        // callback after showAdThen.
        if (AppSettings.getInstance().isOrganic()) {
            if (!document) {
                ScanActivity.start(context, type, limit);
            } else {
                DocumentScanActivity.start(context);
            }
        } else {
            // 先尝试展示插屏广告，之后通过 callback 继续操作
            showAdThen(position, callback);
        }
    }

    /**
     * One tick of the repair loop; total is the padded scan size captured by startRepairProgress.
     */
    public final void advanceRepair(float total) {
        //原有修复进度，与现有修复进度，发出广播开启新的动画
        float factSize = Prefs.get("RepairSize", 0f)+total/20f/4320f;//添加上次的进度
        // On completion the loop ends by not re-posting itself; applyRepairProgress has already
        // stored the final values and broadcast.
        if (applyRepairProgress(total, factSize)) {
            return;
        }
        // 创建新的Intent对象
        Intent intent = new Intent("updateRepair");
        // 使用LocalBroadcastManager来发送Intent
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // endTime records this tick so computeRepairSize can later credit the minutes spent while
        // no loop was running.
        Prefs.put("RepairSize", factSize);//设置当前进度
        Prefs.put("endTime", System.currentTimeMillis());
        // Re-posts the current repairRunnable field rather than a captured lambda.
        handler.postDelayed(repairRunnable, 3000);
    }

    /**
     * Called through scheduleCurtain after layout; once shown is true it returns at once, which
     * limits the guide to one display per showCurtain call.
     */
    public final void showCurtainWhenVisible(AtomicBoolean shown) {
        if (shown.get()) return; //显示一次
        // Scrolls to the bottom so the repair button can be in view for the check below.
        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        // 获取目标View的高度
        int targetViewTop = binding.contentLayout.getHeight();
        // 获取ScrollView的滚动位置和高度
        int scrollY = binding.scrollView.getScrollY();
        // The guide appears only when the viewport bottom reaches the content height: scrollY 800
        // plus height 1600 against content 2400 shows it, scrollY 700 does not, and a failed check
        // leaves shown false so a later layout pass retries.
        int scrollViewHeight = binding.scrollView.getHeight();
        // 检查目标View是否在ScrollView的可见范围内
        if (scrollY + scrollViewHeight >= targetViewTop) {
            // Spotlights repairButton with an offset of 10 around it, puts layout_curtain_repair
            // on top and uses CurtainListener so the save view dismisses it.
            com.qw.curtain.lib.Curtain curtain = new com.qw.curtain.lib.Curtain(requireActivity());
            curtain.with(binding.repairButton, true)//聚焦目标View周围
                    .withShape(binding.repairButton, new CurtainOffset(10))
                    .setTopView(R.layout.layout_curtain_repair)
                    .setCallBack(new CurtainListener(this))//设置窗口监听
                    .show();
            shown.set(true);
        }
    }

    public final void scheduleCurtain(AtomicBoolean shown) {
        // Posting defers the check until the current layout pass finishes, when getHeight and
        // getScrollY hold real values.
        binding.scrollView.post(() -> showCurtainWhenVisible(shown));
    }

    // 回收站广告展示回调
    public final void openRecycleBinAfterAd(int request, InterstitialAd ad) {
        // The ad argument is not read; the launch matches the direct path in openRecycleBin.
        RecycleBinActivity.launch(requireContext(), TAG, request);
    }

    public final void showAdThen(String position, AdCallback callback) {
        if (adsUtil == null) {
            adsUtil = AdsUtil.getInstance(context);
        }
        // Subscribers and the no-ready-ad case go straight to onFailure; otherwise onSuccess runs
        // from the interstitial's completion callback.
        if (adsUtil.isInterstitialValid("all_insert") && !AppSettings.getInstance().isSubscribed()) {
            adsUtil.showInterstitialAd((Activity) context, "all_insert", ad -> {
                callback.onSuccess();
            },position);
        } else {
            callback.onFailure();
        }
    }

    public final void showRewardAdThen(String position, AdCallback callback) {
        if (adsUtil == null) {
            adsUtil = AdsUtil.getInstance(context);
        }
        // Same pattern for the recover_reward rewarded ad: onSuccess runs when the ad closes,
        // whether or not onRewardEarned fired, and no ready ad or a subscription gives onFailure.
        if (adsUtil.isRewardedReady("recover_reward") && !AppSettings.getInstance().isSubscribed()) {
            // 显示激励广告
            adsUtil.showRewardedAd(requireActivity(), "recover_reward", new AdsUtil.RewardCallback() {
                @Override
                public void onRewardEarned(String rewardType) {

                }

                @Override
                public void onAdClose() {
                    callback.onSuccess();
                }
            }, position);
        } else {
            callback.onFailure();
        }
    }

    //刷新视图
    public final void refreshRepair() {
        // Resumes the repair loop only while an upload is pending and not yet acknowledged;
        // startRepairProgress itself returns early once progress reached 100.
        if (isUploading()) {
            startRepairProgress();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored before any view callback, since registerReceivers, loadNativeAd and the repair
        // methods all read this field.
        this.context = context;
    }

    // onClicks
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks are dropped while ClickGuard reports the shared clickMark key throttled for 500
        // ms; otherwise markClick records this click under that key before dispatch.
        if (ClickGuard.isThrottled(TimeUnit.MILLISECONDS, 500, "clickMark")) {
            return;
        } else {
            ClickGuard.markClick("clickMark");
        }
        // Each branch compares the view by identity with a bound view; a view matching none of
        // them does nothing beyond the markClick above.
        if (v == binding.photoRecoveryButton) {
            PhotoRecoveryActivity.start(requireContext());
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.PHOTO_RECOVER);
        } else if (v == binding.photoScanButton) {
            // Photo scans from this button are limited to 100, while video and audio scans pass 0
            // as the limit.
            ScanActivity.start(context, "photoType", 100);
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.PHOTO_SCAN);
        } else if (v == binding.videoScanButton) {
            ScanActivity.start(context, "videoType", 0);
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.VIDEO_SCAN);
        } else if (v == binding.audioScanButton) {
            ScanActivity.start(context, "audioType", 0);
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.AUDIO_SCAN);
        } else if (v == binding.recycleBinButton) {
            openRecycleBin(1);
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.RECYCLE_BIN);
        } else if (v == binding.rateButton) { // 评分
            // Organic installs see MoreAppDialog on the first rating and RatingDialog afterwards;
            // others go to SaveProgressActivity, and the VIP event is tracked in every case.
            if (AppSettings.getInstance().isOrganic()) {
                if (AppSettings.getInstance().isFirstRating()) {
                    BasePopupView dialog = new MoreAppDialog(context, true);
                    dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
                    dialog.show();
                } else {
                    BasePopupView dialog = new RatingDialog(context, true);
                    dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
                    dialog.show();
                }
            } else {
                SaveProgressActivity.launch(context);
            }
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.VIP);
        } else if (v == binding.adInspectorButton) {
            MobileAds.openAdInspector(context, error -> {
            });
        } else if (v == binding.subscribeButton) {
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.SUBSCRIBE);
            // Non-premium users get the subscription dialog and premium users the refund dialog;
            // vipBanner below opens the subscription dialog without this check.
            if (!PremiumChecker.isPremium()) {
                BasePopupView dialog = new SubsDialog(context);
                dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
                dialog.show();
            } else {
                BasePopupView dialog = new FastRefundDialog(context);
                dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
                dialog.show();
            }
        } else if (v == binding.repairButton) {//顶部修复按钮
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.REPAIR);
            // While an upload is pending the repair button shows the progress dialog; otherwise it
            // starts a photo scan with limit 150.
            if (isUploading()) {
                BasePopupView dialog = new RepairProgressDialog(context);
                dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
                dialog.show();
            } else {
                ScanActivity.start(context, "photoType", 150);
            }
        } else if (v == binding.cleanButton) {
            LinkUtils.openAdLink();
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.CLEAN);
        } else if (v == binding.personalButton) {// 个人中心
            PersonalActivity.launch(context);
        } else if (v == binding.loginButton) {// 登录
            LoginActivity.start(context);
        } else if (v == binding.weatherCard) {// 外链按钮
            // The page opens at once: with a fresh cached location it carries latitude and
            // longitude, otherwise the default address is used and fetchWeather only refreshes the
            // card, not the page already opened.
            String weatherUrl = "https://www.ventusky.com/";
            RemoteDataManager manager = RemoteDataManager.getInstance();
            WeatherBean locationData = manager.getCachedLocation();
            if (locationData != null && !manager.isWeatherExpired()) {
                String pos = locationData.getLat() + ";" + locationData.getLon();
                weatherUrl = "https://www.ventusky.com/?p=" + pos + ";7&l=temperature-2m";
            } else {
                RemoteDataManager.getInstance().fetchWeather(new RemoteDataManager.WeatherCallback() {
                    @Override
                    public void onWeatherLoaded(WeatherBean weatherStation) {
                        if (getActivity() != null) {
                            // getActivity is checked because the fetch may finish after the
                            // fragment is detached; the card update is moved to the UI thread.
                            getActivity().runOnUiThread(() -> updateWeather());
                        }
                    }

                    @Override
                    public void onWeatherError(String error) {
                    }
                });
            }
            WebActivity.open(context, weatherUrl);
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.WEATHER);
        } else if (v == binding.documentScanButton) {
            // Both callbacks open DocumentScanActivity, so the document scan starts whether or not
            // an interstitial was shown; type and limit are not read on this path.
            showScanAfterAd("main_click_document", "", 0, true, new AdCallback() {
                @Override
                public void onSuccess() {
                    DocumentScanActivity.start(context);
                }

                @Override
                public void onFailure() {
                    DocumentScanActivity.start(context);
                }
            });
            tracker.track(EventTracker.CATEGORY_HOME, EventTracker.DOCUMENT);
        } else if (v == binding.vipBanner) { // 订阅
            BasePopupView dialog = new SubsDialog(context);
            dialog.popupInfo = new DialogBuilderHolder.DialogBuilder(context).popupInfo;
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; nothing that touches binding may run before this.
        binding = FragmentMainBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes registerReceivers and stops the repair loop, so neither the receiver nor a
        // pending tick touches the destroyed binding; onViewCreated registers and restarts them
        // for a new view.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        handler.removeCallbacks(repairRunnable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs first so the template type is set before loadNativeAd loads into
        // nativeAdView; loadNativeAd then assigns adsUtil, which openRecycleBin needs.
        initViews();
        loadNativeAd();
        updateWeather();
    }

    public boolean isUploading() {//已上传且未确认完成
        // Pending means isUpload is true and successKnow, read through Prefs.store, is not yet
        // true; both default to false.
        return Prefs.get("isUpload", false) && !Prefs.store.getValue("successKnow", false);
    }

    /**
     * In this class only applyRepairProgress writes RepairProgress, and only the value 100.
     */
    public boolean isRepairComplete() {
        //是否修复完成
        return Prefs.get("RepairProgress", 0) >= 100;
    }

    public final boolean applyRepairProgress(float scanSize, float factSize) {
        // factSize already holds the time credit (computeRepairSize) or the tick's step; completion
        // is declared once it reaches scanSize.
        if (factSize >= scanSize) {
            // Clamps the stored size to scanSize so it never exceeds the total, then marks 100 and
            // broadcasts updateRepair for the completion.
            Prefs.put("RepairSize", scanSize);
            Prefs.put("RepairProgress", 100);
            Intent broadIntent = new Intent("updateRepair");
            LocalBroadcastManager.getInstance(context).sendBroadcast(broadIntent);
            return true;
        }
        return false;
    }

    public final float computeRepairSize(float scanSize) {
        // Without a stored endTime the default is now, so the elapsed time and the credit are 0.
        long endTimeStamp = Prefs.get("endTime", System.currentTimeMillis());
        long duration = System.currentTimeMillis() - endTimeStamp;
        // Whole minutes only: 119 seconds count as 1 minute.
        long elapsedMinutes = (duration / 1000) / 60;
        // Per minute the credit equals one tick's step, scanSize/86400: 120 minutes at scanSize
        // 1026 add about 1.425.
        float progress = ((scanSize / 20f / 4320f) * elapsedMinutes);
        // Added to the RepairSize saved by the last tick or start, read through Prefs.store with
        // default 0.
        return Prefs.store.getValue("RepairSize", 0f) + progress;
    }
}
