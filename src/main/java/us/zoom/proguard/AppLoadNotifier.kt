package us.zoom.proguard

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Whether the AI Companion web app reported that it finished loading (its DLAct_AppLoadFinished). */
object AppLoadNotifier {
    private val _appLoaded = MutableStateFlow(false)
    val appLoaded: StateFlow<Boolean> = _appLoaded.asStateFlow()

    fun onAppLoadFinished() {
        _appLoaded.value = true
    }
}
