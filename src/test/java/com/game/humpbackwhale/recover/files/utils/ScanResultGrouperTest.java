/*
 * Checks that ScanResultGrouper, built for one file type, ignores files of other types and returns
 * groups in a fixed order. That order is every accepted file first, then one group per parent
 * folder in first-seen order, then the hidden copies. getGroups is empty until a file arrives, and
 * clear empties the grouper without changing lists it already returned.
 */
package com.game.humpbackwhale.recover.files.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.humpbackwhale.recover.files.model.ScanFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScanResultGrouperTest {
    private static ScanFileBean bean(String path, String type, boolean hidden) {
        return new ScanFileBean(new File(path), "jpg", type, hidden);
    }

    private static String names(List<List<ScanFileBean>> groups) {
        List<List<String>> names = new ArrayList<>();
        for (List<ScanFileBean> group : groups) {
            List<String> row = new ArrayList<>();
            for (ScanFileBean file : group) {
                row.add(file.getFileName());
            }
            names.add(row);
        }
        return names.toString();
    }

    @Test
    public void allFirstThenOneGroupPerFolderThenHiddenCopiesLast() {
        ScanResultGrouper grouper = new ScanResultGrouper("photoType");
        assertTrue(grouper.getGroups().isEmpty());
        grouper.addFile(bean("/s/DCIM/a.jpg", "photoType", false));
        // Even with a single file all three groups exist, the hidden group being empty.
        assertEquals("[[a.jpg], [a.jpg], []]", names(grouper.getGroups()));
        grouper.addFile(bean("/s/Pictures/b.jpg", "photoType", false));
        grouper.addFile(bean("/s/DCIM/.thumbnails/t.jpg", "photoType", true));
        grouper.addFile(bean("/s/Movies/v.mp4", "videoType", false));
        grouper.addFile(bean("/s/DCIM/c.jpg", "photoType", false));
        List<List<ScanFileBean>> groups = grouper.getGroups();
        assertEquals("[[a.jpg, b.jpg, t.jpg, c.jpg], [a.jpg, c.jpg], [b.jpg], [t.jpg]]", names(groups));
        // A folder group's parent name is read from its files, here Pictures.
        assertEquals("Pictures", groups.get(2).get(0).getFileParentName());

        grouper.clear();
        assertTrue(grouper.getGroups().isEmpty());
        // The list returned before clear still holds its four files.
        assertEquals(4, groups.get(0).size());
    }
}
