package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The phone tab's voicemail state shared with its voicemail page: the rows the page is asked to flash. */
class VoicemailViewModel : ViewModel() {
    private val changeEvents = MutableLiveData<ConsumableEvent<HighlightInfo>>()

    fun getChangeEvents(): LiveData<ConsumableEvent<HighlightInfo>> = changeEvents
}
