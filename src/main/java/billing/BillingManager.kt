/*
 * Holds the app's one Play BillingClient and shares it through the companion's instance. A screen
 * calls init to register its BillingCallback for its Activity and connect; once connected, the
 * details of the configured subscription and in-app ids load into a map. purchase, the price
 * getters and getFreeDays all read that map, so they only work once the details have loaded.
 * Play's purchase results arrive in onPurchasesUpdated and are fanned out to every registered
 * callback, with each failure tagged by the BillingTag of the stage that failed.
 */
package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's one Play Billing client: connects, loads the details of the app's products, launches
 * purchases and reports each result to the callbacks the screens registered.
 */
class BillingManager private constructor() : PurchasesUpdatedListener {
    enum class BillingTag { SETUP, QUERY_PRODUCTS, QUERY_PURCHASES, PURCHASE, ACKNOWLEDGE }

    private var client: BillingClient? = null
    /**
     * A LinkedHashMap keeps the callbacks in registration order, one per Activity; calling init
     * again for the same Activity replaces its callback. Each entry stays, holding its Activity,
     * until removeListener is called.
     */
    private val callbacks = LinkedHashMap<Activity, BillingCallback>()
    /**
     * This maps a product id to its details and is filled only by successful loads. Until an id is
     * loaded, purchase reports an error and the price getters return 0 or "".
     */
    private val details = HashMap<String, ProductDetails>()

    /** Registers the screen's callback and connects, loading the product details once connected. */
    fun init(activity: Activity, callback: BillingCallback) {
        callbacks[activity] = callback
        // Only this screen's callback receives onSetupFinished, but a setup error reaches all
        // callbacks through connect. When the client is already connected, the block runs at once
        // and the product details load again.
        connect(activity) { ok ->
            callback.onSetupFinished(ok)
            if (ok) {
                loadProducts(BillingClient.ProductType.SUBS, subsIds)
                loadProducts(BillingClient.ProductType.INAPP, inAppIds)
            }
        }
    }

    fun removeListener(activity: Activity) {
        callbacks.remove(activity)
    }

    /** Buys a product whose details have loaded; otherwise the callbacks hear the error. */
    fun purchase(activity: Activity, productId: String) {
        val product = details[productId]
        val ready = client?.isReady == true
        // Billing being disabled, the client not being ready, or the product's details not having
        // loaded all end here. The code is ITEM_UNAVAILABLE when the client is ready and
        // SERVICE_DISCONNECTED otherwise.
        if (!enabled || !ready || product == null) {
            val code = if (ready) BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
            else BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
            // toList copies the callbacks first, so a callback that registers or removes a screen
            // while being notified does not modify the map during the iteration.
            callbacks.values.toList().forEach { it.onBillingError(BillingTag.PURCHASE, code, false) }
            return
        }
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // A subscription is bought through the first offer's token. One-time products have no
        // subscription offers, so no token is set for them.
        product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        val result = client!!.launchBillingFlow(activity, flow)
        // An OK result only means the purchase screen opened; the outcome arrives later in
        // onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            callbacks.values.toList().forEach { it.onBillingError(BillingTag.PURCHASE, result.responseCode, false) }
        }
    }

    /** Every purchase the account owns, subscriptions and in-app products together. */
    fun queryPurchases(activity: Activity, callback: PurchaseCallback) {
        // Subscriptions are queried first, and in-app products only after that query succeeds.
        // onPurchasesLoaded is called only when both succeed; the first failure calls
        // onQueryFailed and ends the chain.
        connect(activity) { ok ->
            if (!ok) {
                callback.onQueryFailed()
                return@connect
            }
            val owned = ArrayList<Purchase>()
            queryPurchases(BillingClient.ProductType.SUBS, owned, callback) {
                queryPurchases(BillingClient.ProductType.INAPP, owned, callback) {
                    callback.onPurchasesLoaded(owned)
                }
            }
        }
    }

    /** The price of a loaded product in micros of its currency, 0 when unknown. */
    fun getPriceMicros(productId: String): Long = pricePhase(productId)?.second ?: 0L

    /** The formatted price of a loaded product, "" when unknown. */
    fun getFormattedPrice(productId: String): String = pricePhase(productId)?.first ?: ""

    /** The currency code of a loaded product, "" when unknown. */
    fun getCurrencyCode(productId: String): String = pricePhase(productId)?.third ?: ""

    /** The free days of a subscription's trial phase, 0 when it has none. */
    fun getFreeDays(productId: String): Int {
        val phases = details[productId]?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
        // The trial is the first pricing phase that costs 0 micros. For example, a billing period
        // of P3D gives 3 days and P1W gives 7; a period in months, such as P1M, does not match the
        // pattern and gives 0.
        val free = phases?.firstOrNull { it.priceAmountMicros == 0L } ?: return 0
        val period = Regex("P(\\d+)([DW])").find(free.billingPeriod) ?: return 0
        val count = period.groupValues[1].toInt()
        return if (period.groupValues[2] == "W") count * 7 else count
    }

    /** The paid phase's formatted price, micros and currency of a product, or null when unknown. */
    private fun pricePhase(productId: String): Triple<String, Long, String>? {
        val product = details[productId] ?: return null
        // One-time products take their single offer's price. Subscriptions take the last phase of
        // the first offer, which comes after any free or introductory phases: for phases [free
        // P3D, 4.99 monthly] the result is 4.99.
        product.oneTimePurchaseOfferDetails?.let {
            return Triple(it.formattedPrice, it.priceAmountMicros, it.priceCurrencyCode)
        }
        val phase = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
            ?.lastOrNull() ?: return null
        return Triple(phase.formattedPrice, phase.priceAmountMicros, phase.priceCurrencyCode)
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val code = result.responseCode
        // A cancelled flow and a null purchase list are both reported to every callback as a
        // PURCHASE error.
        if (code != BillingClient.BillingResponseCode.OK || purchases == null) {
            callbacks.values.toList().forEach { it.onBillingError(BillingTag.PURCHASE, code, false) }
            return
        }
        for (purchase in purchases) {
            // Pending purchases are skipped here, so they are neither granted nor acknowledged.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            var acknowledge = false
            // onPurchased is evaluated before the ||, so every callback is asked even after one
            // has returned true. The purchase is acknowledged when any callback returns true and
            // Play does not already mark it as acknowledged.
            callbacks.values.toList().forEach { acknowledge = it.onPurchased(purchase, true) || acknowledge }
            if (acknowledge && !purchase.isAcknowledged) acknowledge(purchase)
        }
        // This fires once per update, even when every purchase in it was pending.
        callbacks.values.toList().forEach { it.onPurchaseFinished(true) }
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        client?.acknowledgePurchase(params) { result ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                callbacks.values.toList().forEach { it.onBillingError(BillingTag.ACKNOWLEDGE, result.responseCode, false) }
            }
        }
    }

    private fun connect(context: Context, then: (Boolean) -> Unit) {
        val current = client
        if (current != null && current.isReady) {
            then(true)
            return
        }
        // The client is built only once, from the application context so it holds no Activity, and
        // it registers this object as the purchase listener. Later calls reuse it and only restart
        // the connection.
        val created = current ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(this).enablePendingPurchases().build().also { client = it }
        created.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                if (!ok) {
                    callbacks.values.toList().forEach { it.onBillingError(BillingTag.SETUP, result.responseCode, false) }
                }
                // then receives false after the SETUP error has been sent to the callbacks.
                then(ok)
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun loadProducts(type: String, ids: Array<String>) {
        // An empty id list skips the query, so onProductsLoaded is never called for that type.
        if (ids.isEmpty()) return
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        client?.queryProductDetailsAsync(params) { result, list ->
            val ok = result.responseCode == BillingClient.BillingResponseCode.OK
            // New details are added over the old ones without clearing the map, so entries from
            // earlier loads stay. In both cases onProductsLoaded follows with the list that was
            // returned.
            if (ok) list.forEach { details[it.productId] = it }
            else callbacks.values.toList().forEach { it.onBillingError(BillingTag.QUERY_PRODUCTS, result.responseCode, false) }
            callbacks.values.toList().forEach { it.onProductsLoaded(type, list, ok) }
        }
    }

    private fun queryPurchases(type: String, owned: MutableList<Purchase>, callback: PurchaseCallback, then: () -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        client?.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // owned is the same list in both chained queries, so it ends up holding the
                // subscriptions followed by the in-app purchases.
                owned.addAll(purchases)
                then()
            } else {
                callback.onQueryFailed()
            }
        }
    }

    companion object {
        const val MONTHLY = "ecover_files_monthly"
        const val ANNUAL = "recover_files_annual"
        const val TRIAL = "recover_files_trial"
        const val PHOTO = "recover_photo_price"

        @JvmField
        val instance = BillingManager()

        /**
         * These settings belong to the whole process. setProductIds must run before init connects,
         * because loading reads subsIds and inAppIds at that moment.
         */
        private var enabled = false
        private var subsIds = emptyArray<String>()
        private var inAppIds = emptyArray<String>()

        @JvmStatic
        fun getInstance(): BillingManager = instance

        fun getInstance(context: Context): BillingManager = instance

        /** Turns billing on for this run; it grants nothing by itself. */
        @JvmStatic
        fun setLocalBilling(enable: Boolean) {
            enabled = enable
        }

        /** The subscription and in-app product ids whose details load on connecting. */
        @JvmStatic
        fun setProductIds(subs: Array<String>, inApp: Array<String>) {
            subsIds = subs
            inAppIds = inApp
        }
    }
}
