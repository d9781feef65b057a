package us.zoom.captions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.captions.ui.ZmCaptionsSettingViewModel
import us.zoom.proguard.CaptionApiProvider
import us.zoom.proguard.CaptionSettings

/** Makes the caption pages' view models and tells them how captions show. */
class CaptionDIContainer {
    private val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            require(modelClass.isAssignableFrom(ZmCaptionsSettingViewModel::class.java)) { "unknown view model $modelClass" }
            return ZmCaptionsSettingViewModel() as T
        }
    }

    fun getCaptionViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    /** The meeting's caption API's settings (untranslated captions while there is none). */
    fun getCaptionSettings(): CaptionSettings = CaptionApiProvider.getCaptionApi()?.captionSettings ?: CaptionSettings.default()
}
