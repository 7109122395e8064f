/*
 * Runs the message protocol on a private HandlerThread, keeping file work off the service's main
 * thread, and answers whichever client last sent a replyTo. The shared state is openFiles, which
 * maps a path to its open stream: open requests fill it up to OPEN_LIMIT, copy requests read from
 * it, and a copy marked as deleted, or onDestroy, removes entries.
 */
package com.tellalor.restore.handler

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.Process
import android.os.RemoteException
import com.tellalor.restore.handler.filedata.ProtectFileInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * A worker, bound by MediaHandler, that holds media files open so that a deleted one can still be
 * read, and copies it into the app's `.protect` folder. Messages: 100 → 200 (open limit),
 * 101 open files → 201, 102 copy a file → 202. Each subclass runs in its own process.
 */
open class ProtectWorkerService : Service() {
    /**
     * The classes are identical, but each one is a separate component to bind, and ProcessConfig
     * lists them by index.
     */
    class Worker0 : ProtectWorkerService()
    class Worker1 : ProtectWorkerService()
    class Worker2 : ProtectWorkerService()

    companion object {
        /** Files one process holds open, below the usual limit of 1024 descriptors. */
        const val OPEN_LIMIT = 800L
    }

    /**
     * Keyed by full path; it is touched only on the handler thread and in onDestroy.
     */
    private val openFiles = HashMap<String, FileInputStream>()
    private var client: Messenger? = null
    private var processIndex = 0
    private lateinit var thread: HandlerThread
    private lateinit var messenger: Messenger

    override fun onCreate() {
        super.onCreate()
        thread = HandlerThread("protect-worker").apply { start() }
        messenger = Messenger(object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                // Any message with a replyTo replaces the reply target, so every later reply goes
                // to the latest client.
                msg.replyTo?.let { client = it }
                when (msg.what) {
                    100 -> reply(Message.obtain(null, 200).apply { data = limitBundle() })
                    101 -> openFiles(msg)
                    102 -> copyFile(msg.data)
                }
            }
        })
    }

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    override fun onDestroy() {
        thread.quit()
        openFiles.values.forEach { it.close() }
        openFiles.clear()
        super.onDestroy()
    }

    /**
     * The remaining room, for example 800 minus 250 held gives 550; it is sent with both the 200
     * and the 201 replies.
     */
    private fun limitBundle() = Bundle().apply { putLong("key_process_res_limit_count", OPEN_LIMIT - openFiles.size) }

    private fun reply(message: Message) {
        try {
            client?.send(message)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /** Opens each path; those over the limit come back as failed, those that can't be read are dropped. */
    private fun openFiles(msg: Message) {
        // The index comes from the open request's arg1 and is stamped on every ProtectFileInfo
        // this process reports afterwards, copies included.
        processIndex = msg.arg1
        val opened = ArrayList<ProtectFileInfo>()
        val failed = ArrayList<String>()
        for (path in msg.data.getStringArrayList("key_open_files").orEmpty()) {
            val file = File(path)
            // A path that is already held counts as opened again without a second stream, so a
            // repeat costs nothing against the limit.
            if (!openFiles.containsKey(path)) {
                // Once 800 are held, each further new path is listed as failed, while paths
                // already held still report as opened.
                if (openFiles.size >= OPEN_LIMIT) {
                    failed.add(path)
                    continue
                }
                try {
                    openFiles[path] = FileInputStream(file)
                } catch (e: IOException) {
                    continue
                }
            }
            // The size is read from the path at this moment, and a null copy path marks the file
            // as only held.
            opened.add(ProtectFileInfo(path, null, file.name, file.length(), processIndex))
        }
        reply(Message.obtain(null, 201).apply {
            arg1 = processIndex
            data = limitBundle().apply {
                // The pid lets the binding's pid field leave 0 once this reply arrives.
                putInt("key_work_pid", Process.myPid())
                putParcelableArrayList("key_reply_open_files", opened)
                putStringArrayList("key_reply_fail_files", failed)
            }
        })
    }

    /** Copies a held file from its open handle into `.protect`; a deleted one is then let go. */
    private fun copyFile(data: Bundle) {
        val name = data.getString("key_copy_file_name") ?: return
        val folder = data.getString("key_copy_folder_path") ?: return
        val isDelete = data.getBoolean("key_copy_is_delete")
        val path = folder + File.separatorChar + name
        // Only a file this process holds can be copied; any other request is dropped without a
        // reply.
        val input = openFiles[path] ?: return
        val dir = getExternalFilesDir(".protect") ?: return
        // The millisecond prefix gives two copies of the same file name different targets.
        val target = File(dir, "${System.currentTimeMillis()}_$name")
        val size = try {
            // The channel is read at absolute positions, so the held stream's own position never
            // changes and the same handle can be copied again later.
            val source = input.channel
            FileOutputStream(target).use { out ->
                var done = 0L
                val total = source.size()
                // transferTo may move fewer bytes than asked, so it loops; a return of 0 ends the
                // loop early, and the reply then carries the shorter size.
                while (done < total) {
                    val n = source.transferTo(done, total - done, out.channel)
                    if (n <= 0) break
                    done += n
                }
                done
            }
        } catch (e: IOException) {
            // The partial target is removed, no reply is sent, and the file stays held.
            target.delete()
            return
        }
        if (isDelete) {
            // Only a deleted file's handle is let go; after copying a file that still exists, its
            // handle is kept for later copies.
            openFiles.remove(path)?.close()
        }
        reply(Message.obtain(null, 202).apply {
            this.data = Bundle().apply {
                putParcelable("key_reply_copy_protect_file", ProtectFileInfo(path, target.absolutePath, name, size, processIndex))
                putBoolean("key_copy_is_delete", isDelete)
                // The recorded delete time is when the copy finished, not when the file went away.
                putLong("key_copy_delete_time", System.currentTimeMillis())
            }
        })
    }
}
