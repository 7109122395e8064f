/*
 * Shows the subscription offer: a free-trial, an annual and a monthly product, each with a
 * struck-through higher price. BillingManager is set up with a callback; prices are drawn once
 * from PremiumChecker right away and again after the products load. Each plan button starts a
 * purchase, records the chosen suffix and price, and logs a click event. A finished purchase
 * closes the screen, and a trial purchase also sets the trial flag. Back is ignored, and the close
 * button hands off to SecondSubsActivity with the static showDismiss flag.
 */
package com.game.humpbackwhale.recover.files.activity;

import billing.BillingCallback;
import billing.BillingManager;
import billing.PremiumChecker;

import analytics.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityFirstSubsBinding;
import com.game.humpbackwhale.recover.files.utils.AdsUtil;
import com.game.humpbackwhale.recover.files.utils.RemoteDataManager;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstSubsActivity extends BaseActivity implements View.OnClickListener {

    private BillingManager billingManager;

    private ActivityFirstSubsBinding binding;

    /**
     * Static, so start sets it before the new instance exists and it carries over between
     * instances.
     */
    public static boolean showDismiss;
    private String selectedSuffix;   // 选择的套餐后缀（例如 "_monthly"）
    private long selectedPrice = 0L; // 选择的套餐价格（单位：微）

    private EventTracker eventLogger;

    /**
     * 将微值（micros）转换为实际货币单位
     *
     * @param micros 微值
     * @return 转换后的货币单位
     */
    public double microsToCurrency(long micros) {
        // Divides micros by one million. Example: 9,990,000 micros gives 9.99.
        return new BigDecimal(micros / 1_000_000.0).doubleValue();
    }

    private void preloadInsertAd() {
        // Preloads the interstitial so a later screen can show it without waiting.
        AdsUtil.getInstance(this).loadAds("all_insert");
    }

    /**
     * 启动 FirstSubsActivity
     *
     * @param context     上下文
     * @param showDismiss 关闭时传给 SecondSubsActivity
     */
    public static void start(Context context, boolean showDismiss) {
        Intent starter = new Intent(context, FirstSubsActivity.class);
        // Set before startActivity so that onCreate and onClick of the new instance see the value.
        FirstSubsActivity.showDismiss = showDismiss;
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_first_subs);
        binding.setOnClickListener(this);

        StatusBarUtils.applyStatusBarPaddingToActivity(this, binding.topBar, true);

        eventLogger = EventTracker.getInstance(this);

        billingManager = BillingManager.getInstance();
        billingManager.init(this, new BillingCallback(this, null) {
            @Override
            public void onPurchaseFinished(boolean isTrue) {
                // Closes the paywall whatever isTrue says.
                finish();
            }

            @Override
            public void onBillingError(@NonNull BillingManager.BillingTag billingTag, int msg, boolean isTrue) {
                Map<String, String> params = new HashMap<>();
                params.put("responseCode", msg + "");
                params.put("tag", billingTag + "");
                super.onBillingError(billingTag, msg, isTrue);
            }

            @Override
            public boolean onPurchased(@NonNull Purchase purchase, boolean isOk) {
                List<String> list = purchase.getProducts();
                for (String product : list) {
                    switch (product) {
                        case "recover_files_trial":
                            PremiumChecker.setTrialPurchased(true);
                            eventLogger.logEvent(EventTracker.FREE_TRIAL_PURCHASED);
                            break;
                        default:
                            break;
                    }
                }
                return super.onPurchased(purchase, isOk);
            }

            @Override
            public void onProductsLoaded(@NonNull String ret, @NonNull List<ProductDetails> list, boolean isTrue) {
                // The base class runs first, so the redraw sees the loaded prices; the currency
                // rate is then fetched for the annual product's currency.
                super.onProductsLoaded(ret, list, isTrue);
                setPriceTexts();
                RemoteDataManager.getInstance().fetchCurrencyRate(PremiumChecker.getCurrencyCode("recover_files_annual"));

            }
        });

        // Draws prices with whatever PremiumChecker holds before products load; onProductsLoaded
        // draws them again.
        setPriceTexts();

        preloadInsertAd();
    }

    /**
     * 设置价格文本显示
     */
    @SuppressLint("DefaultLocale")
    private void setPriceTexts() {
        String perMonthFormat = getString(R.string.per_month);
        String perYearFormat = getString(R.string.per_year);
        String annualCurrency = PremiumChecker.getCurrencyCode("recover_files_annual");
        String monthlyCurrency = PremiumChecker.getCurrencyCode("ecover_files_monthly");
        // USD uses fixed strike-through prices. Other currencies show 1.5 times the live price to
        // one decimal, prefixed by the currency code. Example: 20,000,000 micros in EUR gives 20.0
        // × 1.5, which is "EUR30.0" in the per-year format.
        final String annualOriginalPrice = annualCurrency.equalsIgnoreCase("USD") ?
                String.format(perYearFormat, "$99.9") :
                String.format(perYearFormat, annualCurrency + String.format("%.1f", microsToCurrency(PremiumChecker.getAnnualPriceMicros()) * 1.5));

        final String monthlyOriginalPrice = monthlyCurrency.equalsIgnoreCase("USD") ?
                String.format(perMonthFormat, "$49.9") :
                String.format(perMonthFormat, monthlyCurrency + String.format("%.1f", microsToCurrency(PremiumChecker.getMonthlyPriceMicros()) * 1.5));

        // The live prices are wrapped in red bold HTML and rendered through Html.fromHtml inside
        // the period formats.
        String monthlyPrice = "<font color='#C40500'><b>" + PremiumChecker.getMonthlyPrice() + "</b></font>";
        String annualPrice = "<font color='#C40500'><b>" + PremiumChecker.getAnnualPrice() + "</b></font>";
        binding.tvMonthlyPrice.setText(Html.fromHtml(String.format(perMonthFormat, monthlyPrice)));
        binding.tvAnnualPrice.setText(Html.fromHtml(String.format(perYearFormat, annualPrice)));

        // 显示原价并划掉（每年）
        binding.tvAnnualOriginalPrice.setText(annualOriginalPrice);
        binding.tvAnnualOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 显示原价并划掉（每月）
        binding.tvMonthlyOriginalPrice.setText(monthlyOriginalPrice);
        binding.tvMonthlyOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 显示免费试用天数
        String free = String.format(getString(R.string.days_free_trial), PremiumChecker.getTrialDays());
        binding.tvTrialDays.setText(free);
    }

    @Override
    public void onClick(View v) {
        // Each plan button launches the purchase first, then stores the suffix and price in micros
        // and logs the click.
        int id = v.getId();
        if (id == R.id.ibt_close) {
            // Closing goes on to the second paywall rather than back to the caller.
            finish();
            SecondSubsActivity.start(this, showDismiss);
        } else if (id == R.id.tv_left_sub) {
            billingManager.purchase(this, "recover_files_trial");
            selectedSuffix = "_free";
            selectedPrice = PremiumChecker.getTrialPriceMicros();
            eventLogger.logEvent(EventTracker.CLICK_FREE_TRIAL);
        } else if (id == R.id.tv_right_sub) {
            billingManager.purchase(this, "recover_files_annual");
            selectedSuffix = "_annual";
            selectedPrice = PremiumChecker.getAnnualPriceMicros();
            eventLogger.logEvent(EventTracker.CLICK_ANNUAL);
        } else if (id == R.id.tv_right_bottom_sub) {
            billingManager.purchase(this, "ecover_files_monthly");
            selectedSuffix = "_monthly";
            selectedPrice = PremiumChecker.getMonthlyPriceMicros();
            eventLogger.logEvent(EventTracker.CLICK_MONTHLY);
        }
    }

    @Override
    public void onDestroy() {
        if (billingManager != null) {
            // Detaches this activity from the shared BillingManager before the base teardown.
            billingManager.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //不允许返回
    }
}
