package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.humpbackwhale.recover.files.Device;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.dialog.ExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import prefs.Prefs;

/** The saving page: saves at the free speed with the upgrade offer; Back asks whether to exit. */
@RunWith(RobolectricTestRunner.class)
public class SaveProgressActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Prefs.getInstance(app).init();
        Prefs.put("scanSize", 10L * SaveProgressActivity.FREE_SPEED);
    }

    @Test
    public void savesAtTheFreeSpeedAndOffersTheUpgrade() {
        SaveProgressActivity page = Robolectric.setupActivity(SaveProgressActivity.class);
        ProgressBar progress = page.findViewById(R.id.vertical_progress);
        assertEquals(10, progress.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals(50, progress.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(100, progress.getProgress());
        assertEquals(page.getString(R.string.files_saved), ((TextView) page.findViewById(R.id.save_status_text)).getText().toString());
        page.findViewById(R.id.button2).performClick();
        assertEquals(Collections.singletonList("FirstSubsActivity"), Device.started(app));
    }

    @Test
    public void backAsksWhetherToExitAndExitLeaves() {
        SaveProgressActivity page = Robolectric.setupActivity(SaveProgressActivity.class);
        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExitDialog exit = (ExitDialog) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        exit.findViewById(R.id.tv_Exit).performClick();
        assertTrue(page.isFinishing());
    }
}
