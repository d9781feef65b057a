/*
 * Copies the user's 1:1 chat deep link to the clipboard. copyMyDirectChatLinkToClipboard registers
 * a one-shot listener with DeepLinkV2ManagerUI and then asks the manager to make the link. The
 * callback copies a non-null URL and emits copyLinkEvent. When the manager is unavailable or IM is
 * disabled, false is posted to linkCopiedState instead.
 */
package com.belrozo.videobox.vm

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.proguard.BaseViewModel2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MutableLiveData2
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

@StabilityInferred(parameters = 0)
class MyProfileViewModel(
    application: Application,
    inst: MessengerInstance
) :
 BaseViewModel2(application, inst) {

    /**
     * In this code it only ever receives false, meaning the copy could not start.
     */
    private val linkCopiedState: MutableLiveData2<Boolean> = MutableLiveData2()
    private val copyLinkEvent: MutableLiveData2<Unit> = MutableLiveData2()

    fun getLinkCopiedState(): MutableLiveData2<Boolean> {
        return linkCopiedState
    }

    fun getCopyLinkEvent(): MutableLiveData2<Unit> {
        return copyLinkEvent
    }

    /**
     * The returned Job completes once the request is issued, not when the link arrives through the
     * callback.
     */
    fun copyMyDirectChatLinkToClipboard(context: Context): Job {
        return viewModelScope.launch {
            val zoomMessenger: ZoomMessenger? = ZoomMessengerHolder.getInstance().getZoomMessenger()
            val deepLinkV2Manager : DeepLinkV2Manager? = zoomMessenger?.getDeepLinkManager()

            if (deepLinkV2Manager != null && !ZoomMessengerHolder.getInstance().isIMDisabled()) {
                    // The listener is added before make1to1Link so the callback cannot arrive
                    // without a listener. It removes itself on the first callback, whatever the
                    // result.
                    DeepLinkV2ManagerUI.getInstance().addListener(object: DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
                        override fun onMake1to1LinkCallback(
                            url: String?,
                            manageErrorCode: Int
                        ) {
                            // A null URL posts neither the event nor a failure state, so observers
                            // see no outcome.
                            if (url != null) {
                                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The URL serves as both the clip label and its text.
                                val clip = ClipData.newPlainText(url, url)
                                clipboard.setPrimaryClip(clip)
                                copyLinkEvent.postValue(Unit)
                            }
                            DeepLinkV2ManagerUI.getInstance().removeListener(this)
                        }

                    })
                    deepLinkV2Manager.make1to1Link()
            } else {
                linkCopiedState.postValue(false)
            }
        }
    }
}
