package us.zoom.captions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.captions.ui.ZmCaptionsSettingViewModel

/** Makes the caption pages' view models. */
class CaptionDIContainer {
    private val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            require(modelClass.isAssignableFrom(ZmCaptionsSettingViewModel::class.java)) { "unknown view model $modelClass" }
            return ZmCaptionsSettingViewModel() as T
        }
    }

    fun getCaptionViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
}
