// Stand-in for Google Play Billing (com.android.billingclient:billing, not served here):
// the purchases this Play account owns. Empty unless a test adds one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StandInPlayStore {
    private static final List<Purchase> OWNED = new ArrayList<>();

    private StandInPlayStore() {
    }

    /** For tests only: the account now owns this purchase. */
    public static synchronized void addPurchase(Purchase purchase) {
        OWNED.add(purchase);
    }

    public static synchronized void clear() {
        OWNED.clear();
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            if (purchase.getProductType().equals(productType)) {
                list.add(purchase);
            }
        }
        return list;
    }

    static synchronized boolean acknowledge(String token) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(token)) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String token) {
        return OWNED.removeIf(p -> p.getPurchaseToken().equals(token) && p.getProductType().equals(BillingClient.ProductType.INAPP));
    }
}
