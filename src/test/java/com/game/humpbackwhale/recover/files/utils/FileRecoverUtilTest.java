/*
 * Exercises FileRecoverUtil under Robolectric against files written by ScanManagerTest.put, whose
 * content is their own relative path. recoverFile copies the source into a RecoverFiles folder
 * under external storage, renames the copy when the name is taken, keeps the source and hands the
 * copy to the media scanner. recoverDocument with its delete flag set moves the file instead and
 * does not pass the copy to the scanner.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class FileRecoverUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File recovered = new File(Environment.getExternalStorageDirectory(), "RecoverFiles");

    @Test
    public void aRecoveredPhotoIsCopiedIntoRecoverFilesAndMediaStore() throws IOException {
        File photo = ScanManagerTest.put("DCIM/Camera/p.jpg");
        String first = FileRecoverUtil.recoverFile(context, photo.getPath());
        // The second call finds p.jpg already taken in RecoverFiles, so its copy is expected as
        // p(1).jpg, with the suffix placed before the extension.
        String second = FileRecoverUtil.recoverFile(context, photo.getPath());

        assertEquals(new File(recovered, "p.jpg").getPath(), first);
        assertEquals(new File(recovered, "p(1).jpg").getPath(), second);
        // put writes the relative path as the file's bytes, so matching that text shows the copy
        // holds the source content.
        assertEquals("DCIM/Camera/p.jpg", new String(Files.readAllBytes(new File(first).toPath())));
        assertTrue(photo.exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(first));
    }

    @Test
    public void aDocumentRecoveredWithDeleteSourceIsMovedAndNotScanned() throws IOException {
        File document = ScanManagerTest.put("Download/d.pdf");
        String copy = FileRecoverUtil.recoverDocument(document.getPath(), true, context);

        assertEquals(new File(recovered, "d.pdf").getPath(), copy);
        assertTrue(new File(copy).exists());
        assertFalse(document.exists());
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(copy));
    }
}
