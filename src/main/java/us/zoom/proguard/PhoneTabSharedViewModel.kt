package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The phone tab's view model shared by its pages: a page tells the others that an item's translation was
 * toggled (the voicemail cover -> the history list showing the same call).
 */
class PhoneTabSharedViewModel : ViewModel() {
    private val translationToggle = MutableLiveData<ConsumableEvent<TranslationVisibilityEvent>>()

    fun translationToggleEvent(): LiveData<ConsumableEvent<TranslationVisibilityEvent>> = translationToggle

    fun updateTranslationState(tabIndex: Int, callLogId: String?, shown: Boolean) {
        translationToggle.value = ConsumableEvent(TranslationVisibilityEvent(tabIndex, callLogId, shown))
    }
}
