/*
 * Sets up BillingManager with a BillingCallback that closes the screen after a purchase and
 * refreshes the price once products load. Continue starts the annual purchase, and the status text
 * queries owned purchases and passes each purchased one through the same callback. The price on
 * the button comes from PremiumChecker, so it is drawn at start and again when product details
 * arrive. The activity is removed from BillingManager when it is destroyed.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivitySecondSubsBinding;

import java.util.List;

import billing.BillingCallback;
import billing.BillingManager;
import billing.PremiumChecker;
import billing.PurchaseCallback;
import toast.ToastUtil;

/**
 * The second subscription offer, shown when the first is closed: continue buys the annual plan,
 * the status text restores purchases the Play account already owns.
 */
public class SecondSubsActivity extends BaseActivity implements View.OnClickListener {
    private ActivitySecondSubsBinding binding;
    private BillingManager billingManager;
    /**
     * The callback is kept as a field so restore can pass owned purchases through the same handler
     * as new ones.
     */
    private BillingCallback callback;

    /** showDismiss: whether the close button shows; system back closes the screen either way. */
    public static void start(Context context, boolean showDismiss) {
        context.startActivity(new Intent(context, SecondSubsActivity.class).putExtra("showDismiss", showDismiss));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_second_subs);
        binding.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        binding.backButton.setVisibility(getIntent().getBooleanExtra("showDismiss", false) ? View.VISIBLE : View.INVISIBLE);
        billingManager = BillingManager.getInstance();
        callback = new BillingCallback(this, null) {
            @Override
            public void onPurchaseFinished(boolean success) {
                // The screen closes whenever a purchase finishes; the success flag is not checked.
                finish();
            }

            @Override
            public void onProductsLoaded(@NonNull String type, @NonNull List<ProductDetails> details, boolean success) {
                // The product list is ignored, and the price is read again from PremiumChecker.
                showPrice();
            }
        };
        billingManager.init(this, callback);
        // This shows a price that is already known before products load; if there is none, the
        // button keeps its layout text.
        showPrice();
    }

    private void showPrice() {
        String price = PremiumChecker.getAnnualPrice();
        // An empty or null price leaves the button text unchanged.
        if (!TextUtils.isEmpty(price)) {
            binding.continueButton.setText(getString(R.string.continue_text) + " · " + getString(R.string.per_year, price));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            finish();
        } else if (v == binding.continueButton) {
            // The outcome arrives in the callback's onPurchaseFinished, which closes the screen.
            billingManager.purchase(this, BillingManager.ANNUAL);
        } else if (v == binding.statusText) {
            restore();
        }
    }

    /** Owned purchases set their products' flags through the callback; with none the user is told. */
    private void restore() {
        billingManager.queryPurchases(this, new PurchaseCallback() {
            @Override
            public void onPurchasesLoaded(@NonNull List<Purchase> purchases) {
                boolean restored = false;
                for (Purchase purchase : purchases) {
                    // Pending or other states are skipped, so a payment still in progress does not
                    // count as restored.
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Each owned purchase goes through the callback's onPurchased, just like a
                        // new purchase.
                        callback.onPurchased(purchase, true);
                        restored = true;
                    }
                }
                if (restored) {
                    finish();
                } else {
                    // Finding no purchased item is handled as a failure and shows the same
                    // nothing-to-restore message.
                    onQueryFailed();
                }
            }

            @Override
            public void onQueryFailed() {
                ToastUtil.show(SecondSubsActivity.this, getString(R.string.nothing_to_restore), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onDestroy() {
        // BillingManager is a shared instance, so this activity is removed from it before
        // destruction.
        billingManager.removeListener(this);
        super.onDestroy();
    }
}
