package com.tellalor.restore.handler.filedata;

import android.os.Parcel;
import android.os.Parcelable;

/** A media file a worker process holds open, or the copy it made of it; it crosses processes. */
public class ProtectFileInfo implements Parcelable {
    private final String originalFilePath;
    private final String protectFilePath;
    private final String fileName;
    /**
     * Bytes: read at open time for a held file, the bytes written for a copy.
     */
    private final long fileSize;
    private final int processIndex;

    public ProtectFileInfo(String originalFilePath, String protectFilePath, String fileName, long fileSize,
            int processIndex) {
        this.originalFilePath = originalFilePath;
        this.protectFilePath = protectFilePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.processIndex = processIndex;
    }

    public String getOriginalFilePath() {
        return originalFilePath;
    }

    /** The copy in the .protect folder; null while the file is only held open. */
    public String getProtectFilePath() {
        return protectFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** The index of the worker process that holds the file. */
    public int getProcessIndex() {
        return processIndex;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in constructor order and read back in that order; reordering one side
        // alone swaps fields between processes.
        dest.writeString(originalFilePath);
        dest.writeString(protectFilePath);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeInt(processIndex);
    }

    public static final Creator<ProtectFileInfo> CREATOR = new Creator<ProtectFileInfo>() {
        @Override
        public ProtectFileInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order.
            return new ProtectFileInfo(in.readString(), in.readString(), in.readString(), in.readLong(), in.readInt());
        }

        @Override
        public ProtectFileInfo[] newArray(int size) {
            return new ProtectFileInfo[size];
        }
    };
}
