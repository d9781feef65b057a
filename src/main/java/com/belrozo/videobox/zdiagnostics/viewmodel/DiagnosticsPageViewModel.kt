/*
 * Makes each new instance the current page held by DiagnosticPageCallUi, and clears that link when
 * the ViewModel is cleared. File paths passed to sendFileToChat are re-emitted on fileEventFlow
 * for UI collectors.
 */
package com.belrozo.videobox.zdiagnostics.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.zdiagnostics.DiagnosticPageCallUi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.IDiagnosticsPage

class DiagnosticsPageViewModel : ViewModel(), IDiagnosticsPage {

    init {
        DiagnosticPageCallUi.page = this
    }

    /**
     * This flow has no replay or buffer, so emit waits until every current collector has taken the
     * path, and a path sent while no one collects is dropped.
     */
    private val fileEvents = MutableSharedFlow<String>()
    val fileEventFlow = fileEvents.asSharedFlow()

    override fun sendFileToChat(fullPath: String) {
        // Launching in viewModelScope keeps the caller from suspending, and a pending emit is
        // cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            fileEvents.emit(fullPath)
        }
    }

    override fun onCleared() {
        super.onCleared()
        DiagnosticPageCallUi.page = null
    }
}
