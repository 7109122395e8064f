/*
 * Drives PurchaseHelper.queryPurchases against StandInPlayStore and reads the outcome through
 * PremiumChecker and Prefs. Each test initialises Prefs and builds a live Activity first.
 * Afterwards the store's purchases are cleared so one test's purchase cannot carry into the next.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInPlayStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import billing.PremiumChecker;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInPlayStore.clear();
    }

    @Test
    public void noPurchasesClearsStaleFlagsAndLeavesTheUserFree() {
        // A stale annual flag is set beforehand; an empty purchase list must clear it.
        PremiumChecker.setAnnualActive(true);
        PurchaseHelper.queryPurchases(activity);
        // Draining the main looper lets any result posted there be applied before the premium
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PremiumChecker.isPremium());
    }

    @Test
    public void anOwnedSubscriptionIsActiveAndItsOrderKept() throws Exception {
        // The purchase JSON names the annual product, an order id and a token, which is what the
        // query reads back.
        StandInPlayStore.addPurchase(new Purchase(
                "{\"productIds\":[\"recover_files_annual\"],\"orderId\":\"GPA.7\",\"purchaseToken\":\"t\"}", ""));
        PurchaseHelper.queryPurchases(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PremiumChecker.isPremium());
        // The order id is kept in a Prefs map stored under _orderId and keyed by product id.
        assertEquals("GPA.7", Prefs.get("_orderId", new HashMap<String, Object>()).get("recover_files_annual"));
    }
}
