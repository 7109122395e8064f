/*
 * Runs MediaHandler against real files in Robolectric's external storage and a MediaRestoreDB
 * whose protect table is emptied first. The handler is started twice; the test waits for two
 * onScanFinished calls and checks that only one images content observer is registered. Deleting a
 * photo must then produce onFileProtected with a byte-identical copy in the app's .protect folder
 * and one type-1 row linking original and copy paths. A photo moved directly into Pictures must be
 * protected the same way when deleted.
 */
package com.tellalor.restore.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.game.humpbackwhale.recover.files.Device;
import com.tellalor.restore.room.MediaRestoreDB;

import app.protect.ProtectFileDao;

import entity.ProtectFile;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaHandlerTest {
    /**
     * Polls up to 500 times, 20 ms apart, idling the main looper each pass, about ten seconds in
     * all, then asserts the condition so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void deletedPhotosAreCopiedIntoProtectAndRecorded() throws Exception {
        Application app = Device.host();
        ProtectFileDao dao = MediaRestoreDB.getInstance(app).protectFileDao();
        // Room's suspend DAO methods are called from Java through runBlocking, with the
        // continuation passed as the last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAllSuspending(c));
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        File photo = new File(pictures, "Trip/beach.jpg");
        photo.getParentFile().mkdirs();
        byte[] bytes = "not really a jpeg".getBytes();
        Files.write(photo.toPath(), bytes);
        AtomicInteger scans = new AtomicInteger();
        AtomicReference<ProtectFile> kept = new AtomicReference<>();
        MediaHandler handler = new MediaHandler(app);
        handler.setListener(new MediaHandler.Listener() {
            @Override
            public void onFileProtected(ProtectFile file) {
                kept.set(file);
            }

            @Override
            public void onScanFinished() {
                scans.incrementAndGet();
            }
        });

        handler.start();
        waitFor(() -> scans.get() == 1);
        handler.start();
        waitFor(() -> scans.get() == 2);
        // One set of media observers, however many scans ran.
        assertEquals(1, shadowOf(app.getContentResolver())
                .getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size());
        // Lets pending main-looper work run for about 400 ms before the file is deleted.
        settle();
        assertTrue(photo.delete());
        waitFor(() -> kept.get() != null);

        File copy = new File(kept.get().getProtectPath());
        assertEquals(app.getExternalFilesDir(".protect"), copy.getParentFile());
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        List<ProtectFile> rows = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.queryByTypeSuspending(1, c));
        assertEquals(1, rows.size());
        assertEquals(photo.getAbsolutePath(), rows.get(0).getOriginalPath());
        assertEquals(copy.getAbsolutePath(), rows.get(0).getProtectPath());

        // A photo moved straight into Pictures, which held media only in a subfolder, is protected too.
        File outside = new File(app.getCacheDir(), "new.jpg");
        Files.write(outside.toPath(), "a new photo".getBytes());
        File added = new File(pictures, "new.jpg");
        Files.move(outside.toPath(), added.toPath());
        settle();
        assertTrue(added.delete());
        waitFor(() -> added.getAbsolutePath().equals(kept.get().getOriginalPath()));
    }

    /**
     * Unlike waitFor it has no condition: it always runs twenty passes of idling and 20 ms sleeps.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
