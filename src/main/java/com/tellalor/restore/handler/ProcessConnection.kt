package com.tellalor.restore.handler

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * The binding to worker [index]. It sends [firstMessage] once connected, holds later messages
 * until then, and has the handler restart the worker when its process goes away.
 */
class ProcessConnection(private val index: Int, private val firstMessage: Message, private val handler: MediaHandler) {
    /** The worker's process id, 0 until its reply 201 tells it. */
    @Volatile
    var pid: Int = 0

    /** How many more files the worker may open; -1 until known. */
    @Volatile
    var resLimitCount: Long = -1L

    private var messenger: Messenger? = null
    /**
     * Messages sent before the worker connects; this list is also the lock guarding messenger.
     */
    private val pending = ArrayList<Message>()

    val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service == null) return
            // The queue is taken and cleared under the lock but sent outside it, so a send
            // arriving during the flush goes straight to the messenger.
            val queued = synchronized(pending) {
                messenger = Messenger(service)
                ArrayList(pending).also { pending.clear() }
            }
            // firstMessage goes out before any message queued while unbound.
            send(firstMessage)
            queued.forEach { send(it) }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // With the messenger cleared, sends queue again until the restarted worker connects.
            synchronized(pending) { messenger = null }
            handler.reStartService(index)
        }
    }

    fun send(message: Message) {
        val target = synchronized(pending) {
            messenger ?: run { pending.add(message); null }
        } ?: return
        try {
            target.send(message)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}
