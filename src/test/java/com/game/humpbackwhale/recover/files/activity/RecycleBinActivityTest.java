/*
 * Checks the recycle bin against real files and a real table. Before each test the bin's table is
 * emptied. kept then writes a copy into the app's .protect folder and inserts a matching row, and
 * open starts the activity for one type and polls until the adapter holds the expected count. The
 * tests cover listing newest first per type one page at a time, restoring a ticked file to its
 * original path, and deleting all ticked files.
 */
package com.game.humpbackwhale.recover.files.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.Waits;
import com.game.humpbackwhale.recover.files.restore.RestoreFileStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import app.paging.PagingRecyclerHelper;
import entity.ProtectFile;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RestoreFileStorage storage = new RestoreFileStorage(app);

    @Before
    public void emptyTheBin() throws Exception {
        // runBlocking bridges to the suspend delete: the lambda receives a scope and a
        // continuation and passes the continuation on, so every test starts from an empty table.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> storage.deleteAllProtectFile(c));
    }

    /** A deleted file as protection keeps it: a copy in .protect and its row. */
    private ProtectFile kept(String name, int type, long deleteTime) throws Exception {
        // Prefixing deleteTime makes each copy's name unique even if two files share a name.
        File copy = new File(app.getExternalFilesDir(".protect"), deleteTime + "_" + name);
        Files.write(copy.toPath(), name.getBytes());
        ProtectFile file = new ProtectFile();
        // The original path lies under DCIM in external storage, and kept does not create a file
        // there. It exists only once a restore writes it.
        file.setOriginalPath(new File(Environment.getExternalStorageDirectory(), "DCIM/" + name).getPath());
        file.setProtectPath(copy.getPath());
        file.setFileName(name);
        file.setFileType(type);
        // The content is the name's bytes, so for these ASCII names the length equals the byte
        // size, for example 5 for a.jpg.
        file.setFileSize(name.length());
        file.setDeleteTime(deleteTime);
        // The id returned by the insert is set on the object so the returned ProtectFile matches
        // its stored row.
        file.setId(storage.getDao().insertEntityBlocking(file));
        return file;
    }

    private RecycleBinActivity open(int type, int count) throws Exception {
        Intent intent = new Intent(app, RecycleBinActivity.class).putExtra(RecycleBinActivity.KEY_TYPE, type);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class, intent).setup().get();
        // Loading is asynchronous. count is the size of the first page the test expects, for
        // example 20 of 25 photos, not the total.
        Waits.until(() -> bin.adapter.getData().size() == count);
        return bin;
    }

    private static List<String> names(RecycleBinActivity bin) {
        return bin.adapter.getData().stream().map(ProtectFile::getFileName).collect(Collectors.toList());
    }

    @Test
    public void listsByTypeNewestFirstAPageAtATime() throws Exception {
        // 25 photos with deleteTimes 1000 to 1024 is more than one page of 20, so the first load
        // shows 20 and one load-more adds the last 5.
        for (int i = 0; i < 25; i++) kept("p" + i + ".jpg", 1, 1000 + i);
        kept("v.mp4", 2, 2000);
        kept("w.mp4", 2, 2001);

        RecycleBinActivity photos = open(1, 20);
        // Newest first: p24.jpg has the largest photo deleteTime, 1024.
        assertEquals("p24.jpg", names(photos).get(0));
        assertTrue(photos.adapter.getData().stream().allMatch(f -> f.getFileType() == 1));
        // invokeLoadMore asks for the next page as a scroll to the end would.
        PagingRecyclerHelper.invokeLoadMore(photos.paging);
        Waits.until(() -> photos.adapter.getData().size() == 25);
        // 25 distinct names show the second page was appended without repeating rows from the
        // first.
        assertEquals(25, names(photos).stream().distinct().count());
        // The last row is the oldest photo, p0.jpg with deleteTime 1000.
        assertEquals("p0.jpg", names(photos).get(24));

        // Type 2 lists only the two videos, w.mp4 (2001) before v.mp4 (2000).
        assertEquals(List.of("w.mp4", "v.mp4"), names(open(2, 2)));
        // Type -1 lists every type together. The videos' times, 2000 and 2001, are larger than any
        // photo's, so they lead the page ahead of p24.jpg.
        RecycleBinActivity all = open(-1, 20);
        assertEquals(List.of("w.mp4", "v.mp4", "p24.jpg"), names(all).subList(0, 3));
        // bin_selected takes the ticked count first and then the loaded count: 0 ticked of 20
        // loaded.
        assertEquals(app.getString(R.string.bin_selected, 0, 20), all.binding.countText.getText().toString());
    }

    @Test
    public void restoresTheTickedFileToItsOriginalPath() throws Exception {
        ProtectFile photo = kept("a.jpg", 1, 1);
        kept("b.jpg", 1, 2);
        RecycleBinActivity bin = open(1, 2);
        // Idling lets the rows bind so that findViewHolderForAdapterPosition can find them.
        shadowOf(bin.getMainLooper()).idle();
        // Position 1 is a.jpg, because its deleteTime 1 is older than b.jpg's 2 and the list is
        // sorted newest first.
        bin.binding.binRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(app.getString(R.string.bin_selected, 1, 2), bin.binding.countText.getText().toString());

        bin.binding.restoreButton.performClick();
        // The restored file leaves the bin, so the list shrinks to one row.
        Waits.until(() -> bin.adapter.getData().size() == 1);
        assertEquals(List.of("b.jpg"), names(bin));
        // The original path now holds the copy's content, the bytes of "a.jpg".
        assertArrayEquals("a.jpg".getBytes(), Files.readAllBytes(new File(photo.getOriginalPath()).toPath()));
    }

    @Test
    public void deletesTheTickedFilesForGood() throws Exception {
        ProtectFile photo = kept("a.jpg", 1, 1);
        ProtectFile video = kept("b.mp4", 2, 2);
        RecycleBinActivity bin = open(-1, 2);
        bin.binding.menuButton.performClick();                 // tick all
        bin.binding.deleteButton.performClick();
        // Deleting asks for confirmation first, and btn_positive in the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        Waits.until(() -> bin.adapter.getData().isEmpty());
        assertFalse(new File(photo.getProtectPath()).exists());
        assertFalse(new File(video.getProtectPath()).exists());
        // kept never creates the original file, so this shows that deleting for good does not put
        // the file back.
        assertFalse(new File(photo.getOriginalPath()).exists());
        // The screen's root stays visible even after the list is emptied.
        assertEquals(View.VISIBLE, bin.binding.rootContainer.getVisibility());
    }
}
