package us.zoom.captions.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The meeting screen's caption settings as the caption pages change them: the user picking a speaking language
 * is reported on [getSettingChangedFlow].
 */
class ZmCaptionsSettingViewModel : ViewModel() {
    private val settingChanged = MutableSharedFlow<Boolean>()
    private var speakingLanguageSet = false

    fun getSettingChangedFlow(): SharedFlow<Boolean> = settingChanged.asSharedFlow()

    /** Whether the user has picked the speaking language in this meeting. */
    fun isSpeakingLanguageSet(): Boolean = speakingLanguageSet

    /** The user picked a speaking language. */
    fun onSpeakingLanguageSet() {
        speakingLanguageSet = true
        viewModelScope.launch { settingChanged.emit(true) }
    }
}
