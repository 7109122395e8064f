/*
 * Fills the protected-file store with six rows of types 1, 1, 1, 2, 2 and 0, then checks the three
 * rows of BinSortActivity: the count each shows and the type each passes to RecycleBinActivity.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.Waits;
import com.game.humpbackwhale.recover.files.restore.RestoreFileStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import entity.ProtectFile;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class BinSortActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachRowCountsAndOpensItsOwnBin() throws Exception {
        RestoreFileStorage storage = new RestoreFileStorage(app);
        // Empties the store first, so rows left by another test can't raise the counts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> storage.deleteAllProtectFile(c));
        int[] types = {1, 1, 1, 2, 2, 0};
        for (int type : types) {
            ProtectFile file = new ProtectFile();
            file.setFileType(type);
            storage.getDao().insertEntityBlocking(file);
        }
        BinSortActivity sort = Robolectric.buildActivity(BinSortActivity.class,
                new Intent(app, BinSortActivity.class).putExtra(BinSortActivity.START_TAG_KEY, "test")).setup().get();

        // Counts load off the main thread, so the test waits on the third one, which counts all
        // six rows including the type 0 one; the first then shows 3 (type 1) and the second 2
        // (type 2).
        Waits.until(() -> sort.binding.thirdCount.getText().toString().equals(app.getString(R.string.binFileCount2, 6)));
        assertEquals(app.getString(R.string.binFileCount, 3), sort.binding.firstCount.getText().toString());
        assertEquals(app.getString(R.string.binFileCount1, 2), sort.binding.secondCount.getText().toString());

        int[] opened = new int[3];
        android.view.View[] rows = {sort.binding.firstButton, sort.binding.secondButton, sort.binding.thirdButton};
        for (int i = 0; i < 3; i++) {
            rows[i].performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(RecycleBinActivity.class.getName(), next.getComponent().getClassName());
            opened[i] = next.getIntExtra(RecycleBinActivity.KEY_TYPE, 0);
        }
        // The third row passes -1 rather than a file type; since 0 is the getIntExtra default
        // here, a missing extra could not pass as -1.
        assertArrayEquals(new int[]{1, 2, -1}, opened);
    }
}
