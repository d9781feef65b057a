package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.libtools.storage.PreferenceUtil

/**
 * Settings > Accessibility: whether video is dimmed while a screen is shared (easier to follow the
 * shared content). Kept in the app preferences; [checkedState] shows the stored choice.
 */
class AccessibilityViewModel : ViewModel() {

    @JvmField
    val checkedState = MutableLiveData<Boolean>()

    /** Reads the stored choice into [checkedState]. */
    fun loadState() {
        checkedState.value = PreferenceUtil.readBooleanValue(KEY_DIM_SCREEN_SHARE_VIDEO, false)
    }

    fun setDimScreen(dim: Boolean) {
        PreferenceUtil.saveBooleanValue(KEY_DIM_SCREEN_SHARE_VIDEO, dim)
        checkedState.value = dim
    }

    companion object {
        const val KEY_DIM_SCREEN_SHARE_VIDEO = "accessibility_dim_screen_share_video"
    }
}
