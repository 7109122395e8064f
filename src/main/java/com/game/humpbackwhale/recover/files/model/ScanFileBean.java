package com.game.humpbackwhale.recover.files.model;

import java.io.File;
import java.io.Serializable;

/**
 * One file a scan found: where it is, its name, extension (lower case, no dot), size, date, scan type
 * and whether it is a hidden or thumbnail copy.
 */
public class ScanFileBean implements Serializable {
    /**
     * Serializable so a found file can travel in an Intent or Bundle; every field must stay
     * serializable.
     */
    private String filePath;
    private String fileName;
    /**
     * Stays empty, not null, for beans made by the no-argument constructor until it is set.
     */
    private String fileExtension = "";
    private long fileSize;
    private long fileDate;
    private String fileType;
    private String fileParentName;
    private boolean hiddenCopy;

    public ScanFileBean() {
    }

    /**
     * Size and date are read once here and never refreshed; for a file already gone, File gives 0
     * for both.
     */
    public ScanFileBean(File file, String extension, String fileType, boolean hiddenCopy) {
        filePath = file.getAbsolutePath();
        fileName = file.getName();
        fileExtension = extension;
        fileSize = file.length();
        fileDate = file.lastModified();
        this.fileType = fileType;
        File parent = file.getParentFile();
        // A file at the filesystem root has no parent, so its parent name is empty.
        fileParentName = parent == null ? "" : parent.getName();
        this.hiddenCopy = hiddenCopy;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Last modification time, in ms since the epoch. */
    public long getFileDate() {
        return fileDate;
    }

    /** "photoType", "videoType", "audioType", "documentType" or "junkType". */
    public String getFileType() {
        return fileType;
    }

    public String getFileParentName() {
        return fileParentName;
    }

    /** Whether the scan found it in a hidden or thumbnail folder, or it is hidden itself. */
    public boolean isHiddenCopy() {
        return hiddenCopy;
    }
}
