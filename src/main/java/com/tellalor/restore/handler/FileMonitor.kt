package com.tellalor.restore.handler

/** What a watcher of media files is told: a file appeared, or one went away. */
abstract class FileMonitor {
    abstract fun start()

    abstract fun onCheckNewFile(folderPath: String, fileName: String)

    /**
     * FolderWatcher always passes isDelete as true, for moved-out files as well as deleted ones.
     */
    abstract fun onFileDelete(folderPath: String, fileName: String, isDelete: Boolean)
}
