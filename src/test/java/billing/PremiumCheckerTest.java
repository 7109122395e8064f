/*
 * Checks how PremiumChecker's stored flags map to premium status. Login alone grants nothing, an
 * annual plan or a photo unlock each grants premium, and a trial purchase grants it and records a
 * start time.
 */
package billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PremiumCheckerTest {
    @Before
    public void freshPrefs() {
        // Opens Prefs through this test's application, since the static instance may still hold a
        // store opened earlier.
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    @Test
    public void freeUserIsNotPremiumAndLoginGrantsNothing() {
        assertFalse(PremiumChecker.isPremium());
        PremiumChecker.setLoginState(true);
        assertFalse(PremiumChecker.isPremium());
        assertFalse(PremiumChecker.hasSubscription());
    }

    @Test
    public void eachPaidStateMakesPremiumUntilPlayClearsIt() {
        PremiumChecker.setAnnualActive(true);
        assertTrue(PremiumChecker.isPremium());
        assertTrue(PremiumChecker.hasSubscription());
        // An annual plan counts for hasSubscription but not for isSubscribed.
        assertFalse(PremiumChecker.isSubscribed());
        PremiumChecker.setAnnualActive(false);
        assertFalse(PremiumChecker.isPremium());

        PremiumChecker.setPhotoUnlocked(true);
        assertTrue(PremiumChecker.isPremium());
        // A photo unlock gives premium without any subscription.
        assertFalse(PremiumChecker.hasSubscription());
    }

    @Test
    public void trialPurchaseStartsTheTrialClock() {
        long before = System.currentTimeMillis();
        PremiumChecker.setTrialPurchased(true);
        assertTrue(PremiumChecker.hasTrial());
        assertTrue(PremiumChecker.isPremium());
        // The start time is taken at purchase, so it is no earlier than the time read before the
        // call.
        assertTrue(PremiumChecker.getTrialStartTime() >= before);
    }
}
