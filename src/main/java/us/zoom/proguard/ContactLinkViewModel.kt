package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager

/**
 * The user's contact link (what the "my QR code" page shows for others to scan) and whether it is
 * being fetched. A request or reset goes to the deep link manager; the link comes back through
 * [DeepLinkV2ManagerUI] and is posted when the core answered without error.
 */
class ContactLinkViewModel : ViewModel() {

    private val contactLink = MutableLiveData<String?>()
    private val loading = MutableLiveData<Boolean>()

    private val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
        override fun onContactLinkCreated(link: String?, result: Int) {
            onContactLink(link, result)
        }

        override fun onResetContactLink(link: String?, error: Int) {
            onContactLink(link, error)
        }
    }

    init {
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
    }

    fun getContactLinkLiveData(): LiveData<String?> = contactLink

    fun getLoadingLiveData(): LiveData<Boolean> = loading

    fun requestContactLink() {
        send { it.sendContactLinkRequest() }
    }

    /** Replaces the link: the old one stops working, the page shows the new one. */
    fun resetContactLink() {
        send { it.sendResetContactLinkRequest() }
    }

    /** Loading while a request is out; a request that did not go out ends it at once. */
    private fun send(request: (DeepLinkV2Manager) -> String) {
        val manager = ZoomMessengerHolder.getInstance().getZoomMessenger()?.getDeepLinkManager()
        val reqId = if (manager == null) "" else request(manager)
        loading.value = reqId.isNotEmpty()
    }

    private fun onContactLink(link: String?, result: Int) {
        loading.postValue(false)
        if (result == 0 && !link.isNullOrEmpty()) {
            contactLink.postValue(link)
        }
    }

    override fun onCleared() {
        DeepLinkV2ManagerUI.getInstance().removeListener(listener)
    }
}
