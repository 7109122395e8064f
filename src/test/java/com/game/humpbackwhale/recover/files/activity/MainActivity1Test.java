/*
 * Opens MainActivity1 with and without the showSubs extra and checks which activities each open
 * starts, through Device.started, which drains the started list on each call so every open is
 * checked on its own. Also switches the two tabs and checks the pager page, the selected tab and
 * the fragment that is resumed.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.game.humpbackwhale.recover.files.Device;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.fragment.MainFragment;
import com.game.humpbackwhale.recover.files.fragment.SecurityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import billing.PremiumChecker;
import prefs.Prefs;

/** The home: its two tabs, and the subscription offer it makes when asked to. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app).init();
    }

    private MainActivity1 open(boolean showSubs) {
        MainActivity1 home = Robolectric.buildActivity(MainActivity1.class,
                new Intent(app, MainActivity1.class).putExtra("showSubs", showSubs)).setup().get();
        // Runs queued main-looper work, so any launch the home posts on start has happened before
        // the started list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void showSubsOffersTheSubscriptionToUsersWithout() {
        open(false);
        // Without showSubs nothing starts; with it, and premium off, only FirstSubsActivity
        // starts; once premium is on, showSubs starts nothing.
        assertTrue(Device.started(app).isEmpty());
        open(true);
        assertEquals(Collections.singletonList("FirstSubsActivity"), Device.started(app));
        PremiumChecker.setPremium(true);
        open(true);
        assertTrue(Device.started(app).isEmpty());
    }

    @Test
    public void tabsShowTheHomeAndTheSecurityPages() {
        MainActivity1 home = open(false);
        ViewPager pager = home.findViewById(R.id.main_pager);
        // At start the first fragment held by the manager is the home page's MainFragment.
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
        home.findViewById(R.id.tab_security).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.tab_security).isSelected());
        // The security page must be resumed, not only created, after its tab is tapped.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SecurityFragment && f.isResumed()));
        home.findViewById(R.id.tab_home).performClick();
        // Tapping the home tab brings the pager back to page 0.
        assertEquals(0, pager.getCurrentItem());
    }
}
