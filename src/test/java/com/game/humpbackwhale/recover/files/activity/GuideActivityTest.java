/*
 * Walks GuideActivity's ViewPager with Next and checks what the last tap does: it starts
 * MainActivity1 with showSubs set, counts one guide run and finishes. With organic set to false an
 * extra ad page sits at position 3, and its Continue button moves on to the final page.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.fragment.GuideFullNativeFragment;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import prefs.Prefs;

/** Guide: Next walks the pages, Start opens the home; non-organic users get the full-screen ad page. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Prefs is initialised before the activity reads its settings.
        Prefs.getInstance(app).init();
    }

    @Test
    public void nextWalksThePagesAndStartOpensTheHome() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        TextView next = guide.findViewById(R.id.tv_next);
        // Three Next taps move to pages 1, 2 and 3; on the last of the four pages the button reads
        // Start, and the fourth tap leaves the guide.
        for (int page = 1; page < 4; page++) {
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(guide.getString(R.string.start), next.getText().toString());
        next.performClick();
        // Runs two seconds of main-looper time before reading the started activity, so work the
        // Start tap posts has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity1.class.getName(), home.getComponent().getClassName());
        // The home gets showSubs set, which MainActivity1Test shows leads to the subscription
        // offer for users without premium.
        assertTrue(home.getBooleanExtra("showSubs", false));
        assertEquals(1, AppSettings.getInstance().getGuideCount());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void nonOrganicUsersGetTheFullScreenAdPageWhoseContinueGoesOn() {
        AppSettings.getInstance().setOrganic(false);
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // With the ad page there are five pages, so position 3 is the ad page and Continue moves
        // to 4, the page that shows Start.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and the
        // position, so this finds the fragment for page 3.
        GuideFullNativeFragment adPage = (GuideFullNativeFragment) guide.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":3");
        adPage.getView().findViewById(R.id.btn_continue).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(guide.getString(R.string.start), ((TextView) guide.findViewById(R.id.tv_next)).getText().toString());
    }
}
