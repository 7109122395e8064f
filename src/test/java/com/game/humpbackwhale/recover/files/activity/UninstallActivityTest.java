/*
 * Walks one UninstallActivity instance through its two steps. It opens on the card list, moves to
 * the reason list through hintText, submits through detailText with and without a chosen reason,
 * goes back to step 1, and leaves through the first card. Views are reached through the activity's
 * binding. RecyclerView rows can only be clicked after the list is measured and laid out by hand.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import prefs.Prefs;

/** Uninstall flow (the launcher shortcut opens it, SplashActivityTest): step 1 cards, step 2 reasons, submit needs a reason. */
@RunWith(RobolectricTestRunner.class)
public class UninstallActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app).init();
    }

    @Test
    public void stepsAndSubmitWithAndWithoutReason() {
        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // Step 1: the two problem cards.
        assertEquals(View.VISIBLE, activity.binding.firstGroup.getVisibility());
        assertEquals(2, activity.binding.firstList.getAdapter().getItemCount());

        // hintText moves to step 2; idle runs any UI work it posts before the visibility checks.
        activity.binding.hintText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.firstGroup.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.secondGroup.getVisibility());
        assertEquals(4, activity.binding.secondList.getAdapter().getItemCount());

        // Submitting with nothing ticked only shows a toast; no settings page is started.
        activity.binding.detailText.performClick();
        assertEquals("Please select at least one reason below", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Robolectric runs no layout pass here on its own, so without measure and layout the list
        // has no view holders and findViewHolderForAdapterPosition returns null.
        activity.binding.secondList.measure(0, 0);
        activity.binding.secondList.layout(0, 0, 1080, 1920);
        // Ticking any one reason, here position 2, is enough to allow submit.
        activity.binding.secondList.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.binding.detailText.performClick();
        // Submit then opens the system App-info page for this app's own package.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Back returns to step 1 with the reasons cleared.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.binding.firstGroup.getVisibility());
        activity.binding.hintText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting right after returning to step 2 starts nothing, which shows the earlier tick
        // was cleared.
        activity.binding.detailText.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Step 1's first card opens photo recovery and closes the flow.
        activity.onBackPressed();
        // firstList needs its own layout pass before its card rows exist.
        activity.binding.firstList.measure(0, 0);
        activity.binding.firstList.layout(0, 0, 1080, 1920);
        activity.binding.firstList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PhotoRecoveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
