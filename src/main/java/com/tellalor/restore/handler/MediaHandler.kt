/*
 * Finds media files on external storage and sends their paths in batches to a fixed set of worker
 * service processes, each limited by an open quota. start binds the first worker to learn that
 * quota, and its reply starts a folder walk that watches each folder holding media and streams
 * path batches into sendOpenData. Workers answer with the files they opened, which are kept in
 * protectFileInfos by original path, and with failed paths, which are sent again. When a tracked
 * file is deleted or missing, onFileDelete asks its worker for a copy, and the copy reply is saved
 * to the database and passed to the Listener. Worker replies arrive on the main looper in
 * ClientHandler, and all other work runs in coroutines on the default dispatcher.
 */
package com.tellalor.restore.handler

import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.provider.MediaStore
import app.protect.ProtectFileDao
import com.tencent.mmkv.MMKV
import com.tellalor.restore.handler.filedata.ProtectFileInfo
import com.tellalor.restore.room.MediaRestoreDB
import entity.ProtectFile
import w5.FileTypeUtils
import io.IoUtils
import w5.StorageUtils
import w5.UriUtils
import datetime.DateFormatter
import java.io.File
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every launch here uses this instance's own scope on Dispatchers.Default, so watcher and observer
 * callbacks return at once and the work runs off the main thread.
 */
class MediaHandler(context: Context) : FileMonitor(), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    companion object {
        const val TAG = "MediaHandler"

        /**
         * Called only through the lazy dao, so the database is first opened when the first copy is
         * saved.
         */
        private fun createDao(context: Context): ProtectFileDao {
            return MediaRestoreDB.getInstance(context).protectFileDao()
        }

    }

    /**
     * Receives worker replies through messenger on the main looper. Each reply type updates shared
     * state and hands any slow work to a coroutine on the owner.
     */
    class ClientHandler(private val mediaHandler: MediaHandler) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                200 -> {
                    // The first worker's limit becomes the quota for any worker that has not
                    // reported its own, and is 800 if the key is absent. The walk starts only
                    // after this is set, because with the initial -1 sendOpenData skips every
                    // worker.
                    mediaHandler.defaultOpenLimit = msg.data.getLong(
                        "key_process_res_limit_count",
                        800L
                    )
                    mediaHandler.startListenFiles()
                }

                201 -> {
                    handleOpenFileMsg(msg)
                }

                202 -> {
                    handleCopyReplyMsg(msg)
                }

            }
        }

        /**
         * A reply with no ProtectFileInfo is dropped, and a missing delete time falls back to the
         * time the reply is handled.
         */
        private fun handleCopyReplyMsg(msg: Message) {
            val data = msg.data
            // A Bundle that crossed processes needs the app's class loader set before a Parcelable
            // of an app class can be read from it.
            data.classLoader = ProtectFileInfo::class.java.classLoader
            val protectFileInfo: ProtectFileInfo =
                data.getParcelable("key_reply_copy_protect_file") ?: return
            val isDelete = data.getBoolean("key_copy_is_delete")
            val deleteTime = data.getLong("key_copy_delete_time", System.currentTimeMillis())
            mediaHandler.handleSuccessCopyFile(protectFileInfo, deleteTime, isDelete)
        }

        /**
         * arg1 echoes the index put in the request by sendOpenData, so the pid, quota and opened
         * files in the reply are tied to the same worker slot.
         */
        private fun handleOpenFileMsg(msg: Message) {
            val processIndex = msg.arg1
            val data = msg.data
            data.classLoader = ProtectFileInfo::class.java.classLoader
            val workPid = data.getInt("key_work_pid", -1)
            val resLimitCount = data.getLong("key_process_res_limit_count", -1L)
            val pServiceConnection = mediaHandler.serviceConnections[processIndex]
            if (pServiceConnection != null) {
                if (workPid != -1) {
                    // The pid is kept so that reStartService can kill the process, and -1 means
                    // the reply did not carry one.
                    pServiceConnection.pid = workPid
                }
                if (resLimitCount != -1L) {
                    // The worker's own count replaces the local decrement made by sendOpenData, so
                    // the quota follows what the worker reports.
                    pServiceConnection.resLimitCount = resLimitCount
                }
            }
            val openFiles = data.getParcelableArrayList<ProtectFileInfo>("key_reply_open_files")
            if (!openFiles.isNullOrEmpty()) {
                for (openFile in openFiles) {
                    // A later reply for the same path replaces the entry, including the worker
                    // index that onFileDelete and reStartService use for it.
                    mediaHandler.protectFileInfos[openFile.originalFilePath] = openFile
                }
            }
            val failFiles = data.getStringArrayList("key_reply_fail_files")
            if (!failFiles.isNullOrEmpty()) {
                // sendOpenData may wait on openMutex, so it is launched rather than run on the
                // main thread, and failed paths may go to any worker that still has quota.
                mediaHandler.launch {
                    mediaHandler.sendOpenData(failFiles)
                }
            }
        }
    }

    private val config = ProcessConfig()

    /**
     * -1 means no worker has reported a limit yet, and start uses it to decide whether to bind
     * worker 0 first.
     */
    private var defaultOpenLimit = -1L

    /**
     * Compared against the whole trimmed, lower-cased folder name in isExcludedFolder.
     */
    private val exclusionFolderArray = arrayOf("cache", "temp", "tmp", "log", "logs")

    /**
     * One slot per worker, indexed the same way as config.serviceClass in sendOpenData. A null
     * slot means that worker is not bound.
     */
    private val serviceConnections = arrayOfNulls<ProcessConnection>(config.processCount)
    /**
     * Put in replyTo of outgoing requests, so workers answer to ClientHandler.
     */
    private val messenger = Messenger(ClientHandler(this))

    // 缓存正在监听的目录对象
    private val folderWatchers = ConcurrentHashMap<String, FolderWatcher>()

    /**
     * Written on the main looper by ClientHandler and read or removed in coroutines, so it must be
     * a concurrent map.
     */
    private val protectFileInfos = ConcurrentHashMap<String, ProtectFileInfo>()

    private val dao by lazy { createDao(context) }
    /**
     * Guards changes to serviceConnections in sendOpenData and reStartService. sendOpenData takes
     * openMutex before this one, and reStartService takes only this one, so the two locks are
     * never waited on in opposite order.
     */
    private val mutex = Mutex()
    private val openMutex = Mutex()

    // The observer of the last scan; a new scan replaces it.
    private var mediaObserver: ContentObserver? = null
    /**
     * Batch size for the walk and for reStartService, and sendOpenData may split a batch further
     * by quota.
     */
    private val MAX_PROTECT_FILE_COUNT_PER_COPY = 300

    /**
     * Taken once at construction, and scanMediaUri rechecks only MediaStore rows added or modified
     * after it.
     */
    private var scanStartTime = DateFormatter.currentTime()

    /**
     * Bindings and content observers use the application context, so they do not hold the Context
     * given to the constructor.
     */
    private val appContext: Context = context.applicationContext

    /**
     * sampleFirstScan opens an MMKV instance, which needs this to have run first.
     */
    init {
        // 初始化MMKV
        MMKV.initialize(appContext)
    }


    /**
     * Both callbacks are called from coroutines on the default dispatcher, not the main thread.
     */
    interface Listener {
        fun onFileProtected(file: ProtectFile)

        fun onScanFinished()
    }

    private var started = false
    /**
     * Becomes true in start only once storage permission is present, and only this class can set
     * it.
     */
    var isStarted: Boolean
        get() = started

        private set(value) {
            started = value
        }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Hidden folders and the listed names are skipped, so " Logs" trims and lower-cases to "logs"
     * and is excluded.
     */
    private fun isExcludedFolder(file: File): Boolean {
        val name = file.name.trim().lowercase(Locale.ENGLISH)
        if (name.startsWith(".")) {
            return true
        }
        for (exclusion in exclusionFolderArray) {
            // The whole name must match, so names such as "catalog" or "blogs" are scanned.
            if (exclusion == name) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true when root is, or somewhere contains, a media file, so watchers are added
     * bottom-up. For /sdcard/DCIM/Camera/a.jpg, Camera, DCIM and /sdcard are each watched once.
     * Excluded folders and folders whose listing fails return false, so they are not watched and
     * their files are not reported.
     */
    private fun walkFiles(root: File?, onMediaFile: (File) -> Unit): Boolean {
        if (root != null && root.exists()) {
            if (root.isDirectory) {
                if (isExcludedFolder(root)) {
                    return false
                }
                val children = root.listFiles() ?: return false
                var hasMediaFile = false
                for (child in children) {
                    if (walkFiles(child, onMediaFile)) {
                        hasMediaFile = true
                    }
                }
                val path = root.absolutePath
                if (hasMediaFile && !folderWatchers.containsKey(path)) {
                    val mFileObserver = FolderWatcher(path, this)
                    folderWatchers[path] = mFileObserver
                    mFileObserver.startWatch()
                }
                // Media in a subfolder counts for the parents too, so they are watched as well.
                return hasMediaFile
            } else if (isMediaFile(root)) {
                onMediaFile(root)
                return true
            }
        }
        return false
    }

    /**
     * The walk runs inside the callbackFlow producer and pushes batches as it goes, while collect
     * sends each one. onCompletion runs when the flow ends, even after an error in the walk, so
     * observers are registered and the listener is told in both cases.
     */
    fun startListenFiles() {
        launch(Dispatchers.Default) {
            callbackFlow {
                val openList = arrayListOf<String>()
                walkFiles(Environment.getExternalStorageDirectory()) { file ->
                    openList.add(file.absolutePath)
                    if (openList.size >= MAX_PROTECT_FILE_COUNT_PER_COPY) {
                        // A copy is sent because openList is cleared and reused here, and
                        // sendOpenData removes entries from the list it gets.
                        trySend(ArrayList(openList))
                        openList.clear()
                    }
                }
                if (openList.isNotEmpty()) {
                    // The final partial batch is sent without a copy because the walk is done with
                    // this list.
                    trySend(openList)
                }
                // Closing the channel lets collect end once the buffer drains, and the awaitClose
                // that callbackFlow requires then returns at once.
                close()
                awaitClose { }
            }.buffer(Channel.UNLIMITED).onCompletion { // no batch is refused while the walk outruns sendOpenData
                registerContentObservers()
                listener?.onScanFinished()
                sampleFirstScan()
            }.catch { e: Throwable ->
                e.printStackTrace()
            }.collect {
                sendOpenData(it)
            }
        }
    }

    /**
     * Runs only once across processes, using a multi-process MMKV flag. It picks random tracked
     * DCIM paths and asks their workers for copies with isDelete false, so the rows are saved but
     * the entries stay tracked and the listener is not told.
     */
    private fun sampleFirstScan() {
        val kv = MMKV.mmkvWithID("scan_config", MMKV.MULTI_PROCESS_MODE)
        if (!kv.decodeBool("first_scan", true)) {
            return
        }
        // The flag is cleared before sampling, so a run that finds no DCIM files still counts as
        // the first.
        kv.encode("first_scan", false)
        val random = Random()
        // 3-6个文件
        val deleteFileCount = 3 + random.nextInt(4)
        val dcim = Environment.DIRECTORY_DCIM
        // Matches any tracked path that contains the DCIM folder name anywhere in it.
        val list = protectFileInfos.filter { it.key.contains(dcim) }.toList()
        val maxIndex = list.size
        if (maxIndex == 0) {
            return
        }
        val deleteFileList = arrayListOf<String>()
        // The draw at index 0 is discarded and repeats are skipped. With deleteFileCount 5, five
        // draws are used, giving at most five copies, and fewer when draws repeat or the list is
        // short.
        for (index in 0..deleteFileCount) {
            val delete = list[random.nextInt(maxIndex)]
            val path = delete.first
            if (index == 0 || deleteFileList.contains(path)) {
                continue
            }
            deleteFileList.add(path)
            val file = File(path)
            val parent = file.parent
            if (parent == null) {
                continue
            }
            onFileDelete(parent, file.name, false)
        }
    }

    /**
     * Stops and unbinds one worker, kills its process if its pid is known, and clears its slot.
     * Then it sends the worker's tracked files again, so sendOpenData finds the empty slot and
     * binds a fresh connection.
     */
    fun reStartService(processIndex: Int) {
        launch {
            try {
                appContext.stopService(Intent(appContext, config.serviceClassAt(processIndex)))
            } catch (e: Exception) {
                // A failure to stop the service is only logged, and the restart goes on to unbind.
                e.printStackTrace()
            }
            mutex.withLock {
                try {
                    val processConnection = serviceConnections[processIndex]
                    if (processConnection != null) {
                        appContext.unbindService(processConnection.connection)
                        // A pid of 0 means the worker never reported one.
                        if (processConnection.pid != 0) {
                            android.os.Process.killProcess(processConnection.pid)
                        }
                    }
                    serviceConnections[processIndex] = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val resOpenList = arrayListOf<String>()
            for ((_, value) in protectFileInfos) {
                if (value.processIndex != processIndex) {
                    continue
                }
                val file = File(value.originalFilePath)
                // Files that are gone or now empty fail isMediaFile and are not sent again, though
                // their entries stay in the map.
                if (isMediaFile(file)) {
                    resOpenList.add(value.originalFilePath)
                }
                // Checked after each entry so that no batch exceeds the limit.
                if (resOpenList.size >= MAX_PROTECT_FILE_COUNT_PER_COPY) {
                    sendOpenData(ArrayList(resOpenList))
                    resOpenList.clear()
                }
            }
            if (resOpenList.isNotEmpty()) {
                sendOpenData(resOpenList)
            }
        }
    }

    /**
     * Without storage permission nothing starts. With no known limit, worker 0 is bound first with
     * a request whose reply sets the limit and starts the walk. Otherwise the walk starts at once.
     */
    override fun start() {
        if (!StorageUtils.hasStoragePermission()) return
        isStarted = true
        if (defaultOpenLimit == -1L) {
            val bundle = Bundle()
            val message = Message.obtain(null, 100).apply {
                replyTo = messenger
                setData(bundle)
            }
            val serviceConnection = ProcessConnection(0, message, this)
            serviceConnections[0] = serviceConnection
            val intent = Intent(appContext, config.serviceClassAt(0))
            appContext.bindService(intent, serviceConnection.connection, Context.BIND_AUTO_CREATE)

        } else {
            startListenFiles()
        }
    }

    /**
     * Directories, hidden names and empty files are rejected before the MIME check. A file that
     * has been deleted reports length 0, so it is rejected too.
     */
    private fun isMediaFile(file: File): Boolean {
        if (file.isDirectory) {
            return false
        }
        if (file.name.startsWith(".")) {
            return false
        }
        if (file.length() <= 0) {
            return false
        }
        // Check if the file extension matches media types

        val mimeType = FileTypeUtils.getMimeType(file.absolutePath)
        return FileTypeUtils.isImageType(mimeType) || FileTypeUtils.isVideoType(mimeType) || FileTypeUtils.isAudioType(
            mimeType
        )
    }

    /**
     * Called by folder watchers and by scanMediaUri, and it sends one new media path on its own.
     */
    override fun onCheckNewFile(folderPath: String, fileName: String) {
        launch {
            val file = File(folderPath, fileName)
            if (!isMediaFile(file)) {
                return@launch
            }
            val protectFileInfo = protectFileInfos[file.absolutePath]
            // A file already opened by a worker is not sent again.
            if (protectFileInfo != null) {
                return@launch
            }
            val openList = mutableListOf<String>(file.absolutePath)
            sendOpenData(openList)
        }
    }

    /**
     * The key is rebuilt as folder, separator and name, so it only matches entries whose
     * originalFilePath has that exact form. Entries with a zero size are skipped. If the owning
     * worker's slot is empty, the copy request is not sent.
     */
    override fun onFileDelete(folderPath: String, fileName: String, isDelete: Boolean) {
        launch {
            val info = protectFileInfos[folderPath + File.separatorChar + fileName] ?: return@launch
            val fileSize = info.fileSize
            if (fileSize == 0L) {
                return@launch
            }
            val bundle = Bundle()
            bundle.putString("key_copy_file_name", fileName)
            bundle.putString("key_copy_folder_path", folderPath)
            bundle.putBoolean("key_copy_is_delete", isDelete)
            bundle.putLong("key_copy_file_size", fileSize)
            val message = Message.obtain(null, 102).apply {
                setData(bundle)
            }
            serviceConnections[info.processIndex]?.send(message)
        }
    }

    /**
     * The MIME type and file type come from the protected copy's path. The row is saved in every
     * case, but only a real deletion drops the path from tracking and notifies the listener.
     */
    private fun handleSuccessCopyFile(protectFileInfo: ProtectFileInfo, deleteTime: Long, isDelete: Boolean) {
        launch {
            val originalPath = protectFileInfo.originalFilePath
            val mimeType = FileTypeUtils.getMimeType(protectFileInfo.protectFilePath)
            val fileType = FileTypeUtils.getFileType(mimeType)
            val protectFile = ProtectFile().apply {
                this.deleteTime = deleteTime
                this.fileName = protectFileInfo.fileName
                this.fileSize = protectFileInfo.fileSize
                this.protectPath = protectFileInfo.protectFilePath
                this.originalPath = protectFileInfo.originalFilePath
                this.mimeType = mimeType
                this.fileType = fileType
                this.isRecovered = false
            }
            // Runs on a default-dispatcher thread, so the blocking insert does not hold the main
            // looper.
            protectFile.id = dao.insertEntityBlocking(protectFile)
            if (isDelete) {
                // Once removed, a new file created at the same path passes the check in
                // onCheckNewFile and is sent again.
                protectFileInfos.remove(originalPath)
                listener?.onFileProtected(protectFile)
            }
        }
    }

    // Callers run at once on the default dispatcher; one at a time keeps each worker's quota whole.
    private suspend fun sendOpenData(openList: MutableList<String>) { openMutex.withLock {
        // Fills workers in order up to each one's remaining quota, taking paths out of openList as
        // it goes. With a limit of 800, worker 0 at 100 left and 300 paths, 100 go to worker 0 and
        // 200 to worker 1. Paths left after every quota is used stay in openList and are not sent.
        val processList = config.serviceClass
        for (i in processList.indices) {
            val serviceClass = processList[i]
            val serviceConnection = serviceConnections[i]
            // A slot's own count wins over the default, unless the slot has none or its count is
            // still -1.
            var openRemainCount = defaultOpenLimit
            serviceConnection?.let {
                val serviceLimit = it.resLimitCount
                if (serviceLimit != -1L) {
                    openRemainCount = serviceLimit
                }
            }
            // A worker with no quota left, or no known quota, is skipped.
            if (openRemainCount <= 0L) {
                continue
            }
            val realOpensList = arrayListOf<String>()
            val iterator = openList.iterator()
            while (iterator.hasNext()) {
                val file = iterator.next()
                realOpensList.add(file)
                iterator.remove()
                openRemainCount--
                serviceConnection?.resLimitCount = openRemainCount
                if (openRemainCount == 0L) {
                    break
                }
            }
            if (realOpensList.isNotEmpty()) {
                mutex.withLock {
                    // The slot is read again under the lock, because reStartService may have
                    // cleared it since the loop began.
                    val currentConnection = serviceConnections[i]
                    val bundle = Bundle().apply {
                        putStringArrayList("key_open_files", realOpensList)
                    }
                    val message = Message.obtain(null, 101).apply {
                        // Set to the worker index so the reply in handleOpenFileMsg updates the
                        // right slot.
                        arg1 = i
                        replyTo = messenger
                        setData(bundle)
                    }
                    // When no connection exists, the batch request is given to a new
                    // ProcessConnection that is then bound, instead of being sent directly.
                    if (currentConnection == null) {
                        val newServiceConnection = ProcessConnection(i, message, this)
                        serviceConnections[i] = newServiceConnection
                        val intent = Intent(appContext, serviceClass)
                        appContext.bindService(intent, newServiceConnection.connection, Context.BIND_AUTO_CREATE)
                    } else {
                        currentConnection.send(message)
                    }
                }
            }
            if (openList.isEmpty()) {
                return
            }
        }
    } }

    /**
     * Registers a single observer and replaces the one from any earlier scan, so repeated scans do
     * not stack callbacks. Each change rechecks the changed URI and then looks for tracked files
     * that have disappeared.
     */
    private fun registerContentObservers() {
        val handler = Handler(Looper.getMainLooper())
        val contentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?, flags: Int) {
                launch {
                    val contentUri = UriUtils.toContentUri(uri.toString())
                    if (contentUri != null) {
                        scanMediaUri(contentUri)
                    }
                    checkMissingFiles()
                }
            }
        }
        mediaObserver?.let { appContext.contentResolver.unregisterContentObserver(it) }
        mediaObserver = contentObserver
        // The Files collection URIs are observed only above Android P, while the image, video and
        // audio URIs are observed on every version.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            appContext.contentResolver.registerContentObserver(MediaStore.Files.getContentUri("external"), true, contentObserver)
            appContext.contentResolver.registerContentObserver(MediaStore.Files.getContentUri("internal"), true, contentObserver)
        }
        appContext.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
        appContext.contentResolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, contentObserver)
        appContext.contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
        appContext.contentResolver.registerContentObserver(MediaStore.Video.Media.INTERNAL_CONTENT_URI, true, contentObserver)
        appContext.contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, contentObserver)
        appContext.contentResolver.registerContentObserver(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, true, contentObserver)
    }

    /**
     * Finds tracked paths that no longer exist and requests a copy marked as a deletion. This also
     * catches deletions that no folder watcher reported.
     */
    private fun checkMissingFiles() {
        for ((key, _) in protectFileInfos) {
            val file = File(key)
            val parent = file.parent
            if (!file.exists() && parent != null) {
                onFileDelete(parent, file.name, true)
            }
        }
    }

    /**
     * Each matching row's path goes through onCheckNewFile, which filters out non-media and
     * already tracked files. Query errors are logged, and the cursor is closed in every case.
     */
    private fun scanMediaUri(uri: Uri) {
        val cols = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
        )
        // Rows count as new if either their added or modified time is later than scanStartTime.
        val selection =
            "(${MediaStore.Files.FileColumns.DATE_ADDED}>$scanStartTime or ${MediaStore.Files.FileColumns.DATE_MODIFIED}>$scanStartTime)"
        var cursor: Cursor? = null
        try {
            cursor = appContext.contentResolver.query(uri, cols, selection, null, null)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getColumnIndex(cols[0]).let {
                        if (it != -1)
                            cursor.getLong(it)
                        else null
                    }
                    val pathIndex = cursor.getColumnIndex(cols[1])
                    if (pathIndex != -1) {
                        // The path comes from the DATA column, and a row without a usable parent
                        // folder is skipped.
                        val path = cursor.getString(pathIndex)
                        val file = File(path)
                        val p = file.parent
                        if (p != null) {
                            onCheckNewFile(p, file.name)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            IoUtils.closeQuietly(cursor)
        }
    }

}
