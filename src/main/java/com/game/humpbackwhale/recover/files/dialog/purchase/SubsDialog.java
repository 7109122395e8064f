/*
 * Offers the "recover_files_trial" subscription in a centered popup. onCreate binds the layout,
 * registers a BillingCallback with the BillingManager singleton and wires the clicks: tapping
 * periodText starts the purchase, and tapping iconImage closes the dialog. A purchase containing
 * the trial product marks the user subscribed and logs the trial event, and a finished purchase
 * flow closes the dialog. The price line is filled at once and again when product details load.
 * onDestroy unregisters the listener that init added for this Activity.
 */
package com.game.humpbackwhale.recover.files.dialog.purchase;

import billing.BillingCallback;
import billing.BillingManager;

import billing.PremiumChecker;

import analytics.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.DialogSubsBinding;
import com.game.humpbackwhale.recover.files.utils.AppSettings;
import com.game.humpbackwhale.recover.files.utils.RemoteDataManager;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.List;

public class SubsDialog extends CenterPopupView {
    public final Context context;
    public BillingManager billingManager;
    public DialogSubsBinding binding;

    public SubsDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        binding = DialogSubsBinding.bind(getPopupImplView());
        setupBilling();
        bindClickListeners();
    }

    private void setupBilling() {
        billingManager = BillingManager.getInstance();
        billingManager.init((Activity) context, new BillingCallback(context, null) {
            @Override
            public void onPurchaseFinished(boolean isAlreadyPurchased) {
                SubsDialog.this.dismiss();
            }

            @Override
            public void onBillingError(@NonNull BillingManager.BillingTag tag, int responseCode, boolean fromReconnection) {
                // The map is filled but not passed on
                HashMap<String, Object> map = new HashMap<>();
                map.put("responseCode", responseCode + "");
                map.put("tag", tag + "");
                super.onBillingError(tag, responseCode, fromReconnection);
            }

            @Override
            public boolean onPurchased(@NonNull Purchase purchase, boolean fromReconnection) {
                // Only the trial id changes state here; any other product id is left to the
                // superclass, which also decides the return value.
                List<String> productIds = purchase.getProducts();
                for (String id : productIds) {
                    switch (id) {
                        case "recover_files_trial":
                            PremiumChecker.setSubscribed(true);
                            EventTracker.getInstance(context).log(EventTracker.SUBS_TRIAL);
                            break;
                    }
                }
                return super.onPurchased(purchase, fromReconnection);
            }

            @Override
            public void onProductsLoaded(@NonNull String productId, @NonNull List<ProductDetails> productDetails, boolean shouldAcknowledge) {
                super.onProductsLoaded(productId, productDetails, shouldAcknowledge);
                updatePriceText();
                // The price text is refreshed first, then a currency-rate fetch starts for the
                // currency code of "recover_files_annual".
                RemoteDataManager.getInstance().fetchCurrencyRate(
                        PremiumChecker.getCurrencyCode("recover_files_annual")
                );
            }
        });
        // Sets the title immediately from the price PremiumChecker already holds; onProductsLoaded
        // repeats this with fresh details.
        updatePriceText();
    }

    private void bindClickListeners() {
        AppSettings.getInstance().isOrganic();
        binding.periodText.setOnClickListener(this::onPurchaseClick);
        binding.iconImage.setOnClickListener(this::onCloseClick);
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    private void onPurchaseClick(View view) {
        billingManager.purchase((Activity) context, "recover_files_trial");
    }

    public final void updatePriceText() {
        // subs_trial_price is used as a String.format template, and the subscription price from
        // PremiumChecker is its single argument.
        String template = context.getString(R.string.subs_trial_price);
        binding.titleText.setText(String.format(template, PremiumChecker.getSubsPrice()));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_subs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that init registered for this Activity, so later billing events no
        // longer reach the destroyed dialog; the cast needs the context to be an Activity.
        billingManager.removeListener((Activity) context);
    }
}
