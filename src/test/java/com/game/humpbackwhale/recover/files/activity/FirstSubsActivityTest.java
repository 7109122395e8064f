/*
 * Runs both subscription screens with their purchase controls and checks that none of them turns
 * premium on or closes the screen; closing the first offer finishes it and opens the second, whose
 * restore control ends in the nothing-to-restore toast.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.game.humpbackwhale.recover.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billing.PremiumChecker;

@RunWith(RobolectricTestRunner.class)
public class FirstSubsActivityTest {
    /**
     * Runs all work queued on the main looper, so click handlers and the callbacks they post have
     * finished before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyPurchaseAttemptEndsUnpaid() {
        FirstSubsActivity activity = Robolectric.buildActivity(FirstSubsActivity.class).setup().get();
        idle();
        // All three purchase buttons are tapped in turn; afterwards premium is still off and the
        // screen is still open.
        activity.findViewById(R.id.tv_left_sub).performClick();
        activity.findViewById(R.id.tv_right_sub).performClick();
        activity.findViewById(R.id.tv_right_bottom_sub).performClick();
        idle();
        assertFalse(PremiumChecker.isPremium());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closingOpensTheSecondOfferWhichAlsoEndsUnpaid() {
        FirstSubsActivity first = Robolectric.buildActivity(FirstSubsActivity.class).setup().get();
        first.findViewById(R.id.ibt_close).performClick();
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondSubsActivity.class.getName(), next.getComponent().getClassName());

        // The second offer is built from the very intent the first one started, so any extras it
        // carries reach the screen.
        SecondSubsActivity second = Robolectric.buildActivity(SecondSubsActivity.class, next).setup().get();
        idle();
        second.findViewById(R.id.continue_button).performClick();
        idle();
        second.findViewById(R.id.status_text).performClick();
        idle();
        assertFalse(PremiumChecker.isPremium());
        assertFalse(second.isFinishing());
        assertEquals(second.getString(R.string.nothing_to_restore), ShadowToast.getTextOfLatestToast());
    }
}
