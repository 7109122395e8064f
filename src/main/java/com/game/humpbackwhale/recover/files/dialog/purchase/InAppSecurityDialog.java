/*
 * Sells the one-time photo unlock product "recover_photo_price" from a centered popup. onCreate
 * binds the layout, registers a BillingCallback with the BillingManager singleton, shows the known
 * price and wires the purchase button. A tap starts the purchase flow. When a purchase reports
 * that product, the photo feature is marked unlocked in PremiumChecker and an event is logged.
 * When product details arrive, the price text is refreshed and the currency rate for that
 * product's currency is requested from RemoteDataManager.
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
import com.game.humpbackwhale.recover.files.databinding.DialogInAppSecurityBinding;
import com.game.humpbackwhale.recover.files.utils.RemoteDataManager;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class InAppSecurityDialog extends CenterPopupView {
    public DialogInAppSecurityBinding binding;
    public final Context context;
    public BillingManager billingManager;

    public InAppSecurityDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        binding = DialogInAppSecurityBinding.bind(getPopupImplView());
        setupBilling();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.purchaseButton.setOnClickListener(this::onPurchaseClick);
    }

    public final void setupBilling() {
        billingManager = BillingManager.getInstance();
        // The context given to the constructor must be an Activity; this cast and the one in
        // onPurchaseClick throw ClassCastException otherwise.
        billingManager.init((Activity) context, new BillingCallback(context, null) {
            @Override
            public void onBillingError(@NonNull BillingManager.BillingTag tag, int responseCode, boolean fromReconnection) {
                super.onBillingError(tag, responseCode, fromReconnection);
            }

            @Override
            public boolean onPurchased(@NonNull Purchase purchase, boolean fromReconnection) {
                // Each product in the purchase is checked, and ids other than the photo product
                // fall through untouched. The superclass still handles the purchase and supplies
                // the return value.
                List<String> productIds = purchase.getProducts();
                for (String id : productIds) {
                    switch (id) {
                        case "recover_photo_price":
                            PremiumChecker.setPhotoUnlocked(true);
                            EventTracker.getInstance(context).log(EventTracker.PHOTO_PURCHASE);
                            break;
                    }
                }
                return super.onPurchased(purchase, fromReconnection);
            }

            @Override
            public void onProductsLoaded(@NonNull String productId, @NonNull List<ProductDetails> productDetails, boolean shouldAcknowledge) {
                super.onProductsLoaded(productId, productDetails, shouldAcknowledge);
                binding.purchaseButton.setText(PremiumChecker.getPhotoPrice());
                RemoteDataManager.getInstance().fetchCurrencyRate(
                        PremiumChecker.getCurrencyCode("recover_photo_price")
                );
            }
        });
        // Shows the price PremiumChecker already holds right away; onProductsLoaded sets it again
        // once fresh details arrive.
        binding.purchaseButton.setText(PremiumChecker.getPhotoPrice());
    }

    public final void onPurchaseClick(View view) {
        billingManager.purchase((Activity) context, "recover_photo_price");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_in_app_security;
    }
}
