/*
 * Creates four files through ScanTestSupport, opens DocumentScanActivity as a premium user, and
 * checks the document list's order, the detail fields of one entry, and that its recover action
 * starts recovery of that file.
 */
package com.game.humpbackwhale.recover.files.activity;

import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.clickRow;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.idleUntil;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.put;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.recover;
import static com.game.humpbackwhale.recover.files.activity.ScanTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.adapter.DocumentAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import billing.PremiumChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentScanActivityTest {
    @Before
    public void setUp() {
        // Resets the shared scan state, so files from another test don't show up in the list.
        ScanTestSupport.reset();
    }

    @Test
    public void documentsListNewestFirstAndTheDetailShowsTheFileAndRecovers() throws Exception {
        PremiumChecker.setPremium(true);
        File old = put("Download/old.pdf", 30);
        put("Documents/new.docx", 1);
        put("Download/mid.txt", 10);
        // The DCIM image is the file left out: the list is awaited at three entries, all of them
        // documents.
        put("DCIM/a.jpg", 1);
        DocumentScanActivity activity = Robolectric.buildActivity(DocumentScanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_documents);
        DocumentAdapter adapter = (DocumentAdapter) list.getAdapter();
        // The list fills asynchronously, so the test waits for all three entries.
        idleUntil(() -> adapter.getData().size() == 3);
        // The expected order follows put's second argument, 1, then 10, then 30.
        assertEquals("new.docx", adapter.getItem(0).getFileName());
        assertEquals("mid.txt", adapter.getItem(1).getFileName());
        assertEquals("old.pdf", adapter.getItem(2).getFileName());

        clickRow(activity, list, 2);
        assertEquals("old.pdf", text(activity, R.id.name_text));
        assertEquals(old.getAbsolutePath(), text(activity, R.id.path_text));
        // The date is formatted from the file's own lastModified with a fixed pattern and
        // Locale.US, so the comparison holds under any default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(old.lastModified()),
                text(activity, R.id.date_text));
        assertEquals(".02KB", text(activity, R.id.size_text));
        assertEquals("pdf", text(activity, R.id.type_text));

        activity.findViewById(R.id.extra_text).performClick();
        // recover checks the started intent for old.pdf.
        recover(shadowOf(activity).getNextStartedActivity(), "old.pdf");
    }
}
