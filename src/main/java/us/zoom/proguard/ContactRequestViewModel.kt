package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI

/**
 * The contact a contact link names, for the send-contact-request page. The deep link manager decodes the link; its
 * answer ([DeepLinkV2ManagerUI] decode listeners) names the contact's jid. Posted: result 0 with the jid and the
 * contact's name, title and picture as the messenger knows them; the decode's error as the result; null when no
 * decode started or it named no one.
 */
class ContactRequestViewModel : ViewModel() {

    private val contactInfoResult = MutableLiveData<IMProtos.ContactInfoResult?>()
    private var decodeRequestId: String? = null

    private val listener = DeepLinkV2ManagerUI.IUIDecodeListener { linkRequestID, result, jid ->
        onDecoded(linkRequestID, result, jid)
    }

    init {
        DeepLinkV2ManagerUI.getInstance().addDecodeListener(listener)
    }

    fun getContactInfoResult(): LiveData<IMProtos.ContactInfoResult?> = contactInfoResult

    fun isNetworkAvailable(): Boolean = NetworkUtil.hasDataNetwork(ZmBaseApplication.getAppContext())

    fun decodeContactLink(link: String) {
        val manager = ZoomMessengerHolder.getInstance().zoomMessenger?.deepLinkManager
        decodeRequestId = manager?.decodeLink(link)
        if (decodeRequestId.isNullOrEmpty()) {
            contactInfoResult.value = null
        }
    }

    private fun onDecoded(linkRequestID: String, result: Int, jid: String) {
        if (decodeRequestId.isNullOrEmpty() || linkRequestID != decodeRequestId) {
            return
        }
        if (result != 0) {
            contactInfoResult.postValue(IMProtos.ContactInfoResult.newBuilder().setResult(result).build())
            return
        }
        if (jid.isEmpty()) {
            contactInfoResult.postValue(null)
            return
        }
        val builder = IMProtos.ContactInfoResult.newBuilder().setResult(0).setUserId(jid)
        ZoomMessengerHolder.getInstance().zoomMessenger?.getBuddyWithJID(jid)?.let { buddy ->
            builder.setName(buddy.screenName ?: "").setTitle(buddy.jobTitle ?: "").setAvatar(buddy.localPicturePath ?: "")
        }
        contactInfoResult.postValue(builder.build())
    }

    override fun onCleared() {
        DeepLinkV2ManagerUI.getInstance().removeDecodeListener(listener)
    }
}
