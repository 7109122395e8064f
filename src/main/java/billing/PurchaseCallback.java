package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** The answer to BillingManager.queryPurchases: every purchase the Play account owns, or a failure. */
public interface PurchaseCallback {
    void onPurchasesLoaded(@NonNull List<Purchase> purchases);

    /**
     * SecondSubsActivity also calls this itself when the account owns nothing purchased.
     */
    void onQueryFailed();
}
