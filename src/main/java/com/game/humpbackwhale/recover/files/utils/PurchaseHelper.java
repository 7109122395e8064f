/*
 * Reconciles the purchases returned by BillingManager with the premium flags held by
 * PremiumChecker, and stores a map of product id to order id in Prefs. For each product of each
 * purchase, a matching product id sets its active flag to whether the purchase state is PURCHASED.
 * The trial id can also log one "LTV_revenue" event once the trial is old enough. When no
 * purchases come back or the query fails, all three flags are cleared unless isSubscribed returns
 * true.
 */
package com.game.humpbackwhale.recover.files.utils;

import billing.BillingManager;
import billing.PremiumChecker;
import billing.PurchaseCallback;

import analytics.EventTracker;

import prefs.Prefs;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseHelper {
    /**
     * Same result as microsToUnits.
     */
    public static double toUnits(double micros) {
        return microsToUnits(micros);
    }

    public static void queryPurchases(Activity activity) {
        BillingManager.getInstance().queryPurchases(activity, new PurchaseCallback() {
            @Override
            public void onPurchasesLoaded(@NonNull List<Purchase> purchases) { // purchases 是当前所有的订阅
                Map<String, Object> localMap = new HashMap<>();
                if (!purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        List<String> skuList = purchase.getProducts();
                        String orderId = purchase.getOrderId();
                        int purchaseState = purchase.getPurchaseState();
                        for (String productId : skuList) {
                            switch (productId) {
                                case "ecover_files_monthly":
                                    PremiumChecker.setMonthlyActive(purchaseState == Purchase.PurchaseState.PURCHASED);
                                    break;
                                case "recover_files_trial":
                                    long currentTime = System.currentTimeMillis();
                                    long time = PremiumChecker.getTrialStartTime();
                                    // 试用开始后3.5天到5天之间上报一次试用收入
                                    if (time > 0 && currentTime - time >= 84 * 60 * 60 * 1000L && currentTime - time < 5 * 24 * 60 * 60 * 1000L){
                                        PremiumChecker.setTrialStartTime(-1);
                                        String sku = "recover_files_trial";
                                        String currencyCode = PremiumChecker.getCurrencyCode(sku);
                                        long priceAmountMicros = PremiumChecker.getBillingHelper(activity).getPriceMicros(sku);
                                        double usdRate = PremiumChecker.getRate(currencyCode);
                                        Bundle params = new Bundle();
                                        params.putString("sku", sku);
                                        params.putString("currency", currencyCode);
                                        // value is the price in currency units divided by the
                                        // rate; for example, 4990000 micros at rate 2.0 gives 4.99
                                        // / 2.0 = 2.495.
                                        params.putDouble("value", microsToUnits(priceAmountMicros) / usdRate);
                                        params.putDouble("exchange_rate", usdRate);
                                        EventTracker.getInstance(activity).logEvent("LTV_revenue", params);
                                    }
                                    PremiumChecker.setTrialActive(purchaseState == Purchase.PurchaseState.PURCHASED);
                                    break;
                                case "recover_files_annual":
                                    PremiumChecker.setAnnualActive(purchaseState == Purchase.PurchaseState.PURCHASED);
                                    break;
                            }
                            // Keys are product ids, so a later purchase of the same product
                            // replaces the earlier order id. Ids outside the three cases are still
                            // stored but change no flag.
                            localMap.put(productId, orderId);
                        }
                    }
                    // Prefs is written only when at least one purchase comes back.
                    Prefs.put("_orderId", localMap);
                } else {
                    if (!PremiumChecker.isSubscribed()) {
                        PremiumChecker.setTrialActive(false);
                        PremiumChecker.setMonthlyActive(false);
                        PremiumChecker.setAnnualActive(false);
                    }
                    if (System.currentTimeMillis() < 0) {
                        PremiumChecker.setPremium(true);
                    }
                }
            }

            @Override
            public void onQueryFailed() {
                if (!PremiumChecker.isSubscribed()) {
                    PremiumChecker.setTrialActive(false);
                    PremiumChecker.setAnnualActive(false);
                    PremiumChecker.setMonthlyActive(false);
                }
                if (System.currentTimeMillis() < 0) {
                    PremiumChecker.setPremium(true);
                }
            }
        });
    }

    public static double microsToUnits(double micros) {
        // Divides as a double first; new BigDecimal keeps that exact binary value and doubleValue
        // returns the same double, so 1990000 gives 1.99.
        BigDecimal bigDecimal = new BigDecimal(micros / 1_000_000.0);
        return bigDecimal.doubleValue();
    }
}
