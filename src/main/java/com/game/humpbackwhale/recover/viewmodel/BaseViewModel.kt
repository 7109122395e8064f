package com.game.humpbackwhale.recover.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** A view model whose work runs off the main thread and stops when the view model is cleared. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * With a SupervisorJob, one failing block cancels neither its siblings nor the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

    override fun onCleared() {
        // Cancelling stops every launched block at its next suspension point.
        scope.cancel()
        super.onCleared()
    }
}
