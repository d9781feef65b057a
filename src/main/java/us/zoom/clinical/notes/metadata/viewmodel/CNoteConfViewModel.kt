/*
 * Relays three UI signals (show or hide the metadata UI, a save result, and a patient-data menu
 * refresh) from callers to observers. Each signal has its own MutableSharedFlow, exposed both as a
 * read-only SharedFlow and as LiveData. Each public method emits inside viewModelScope, so the
 * call returns at once and any pending emit is cancelled when the view model is cleared.
 */
package us.zoom.clinical.notes.metadata.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2

class CNoteConfViewModel : TrackedViewModel() {
    companion object {
        private const val TAG = "CNoteConfViewModel"
    }

    /**
     * With no replay, a value emitted while nothing collects is lost, and emit suspends until
     * current collectors take it.
     */
    private val showMetadataFlow = MutableSharedFlow<Boolean>()
    val showMetadata = showMetadataFlow.asSharedFlow()
    val showMetadataLiveData = showMetadataFlow.asLiveData()

    private val saveResultFlow = MutableSharedFlow<Boolean>()
    val saveResult = saveResultFlow.asSharedFlow()
    val saveResultLiveData = saveResultFlow.asLiveData()

    private val menuItemFlow = MutableSharedFlow<Boolean>()
    val menuItem = menuItemFlow.asSharedFlow()
    val menuItemLiveData = menuItemFlow.asLiveData()

    fun showOrHideCNoteMetadataUI(show: Boolean) {
        Logger2.e("${TAG}", "showOrHideCNoteMetadataUI show=$show")
        viewModelScope.launch {
            showMetadataFlow.emit(show)
        }
    }

    fun showSaveResultToast(suc: Boolean) {
        viewModelScope.launch {
            saveResultFlow.emit(suc)
        }
    }

    fun updatePatientDataMenuItem() {
        Logger2.e("${TAG}", "updatePatientDataMenuItem")
        viewModelScope.launch {
            // The value is always true, so observers treat it as a bare refresh signal.
            menuItemFlow.emit(true)
        }
    }
}
