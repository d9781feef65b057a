package us.zoom.docs.viewmodel.share

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.docs.bridge.tojava.ConfZoomDocsSink
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZoomDocsNotifyListener

@StabilityInferred(parameters = 0)
class ZoomDocsShareViewModel : ViewModel(), ZoomDocsNotifyListener {

    // region URL Properties
    var currentUrl: String? = null
        private set
    // endregion

    // region Private Constants
    private val logTag = "ZoomDocsShareViewModel"
    // endregion

    // region Pending URL Flows and LiveData
    private val pendingUrlFlow = MutableSharedFlow<String>()
    /**
     * Flows here use no replay and no buffer, so a value emitted while nothing collects is
     * dropped, and emit waits until every current collector has taken it.
     */
    val pendingUrlShared: SharedFlow<String> = pendingUrlFlow.asSharedFlow()
    /**
     * asLiveData collects only while the LiveData has an active observer, so values emitted while
     * unobserved never reach it.
     */
    val pendingUrlLive: LiveData<String> = pendingUrlFlow.asLiveData()
    // endregion

    // region Active URL Flows and LiveData
    private val activeUrlFlow = MutableSharedFlow<String>()
    val activeUrlShared: SharedFlow<String> = activeUrlFlow.asSharedFlow()
    val activeUrlLive: LiveData<String> = activeUrlFlow.asLiveData()
    // endregion

    // region Stop URL Flows and LiveData
    private val stopUrlFlow = MutableSharedFlow<String?>()
    val stopUrlShared: SharedFlow<String?> = stopUrlFlow.asSharedFlow()
    val stopUrlLive: LiveData<String?> = stopUrlFlow.asLiveData()
    // endregion

    // region Docs Visibility Flows and LiveData
    private val docsVisibleFlow = MutableSharedFlow<Boolean>()
    val docsVisibleShared: SharedFlow<Boolean> = docsVisibleFlow.asSharedFlow()
    val docsVisibleLive: LiveData<Boolean> = docsVisibleFlow.asLiveData()
    // endregion

    // region Sharing Started Flows and LiveData
    private val sharingStartedFlow = MutableSharedFlow<Boolean>()
    val sharingStartedShared: SharedFlow<Boolean> = sharingStartedFlow.asSharedFlow()
    val sharingStartedLive: LiveData<Boolean> = sharingStartedFlow.asLiveData()
    // endregion

    // region Sharing State Flows and LiveData
    private val sharingStateFlow = MutableSharedFlow<Boolean>()
    val sharingStateShared: SharedFlow<Boolean> = sharingStateFlow.asSharedFlow()
    val sharingStateLive: LiveData<Boolean> = sharingStateFlow.asLiveData()
    // endregion

    // region Initialization
    init {
        ConfZoomDocsSink.Instance.get().bindNotify(this)
    }
    // endregion

    // region ZoomDocsNotifyListener Interface Implementation - Implements URL sharing functionality
    override fun startShare(url: String) {
        // With no URL tracked yet the new one goes to the pending flow, otherwise to the active flow
        if (StringUtils.isEmpty(currentUrl)) {
            // Each emit finishes before the next starts, so collectors see the URL first, then the
            // state, then the started flag.
            viewModelScope.launch {
                pendingUrlFlow.emit(url)
                sharingStateFlow.emit(true)
                sharingStartedFlow.emit(true)
            }
        } else {
            viewModelScope.launch {
                activeUrlFlow.emit(url)
                sharingStateFlow.emit(true)
                sharingStartedFlow.emit(true)
            }
        }
        // This runs before the launched coroutines, but the branch above has already used the
        // previous value.
        currentUrl = url
    }

    /**
     * currentUrl is left set, so a later startShare goes to the active flow, not the pending one.
     */
    override fun stopShare(url: String) {
        viewModelScope.launch {
            stopUrlFlow.emit(url)
            sharingStateFlow.emit(false)
            sharingStartedFlow.emit(false)
        }
    }

    override fun updateCurrentUrl(url: String) {
        currentUrl = url
    }
    // endregion

    // region Public Methods
    fun updateDocsVisibility(visible : Boolean) {
        viewModelScope.launch {
            docsVisibleFlow.emit(visible)
        }
    }

    /**
     * Stops sharing the current URL
     */
    override fun stopCurrentShare() {
        viewModelScope.launch {
            // currentUrl is read when the coroutine runs, and is null if no URL was ever set.
            stopUrlFlow.emit(currentUrl)
            sharingStateFlow.emit(false)
            sharingStartedFlow.emit(false)
        }
    }
    // endregion

    // region ViewModel Lifecycle
    override fun onCleared() {
        super.onCleared()
        // Undoes the bindNotify in init, so the sink stops calling this ViewModel once it is
        // cleared.
        ConfZoomDocsSink.Instance.get().unbindNotify(this)
    }
    // endregion
}
