/*
 * Checks RestoreFileStorage against the app's external .protect folder and its DAO. A helper
 * writes a protected copy and inserts its row; the test then recovers one file to its original
 * path, deletes another, and queries what is left, running each Kotlin suspend call from Java
 * through runBlocking.
 */
package com.game.humpbackwhale.recover.files.restore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import entity.ProtectFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestoreFileStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RestoreFileStorage storage = new RestoreFileStorage(app);

    /** A protected copy in .protect with its row, as MediaHandler leaves a deleted photo. */
    private ProtectFile kept(String name, byte[] bytes) throws Exception {
        File copy = new File(app.getExternalFilesDir(".protect"), "1_" + name);
        Files.write(copy.toPath(), bytes);
        ProtectFile file = new ProtectFile();
        file.setOriginalPath(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name).getPath());
        file.setProtectPath(copy.getPath());
        file.setFileName(name);
        file.setFileType(1);
        file.setFileSize(bytes.length);
        file.setDeleteTime(System.currentTimeMillis());
        // The id returned by the blocking insert is written back so recover and delete address
        // this row.
        file.setId(storage.getDao().insertEntityBlocking(file));
        return file;
    }

    @Test
    public void restoresToOriginalPathAndDeletesForGood() throws Exception {
        // Clearing the table first keeps rows from earlier runs out of the final count; each
        // suspend call receives the continuation c that runBlocking's lambda supplies.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> storage.deleteAllProtectFile(c));
        byte[] bytes = "photo".getBytes();
        ProtectFile restored = kept("a.jpg", bytes);
        ProtectFile dropped = kept("b.jpg", bytes);

        boolean ok = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> storage.recoverFile(restored, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> storage.deleteFile(dropped, c));

        List<ProtectFile> left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> storage.queryAllFiles(c));

        assertTrue(ok);
        // Recovery writes the same bytes at the original path; deletion removes the protected copy
        // without creating the original, and the final query finds neither row.
        assertArrayEquals(bytes, Files.readAllBytes(new File(restored.getOriginalPath()).toPath()));
        assertFalse(new File(dropped.getProtectPath()).exists());
        assertFalse(new File(dropped.getOriginalPath()).exists());
        assertEquals(0, left.size());
    }
}
