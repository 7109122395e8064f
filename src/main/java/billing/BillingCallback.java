package billing;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What a screen hears from BillingManager. The base methods keep the paid state: a purchase sets
 * the flag of its product, and the optional Listener hears the connection state and each purchase.
 */
public abstract class BillingCallback {
    /** A screen's plain listener for the connection state and new purchases. */
    public interface Listener {
        void onBillingStateChanged(int state);

        void onPurchaseUpdated(Purchase purchase);
    }

    /** Hears a purchase that a dialog's billing flow completed. */
    public interface PurchaseCallback {
        void onPurchased(Purchase purchase);
    }

    protected final Context context;
    private final Listener listener;

    public BillingCallback(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The billing service connected, or could not. */
    public void onSetupFinished(boolean success) {
        if (listener != null) {
            // Setup reports OK or SERVICE_DISCONNECTED, the same response codes onBillingError
            // passes on, so one listener handles both.
            listener.onBillingStateChanged(success ? BillingClient.BillingResponseCode.OK
                    : BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
        }
    }

    /** The product details of one type ("subs" or "inapp") arrived. */
    public void onProductsLoaded(@NonNull String productType, @NonNull List<ProductDetails> details, boolean success) {
    }

    /**
     * A purchase is owned: its product's paid flag is set. Returns whether the purchase is to be
     * acknowledged.
     */
    public boolean onPurchased(@NonNull Purchase purchase, boolean success) {
        // A purchase may name several products; each known id sets its own flag and unknown ids
        // are ignored. Flags are only ever set to true here, never cleared.
        for (String product : purchase.getProducts()) {
            switch (product) {
                case BillingManager.MONTHLY:
                    PremiumChecker.setMonthlyActive(true);
                    break;
                case BillingManager.ANNUAL:
                    PremiumChecker.setAnnualActive(true);
                    break;
                case BillingManager.TRIAL:
                    PremiumChecker.setTrialActive(true);
                    break;
                case BillingManager.PHOTO:
                    PremiumChecker.setPhotoUnlocked(true);
                    break;
                default:
                    break;
            }
        }
        if (listener != null) {
            listener.onPurchaseUpdated(purchase);
        }
        // BillingManager acknowledges when any callback returns true, so a subclass returning
        // false stops the acknowledgement only if no other registered callback returns true.
        return true;
    }

    /** A purchase flow ended with the product bought. */
    public void onPurchaseFinished(boolean success) {
    }

    public void onBillingError(@NonNull BillingManager.BillingTag tag, int responseCode, boolean fromReconnection) {
        Log.w("BillingCallback", tag + " failed: " + responseCode);
        if (listener != null) {
            // The raw response code is passed on as the state, so the listener cannot tell a
            // failed setup from a failed purchase by it.
            listener.onBillingStateChanged(responseCode);
        }
    }
}
