package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.ZMsgProtos

/**
 * The chat composer a chat app works with: whether the composer edits a sent message, its text (with font style and
 * mentions) and the selected part of it, as the composer page last set them; and the events a chat app sends the
 * composer (e.g. "closeModal"). The chat app's native bridge reads it through the bound view model provider.
 */
class ZappComposeViewModel : ViewModel() {

    private val isEditLiveData = MutableLiveData<Boolean>()
    private val eventLiveData = MutableLiveData<ZappActionData<String>>()

    var compose: CharSequence? = null
    var composeFontStyle: ZMsgProtos.FontStyle? = null
    var composeAtInfoList: ZMsgProtos.AtInfoList? = null
    var selectedCompose: CharSequence? = null
    var selectedComposeFontStyle: ZMsgProtos.FontStyle? = null
    var selectedComposeAtInfoList: ZMsgProtos.AtInfoList? = null

    fun getIsEditLiveData(): MutableLiveData<Boolean> = isEditLiveData

    /** The composer page observes these. */
    val events: LiveData<ZappActionData<String>> get() = eventLiveData

    fun postEvent(event: ZappActionData<String>) {
        eventLiveData.postValue(event)
    }
}
