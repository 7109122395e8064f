package com.game.humpbackwhale.recover.files.utils;

import com.game.humpbackwhale.recover.files.model.ScanFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sorts the found files of one type into groups: first every file, then one group per parent folder
 * in the order the folders were first seen, last the hidden and thumbnail copies. Once a file is in,
 * the first and last groups are always there (the last may be empty), so the screens can give those
 * two positions their fixed titles and name the others by their folder.
 */
public class ScanResultGrouper {
    private final String fileType;
    private List<ScanFileBean> all = new ArrayList<>();
    private Map<String, List<ScanFileBean>> folders = new LinkedHashMap<>();
    private List<ScanFileBean> hidden = new ArrayList<>();

    public ScanResultGrouper(String fileType) {
        this.fileType = fileType;
    }

    /** Adds a file of this grouper's type; files of other types (or null) are left out. */
    public void addFile(ScanFileBean file) {
        // A null file or one of another type is dropped before anything else, so it appears in no
        // group, not even the first.
        if (file == null || !fileType.equals(file.getFileType())) {
            return;
        }
        // Every accepted file goes into the first group, hidden copies included, so that group's
        // size is this type's total count.
        all.add(file);
        if (file.isHiddenCopy()) {
            hidden.add(file);
            return;
        }
        // getParent is null for a path with no folder part; all such files share the null key,
        // which LinkedHashMap allows.
        String folder = new File(file.getFilePath()).getParent();
        List<ScanFileBean> group = folders.get(folder);
        if (group == null) {
            group = new ArrayList<>();
            folders.put(folder, group);
        }
        group.add(file);
    }

    /** The groups as they stand: a new outer list over the grouper's own (live) group lists. */
    public List<List<ScanFileBean>> getGroups() {
        List<List<ScanFileBean>> groups = new ArrayList<>();
        // With no files there are no groups at all; the fixed first and last positions exist only
        // once a file was added.
        if (all.isEmpty()) {
            return groups;
        }
        groups.add(all);
        groups.addAll(folders.values());
        groups.add(hidden);
        return groups;
    }

    /** Starts over with new group lists; lists handed out before keep their files. */
    public void clear() {
        all = new ArrayList<>();
        folders = new LinkedHashMap<>();
        hidden = new ArrayList<>();
    }
}
