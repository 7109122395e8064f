/*
 * Opens SecurityResultActivity through its static start from a host activity and checks what it
 * shows. One case is a boost with 1536 bytes freed; the other is a clean with a size of -1. The
 * checks cover the title, the size text, the cumulative figures taken from AppSettings, and the
 * back button's route home.
 */
package com.game.humpbackwhale.recover.files.activity.clean;

import static com.game.humpbackwhale.recover.files.activity.clean.CleanTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.game.humpbackwhale.recover.files.App;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.activity.MainActivity1;
import com.game.humpbackwhale.recover.files.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SecurityResultActivityTest {
    @Before
    public void freshPrefs() {
        Prefs.getInstance(RuntimeEnvironment.getApplication()).init();
    }

    /**
     * start only sends an intent; the screen is built from the intent it left on the application.
     */
    private SecurityResultActivity show(long size, int type) {
        SecurityResultActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), size, type);
        return Robolectric.buildActivity(SecurityResultActivity.class, nextStarted()).setup().get();
    }

    @Test
    public void showsTheFreedSizeTheTitleOfTheRunAndTheCumulativeFigures() {
        // A boost count of 4 is expected back as the cumulative view's text.
        AppSettings.getInstance().setBoostTimes(4);
        App.tikTokTracking = true;
        SecurityResultActivity activity = show(1536, SecurityResultActivity.TYPE_BOOST);

        // 1536 bytes is 1.5 × 1024, so the title reads 1.5 KB.
        assertEquals("1.5 KB", activity.binding.titleText.getText().toString());
        assertEquals(activity.getString(R.string.max_speed_results), activity.binding.totalText.getText().toString());
        // In the boost result the separate size text is hidden.
        assertEquals(View.GONE, activity.binding.sizeText.getVisibility());
        assertEquals("100%", activity.binding.networkCategoryItem.binding.g.getText().toString());
        assertEquals("4", activity.binding.cumulativeDataView.binding.c.getText().toString());
    }

    @Test
    public void nothingFreedShowsTheOptimizedNoteAndBackGoesHome() {
        // The size passed is -1; with TYPE_CLEAN the screen shows sizeText and the clean_success
        // title.
        SecurityResultActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), -1, SecurityResultActivity.TYPE_CLEAN);
        ActivityController<SecurityResultActivity> controller = Robolectric.buildActivity(SecurityResultActivity.class, nextStarted()).setup();
        SecurityResultActivity activity = controller.get();
        // The clean is counted once, however often the screen comes back.
        controller.pause().stop().restart().start().resume();
        // Read after the restart cycle, so a second count made on the way back would already show
        // here.
        assertEquals(25, AppSettings.getInstance().getCumulativeProgress());

        assertEquals(View.VISIBLE, activity.binding.sizeText.getVisibility());
        assertEquals(activity.getString(R.string.clean_success), activity.binding.totalText.getText().toString());
        // Back starts the home screen and closes this one.
        activity.binding.backButton.performClick();
        assertEquals(MainActivity1.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
