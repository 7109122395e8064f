/*
 * Drives the "Me" screen under Robolectric by clicking each row in turn on one activity and
 * checking what followed: a recorded activity start, the popup view now shown, or the activity
 * finishing. Each popup check reads the latest dialog, so it must come right after its own click.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;

import com.game.humpbackwhale.recover.files.Device;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.CancelSubsDialog;
import com.game.humpbackwhale.recover.files.dialog.ServiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** "Me": APK backup opens the app list, the subscription and contact rows open their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    /**
     * The dialog's content frame holds the custom view as its first child, so the instanceof
     * checks test that view's class rather than the Dialog.
     */
    private static Object shownPopup() {
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void eachRowOpensWhatItNames() {
        Application app = RuntimeEnvironment.getApplication();
        PersonalActivity me = Robolectric.setupActivity(PersonalActivity.class);
        me.findViewById(R.id.row_apk_backup).performClick();
        // A one-element list means the APK backup row started AppActivity and nothing else had
        // been started on this activity yet.
        assertEquals(Collections.singletonList("AppActivity"), Device.started(app));
        me.findViewById(R.id.row_subscription).performClick();
        assertTrue(shownPopup() instanceof CancelSubsDialog);
        // Clicking the service row shows a new dialog, so shownPopup now returns that one instead
        // of the subscription popup.
        me.findViewById(R.id.row_service).performClick();
        assertTrue(shownPopup() instanceof ServiceDialog);
        me.findViewById(R.id.iv_back).performClick();
        // isFinishing turns true once the back arrow has called finish; the activity is not yet
        // destroyed.
        assertTrue(me.isFinishing());
    }
}
