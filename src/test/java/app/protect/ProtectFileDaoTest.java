/*
 * Checks ProtectFileDao's paged and per-type queries against the Room database. The test empties
 * the table, inserts five images and two videos with known delete times, then asserts that results
 * come newest first and that page boundaries fall where expected.
 */
package app.protect;

import static org.junit.Assert.assertEquals;

import com.tellalor.restore.room.MediaRestoreDB;

import entity.ProtectFile;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtectFileDaoTest {
    /**
     * Only name, original path, type and delete time are set; the other columns keep their
     * defaults.
     */
    private static ProtectFile file(String name, int type, long deleteTime) {
        ProtectFile file = new ProtectFile();
        file.setFileName(name);
        file.setOriginalPath("/sdcard/DCIM/" + name);
        file.setFileType(type);
        file.setDeleteTime(deleteTime);
        return file;
    }

    private static List<String> names(List<ProtectFile> files) {
        List<String> names = new ArrayList<>();
        for (ProtectFile file : files) {
            names.add(file.getFileName());
        }
        return names;
    }

    @Test
    public void pagesOfOneTypeComeNewestFirst() throws Exception {
        ProtectFileDao dao = MediaRestoreDB.getInstance(RuntimeEnvironment.getApplication()).protectFileDao();
        // Emptied first so that only the rows inserted below are counted.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAllSuspending(c));
        // Images p1..p5 get delete times of 1000..5000 ms; the videos fall at 2500 and 6000.
        for (int i = 1; i <= 5; i++) {
            dao.insertEntityBlocking(file("p" + i + ".jpg", 1, i * 1000L));
        }
        dao.insertEntityBlocking(file("v1.mp4", 2, 2500L));
        dao.insertEntityBlocking(file("v2.mp4", 2, 6000L));

        // Page 1 of size 2 among the images is p5 (5000) and then p4 (4000).
        List<ProtectFile> page1 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.queryByTypePageSuspending(1, 2, 1, c));
        // Five images in pages of 2 leave only p1 on page 3.
        List<ProtectFile> page3 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.queryByTypePageSuspending(3, 2, 1, c));
        List<ProtectFile> videos = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.queryByTypeSuspending(2, c));
        // All types by delete time run v2, p5, p4; p3, v1, p2; p1, so page 2 of size 3 mixes
        // images with the 2500 video.
        List<ProtectFile> allPage2 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> dao.queryPageSuspending(2, 3, c));

        assertEquals(List.of("p5.jpg", "p4.jpg"), names(page1));
        assertEquals(List.of("p1.jpg"), names(page3));
        assertEquals(2, videos.size());
        assertEquals(List.of("p3.jpg", "v1.mp4", "p2.jpg"), names(allPage2));
        // The original path survives the round trip through the table.
        assertEquals("/sdcard/DCIM/p1.jpg", page3.get(0).getOriginalPath());
    }
}
