/*
 * Stores a boost count of 3 and a released space of 5 × 1024 × 1024 in AppSettings, opens the
 * home, switches to the security tab and takes the SecurityFragment from the fragment manager.
 * Tests then read the cumulative figures it shows and click its cards to see which activity, with
 * which EXTRA_TYPE, each one starts.
 */
package com.game.humpbackwhale.recover.files.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.activity.clean.BigFileActivity;
import com.game.humpbackwhale.recover.files.activity.clean.CleaningActivity;
import com.game.humpbackwhale.recover.files.activity.clean.JunkCleanActivity;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SecurityFragmentTest {
    private SecurityFragment fragment;

    @Before
    public void showTab() {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
        AppSettings.getInstance().setBoostTimes(3);
        // 5 × 1024 × 1024 is shown as 5.0 with the unit MB, so the view scales the value down by
        // 1024 twice.
        AppSettings.getInstance().setReleaseSpaceSize(5L * 1024 * 1024);
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class).setup().get();
        home.findViewById(R.id.tab_security).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last SecurityFragment found is kept; if the tab click added none, fragment stays
        // null and every test fails with NullPointerException.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof SecurityFragment) fragment = (SecurityFragment) page;
        }
    }

    /**
     * getNextStartedActivity returns null when the click started nothing, which throws here; a
     * missing EXTRA_TYPE reads as -1.
     */
    private static String opened(View card) {
        card.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName() + " " + next.getIntExtra(CleaningActivity.EXTRA_TYPE, -1);
    }

    @Test
    public void showsTheCumulativeFigures() {
        assertEquals("3", fragment.binding.storageView.cumulativeDataView.binding.c.getText().toString());
        assertEquals("5.0", fragment.binding.storageView.cumulativeDataView.binding.l.getText().toString());
        assertEquals("MB", fragment.binding.storageView.cumulativeDataView.binding.m.getText().toString());
    }

    @Test
    public void cardsOpenTheTools() {
        assertEquals(CleaningActivity.class.getName() + " 1", opened(fragment.binding.cleanCard.getRoot()));
        assertEquals(CleaningActivity.class.getName() + " 0", opened(fragment.binding.firstStatusView.binding.getRoot()));
        // -1 marks cards whose intents carry no EXTRA_TYPE.
        assertEquals(JunkCleanActivity.class.getName() + " -1", opened(fragment.binding.secondStatusView.binding.getRoot()));
        assertEquals(BigFileActivity.class.getName() + " -1", opened(fragment.binding.fourthStatusView.binding.getRoot()));
    }
}
