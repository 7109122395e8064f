package com.tellalor.restore.handler

import android.app.Service

/** The worker services, each in its own process, that hold media files open. */
class ProcessConfig {
    /**
     * Each worker is its own service class so that each can run in its own process; the array
     * index is the worker number used in messages.
     */
    val serviceClass: Array<Class<out Service>> = arrayOf(
        ProtectWorkerService.Worker0::class.java,
        ProtectWorkerService.Worker1::class.java,
        ProtectWorkerService.Worker2::class.java,
    )

    val processCount: Int get() = serviceClass.size

    /**
     * index must lie between 0 and processCount − 1, or the array access throws.
     */
    fun serviceClassAt(index: Int): Class<out Service> = serviceClass[index]
}
