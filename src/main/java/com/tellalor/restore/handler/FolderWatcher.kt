/*
 * Wraps a FileObserver on one folder and turns its raw events into the two FileMonitor callbacks,
 * passing the watched folder path together with the file's name.
 */
package com.tellalor.restore.handler

import android.os.FileObserver

/** Watches one folder: new or moved-in files go to onCheckNewFile, deleted or moved-out ones to onFileDelete. */
@Suppress("DEPRECATION")
class FolderWatcher(private val path: String, private val monitor: FileMonitor) : FileObserver(path, MASK) {

    companion object {
        /**
         * Both CREATE and CLOSE_WRITE count as new, so one freshly written file can reach
         * onCheckNewFile twice.
         */
        private const val NEW_FILE = CREATE or CLOSE_WRITE or MOVED_TO
        private const val GONE_FILE = DELETE or MOVED_FROM
        private const val MASK = NEW_FILE or GONE_FILE
    }

    fun startWatch() {
        startWatching()
    }

    override fun onEvent(event: Int, name: String?) {
        if (name == null) return
        // Masking with ALL_EVENTS drops flag bits that lie outside the event bits, such as the
        // directory flag.
        val kind = event and ALL_EVENTS
        // Removal is tested first, so an event carrying both kinds is reported as a delete, always
        // with isDelete true.
        if (kind and GONE_FILE != 0) {
            monitor.onFileDelete(path, name, true)
        } else if (kind and NEW_FILE != 0) {
            monitor.onCheckNewFile(path, name)
        }
    }
}
