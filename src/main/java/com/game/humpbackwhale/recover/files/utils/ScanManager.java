package com.game.humpbackwhale.recover.files.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;

import com.blankj.utilcode.util.PathUtils;
import com.game.humpbackwhale.recover.files.model.ScanFileBean;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Walks a storage folder on its own thread for the files of one scan type and reports them to its
 * listeners. One scan of the registered listeners runs at a time; a new one replaces it.
 *
 * <p>Rules: a file's depth is the number of folders between the root and it. A scan limit above 0
 * finds files up to that depth; 0 has no limit. The photo stages use 150 (quick), 300 (thumbnails),
 * 0 (deep) and 100 (thumb-low); the quick stage 150 skips hidden entries (a leading ".") and
 * thumbnail folders, every other limit finds hidden and thumbnail copies too.
 */
public class ScanManager {
    /**
     * Each extension maps to one type; one listed under two types keeps the type added last.
     */
    private static final Map<String, String> TYPE_OF_EXTENSION = new HashMap<>();
    private static final int QUICK_LIMIT = 150;
    private static ScanManager instance;

    static {
        addType("photoType", "jpg jpeg png gif bmp webp heic heif");
        addType("videoType", "mp4 3gp mkv avi mov webm flv wmv m4v mpg mpeg");
        addType("audioType", "mp3 wav aac m4a ogg flac amr opus wma mid");
        addType("documentType", "pdf doc docx xls xlsx ppt pptx txt rtf csv odt ods odp");
        addType("junkType", "apk log tmp temp bak");
    }

    /**
     * Copy-on-write because the scan thread walks this list while the main thread adds and removes
     * listeners.
     */
    private final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One selection for the whole app, since ScanManager is a singleton; clearSelection resets it.
     */
    private final SparseBooleanArray selected = new SparseBooleanArray();
    private int scanLimit;
    private Scan current;

    public static synchronized ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager();
        }
        return instance;
    }

    private static void addType(String type, String extensions) {
        for (String extension : extensions.split(" ")) {
            TYPE_OF_EXTENSION.put(extension, type);
        }
    }

    /** The scan type of a file extension (no dot), or null if no scan looks for it. */
    public static String typeOf(String extension) {
        return TYPE_OF_EXTENSION.get(extension.toLowerCase(Locale.ROOT));
    }

    public void addListener(ScanListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScanListener listener) {
        listeners.remove(listener);
    }

    /** The depth limit of the next {@link #startScan(String, String)}: 0, 100, 150 or 300. */
    public void setScanLimit(int limit) {
        // A scan already running keeps the limit it started with.
        scanLimit = limit;
    }

    /** Scans root for type ("photoType", "videoType", "audioType", "documentType", "allType", "junkType"). */
    public void startScan(String root, String type) {
        // Every scan gets this same listener list, so a listener added later also hears a scan
        // already running.
        start(new Scan(root, type, scanLimit, 0, listeners));
    }

    /** Scans root for the files of type modified within windowMs before nowMs, at any depth. */
    public void startScan(String root, String type, long windowMs, long nowMs) {
        start(new Scan(root, type, 0, nowMs - windowMs, listeners));
    }

    /** Registers listener and scans the whole storage root for type. */
    public void startScan(String type, ScanListener listener) {
        // Added first so the new listener hears the scan from its first file.
        addListener(listener);
        start(new Scan(PathUtils.getExternalStoragePath(), type, 0, 0, listeners));
    }

    /** Reports every file under dir to listener alone, beside any running scan. */
    public void scanDirectory(String dir, ScanListener listener) {
        // Not the current scan: stopScan, release and later scans never stop it; type null reports
        // every file.
        new Thread(new Scan(dir, null, 0, 0, Collections.singletonList(listener)), "ScanManager").start();
    }

    private synchronized void start(Scan scan) {
        if (current != null) {
            // The old scan's thread runs on until it next checks the flag, but it sends nothing
            // more, not even onScanFinished.
            current.dropped = true;
        }
        current = scan;
        new Thread(scan, "ScanManager").start();
    }

    /** Stops the running scan; its listeners still get onScanFinished with the count so far. */
    public synchronized void stopScan() {
        if (current != null) {
            current.stopped = true;
        }
    }

    /** Stops the running scan and drops every listener, so nothing more is reported. */
    public synchronized void release() {
        // The shared list is emptied, so the running scan has no listeners left.
        listeners.clear();
        if (current != null) {
            current.dropped = true;
        }
    }

    public SparseBooleanArray getSelectedPositions() {
        return selected;
    }

    public void clearSelection() {
        selected.clear();
    }

    private interface Event {
        void send(ScanListener listener);
    }

    private static final class Scan implements Runnable {
        final String root;
        final String type;
        final int limit;
        final long since;
        final List<ScanListener> targets;
        final Handler main = new Handler(Looper.getMainLooper());
        final AtomicBoolean countQueued = new AtomicBoolean();
        final AtomicBoolean pathQueued = new AtomicBoolean();
        volatile boolean stopped;
        volatile boolean dropped;
        volatile int count;
        volatile String path;

        Scan(String root, String type, int limit, long since, List<ScanListener> targets) {
            this.root = root;
            this.type = type;
            this.limit = limit;
            this.since = since;
            this.targets = targets;
        }

        @Override
        public void run() {
            File dir = root == null ? null : new File(root);
            try {
                // A root that is unreadable or not a folder yields onScanError and then
                // onScanFinished with 0.
                if (dir == null || dir.listFiles() == null) {
                    throw new IllegalStateException("Cannot read " + root);
                }
                walk(dir, 0, false);
            } catch (RuntimeException e) {
                // String.valueOf turns a missing message into "null" instead of failing.
                post(l -> l.onScanError(String.valueOf(e.getMessage())));
            }
            // Sent after a stop or an error too; only a dropped scan stays silent.
            post(l -> l.onScanFinished(count));
        }

        private void walk(File dir, int depth, boolean hidden) {
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (stopped || dropped) {
                    return;
                }
                String name = child.getName();
                // Hidden passes down, so everything under a hidden or thumbnails folder counts as
                // a hidden copy; a file named thumbnails does not count.
                boolean hiddenChild = hidden || name.startsWith(".")
                        || (child.isDirectory() && name.equalsIgnoreCase("thumbnails"));
                // The quick stage skips hidden entries entirely, folders together with their
                // contents.
                if (hiddenChild && limit == QUICK_LIMIT) {
                    continue;
                }
                if (child.isDirectory()) {
                    // Files directly in dir have this depth; with limit 1, the root and its direct
                    // subfolders are read.
                    if (limit == 0 || depth < limit) {
                        walk(child, depth + 1, hiddenChild);
                    }
                } else {
                    check(child, hiddenChild);
                }
            }
        }

        private void check(File file, boolean hidden) {
            // The posted event reads this field when it runs, so the path shown is the latest one
            // checked.
            path = file.getAbsolutePath();
            queue(pathQueued, l -> l.onFileChanged(path));
            String name = file.getName();
            // A name with no dot gives the whole name as its extension, so a file named just "log"
            // counts as junk.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String fileType = typeOf(extension);
            boolean wanted = type == null || type.equals(fileType)
                    || (type.equals("allType") && fileType != null && !fileType.equals("junkType"));
            // since 0 lets every file through; otherwise only files modified at or after since
            // count.
            if (!wanted || file.lastModified() < since) {
                return;
            }
            ScanFileBean bean = new ScanFileBean(file, extension, fileType == null ? "" : fileType, hidden);
            // Only the scan thread writes count, so the volatile increment needs no lock.
            count++;
            // onFileFound runs here on the scan thread, before the progress event for the same
            // file.
            for (ScanListener listener : targets) {
                if (!dropped) {
                    listener.onFileFound(bean);
                }
            }
            queue(countQueued, l -> l.onProgress(count));
        }

        /** Posts event unless one of its kind is already waiting; it sends the latest value. */
        private void queue(AtomicBoolean queued, Event event) {
            // At most one event of each kind waits on the main looper; the flag is cleared before
            // sending, so a change during sending posts again.
            if (queued.compareAndSet(false, true)) {
                main.post(() -> {
                    queued.set(false);
                    send(event);
                });
            }
        }

        private void post(Event event) {
            main.post(() -> send(event));
        }

        private void send(Event event) {
            for (ScanListener listener : targets) {
                // Checked for each listener, so a scan dropped in the middle of delivery stops at
                // once.
                if (!dropped) {
                    event.send(listener);
                }
            }
        }
    }

    /**
     * What a scan reports. onFileFound comes on the scan's thread, so a listener may slow the scan
     * and must move to the main thread for views; the other events come on the main looper, after
     * the files found before them.
     */
    public interface ScanListener {
        default void onFileFound(ScanFileBean file) {
        }

        /** The number of files found so far. */
        default void onProgress(int count) {
        }

        /** The path of the file being looked at. */
        default void onFileChanged(String path) {
        }

        default void onScanFinished(int total) {
        }

        default void onScanError(String error) {
        }
    }

    /** Told when the number of selected files changes. */
    public interface ProgressListener {
        void updateFoundCount(boolean visible, int count);
    }
}
