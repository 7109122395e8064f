/*
 * Bottom sheet that offers two ways to unlock a recovery: watching an ad or buying a one-time
 * product. onCreate binds the title, the description and the two buttons, then registers the
 * activity with the shared BillingManager and fills the price into the title. onDestroy removes
 * that registration. A watch click tries a rewarded ad first and falls back to an interstitial,
 * reporting success through the caller's RewardCallback. A buy click starts the purchase, and a
 * completed purchase is forwarded to purchaseCallback before the sheet closes. The context passed
 * in must be an Activity, since it is cast to one.
 */
package com.game.humpbackwhale.recover.files.dialog;

import billing.BillingCallback;
import billing.BillingManager;
import billing.PremiumChecker;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import guard.ClickGuard;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.ToastUtils;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BottomRecoverDialog extends BottomPopupView implements View.OnClickListener {
    public static final String TAG = "BottomRecoverDialog";
    public static final String RESTORE_TAG = "RestoreDia";
    public final Activity activity;
    public String recoverType = "";

    public TextView titleText;
    public TextView descriptionText;
    public AdsUtil adsUtil;
    public Context context;

    public BottomRecoverDialog(@NonNull Context context, String recoverType, AdsUtil.RewardCallback rewardListener) {
        super(context);
        // Throws ClassCastException if the context is not an Activity; the billing and ad calls
        // below are all given this Activity.
        this.activity = (Activity) context;
        this.context = context;
        this.recoverType = recoverType;
        this.rewardListener = rewardListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bottom_recover;
    }

    @Override
    public void onCreate() {
        // Views are bound before billing starts because initBilling ends by calling updateTitle,
        // which writes into titleText.
        bindViews();
        initBilling();
    }

    @Override
    public void onDestroy() {
        // Guards the case where initBilling never assigned the shared instance.
        if (billingHelper != null) {
            billingHelper.removeListener(activity);
        }
    }

    /**
     * Prefers the rewarded ad under the key recover_reward. If none is ready it falls back to the
     * shared interstitial, and if that is also absent it shows a toast and grants nothing.
     */
    public void showRecoverAd() {
        adsUtil = AdsUtil.getInstance(context);
        if (adsUtil.isRewardedReady("recover_reward")) {
            AdsUtil.getInstance(activity).showRewardedAd(getActivity(), "recover_reward", new AdsUtil.RewardCallback() {
                @Override
                public void onRewardEarned(String type) {
                    // A reward is forwarded to the caller, logged, and then the sheet closes;
                    // closing the ad without a reward only forwards onAdClose and leaves the sheet
                    // open.
                    if (rewardListener != null) {
                        rewardListener.onRewardEarned(type);
                    }
                    EventTracker.getInstance(activity).logEvent(EventTracker.RECOVER_REWARD_EARNED);
                    dismiss();
                }
                @Override
                public void onAdClose() {
                    if (rewardListener != null) {
                        rewardListener.onAdClose();
                    }
                }
            },"preview_recover");

        } else {
            // 获取InterstitialAd对象
            if (adsUtil.getInterstitialAd() == null) {
                ToastUtils.showShort(activity.getString(R.string.preview_over_tips));
                return;
            }
            // 通过AdsUtil类将其展示给用户
            adsUtil.showInterstitialAd(activity,"all_insert",new AdsUtil.InterstitialCallback() {
                @Override
                public void onDismissed(InterstitialAd ad) {
                    // An interstitial carries no reward type, so its dismissal is reported as a
                    // reward with an empty type, followed straight away by onAdClose.
                    if (rewardListener != null) {
                        rewardListener.onRewardEarned("");
                        rewardListener.onAdClose();
                    }
                }
            }, "photo_recovery");

        }
    }
    /**
     * Runs once at setup and again whenever products load, so the title shows whatever price
     * PremiumChecker holds at that moment.
     */
    public final void updateTitle() {
        String price = PremiumChecker.getPhotoPrice();
        String baseString = activity.getString(R.string.recover_restore);
        titleText.setText(String.format(baseString, price));
    }

    public BillingManager billingHelper;

    /**
     * Optional hook set by the caller; while it is null, a purchase only closes the sheet.
     */
    public BillingCallback.PurchaseCallback purchaseCallback = null;

    public final AdsUtil.RewardCallback rewardListener;

    public final void initBilling() {
        // Billing is enabled globally before the shared instance is taken and this activity is
        // registered. onDestroy() undoes the registration.
        BillingManager.setLocalBilling(true);
        billingHelper = BillingManager.instance;
        billingHelper.init(activity, new BillingCallback(context, null) {
            @Override
            public void onBillingError(@NonNull BillingManager.BillingTag tag, int responseCode, boolean fromReconnection) {
                super.onBillingError(tag, responseCode, fromReconnection);
            }
            @Override
            public void onSetupFinished(boolean success) {

            }

            @Override
            public boolean onPurchased(@NonNull Purchase purchase, boolean isConsumable) {
                // Notifies the optional hook, closes the sheet, then lets the base callback handle
                // the purchase and returns its result.
                if (purchaseCallback != null) {
                    purchaseCallback.onPurchased(purchase);
                }
                switch (recoverType) {
                    case "videoType":
                        break;
                    case "audioType":
                        break;
                    case "photoType":

                        break;
                }
                dismiss();
                return super.onPurchased(purchase, isConsumable);
            }

            @Override
            public void onProductsLoaded(@NonNull String baseSku, @NonNull List<ProductDetails> skuDetails, boolean skuResult) {
                super.onProductsLoaded(baseSku, skuDetails, skuResult);
                // Refreshes the title once product details arrive.
                updateTitle();
            }
        });
        updateTitle();
    }


    public final void bindViews() {
        titleText = findViewById(R.id.tv_Title);
        descriptionText = findViewById(R.id.tv_Des);
        findViewById(R.id.tv_WatchVideo).setOnClickListener(this);
        findViewById(R.id.buy_button).setOnClickListener(this);
        // A null or unrecognised type leaves the layout's default description.
        if (recoverType != null) {
            switch (recoverType) {
                case "audioType":
                    descriptionText.setText(activity.getString(R.string.restore_audios));
                    break;
                case "photoType":
                    descriptionText.setText(activity.getString(R.string.restore_photos));
                    break;
                case "videoType":
                    descriptionText.setText(activity.getString(R.string.restore_videos));
                    break;
                case "documentType":
                    descriptionText.setText(activity.getString(R.string.restore_documents));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click within 300 ms of the last one recorded under clickMark is ignored; otherwise
        // this click is recorded and then handled.
        if (!ClickGuard.isThrottled(TimeUnit.MILLISECONDS,300L, "clickMark"))
            ClickGuard.markClick("clickMark");
        else
            return;
        int id = v.getId();
        if (id == R.id.tv_WatchVideo) {
            // 点击观看视频, 请看广告后预览
            showRecoverAd();
        } else if (id == R.id.buy_button) {
            // Buys the recover_photo_price product whatever recoverType is, then logs the click.
            billingHelper.purchase(activity, "recover_photo_price");
            EventTracker.getInstance(activity).logEvent(EventTracker.RECOVER_BUY_CLICK);
        }
    }
}
