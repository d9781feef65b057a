/*
 * Receives RTMS UI callbacks from native code and forwards each one to the registered RtmsObserver
 * instances through a ZmSinkDispatcher. observe, unobserve and dispatchToObservers only delegate.
 * Each callback method wraps the same-named observer method in a dispatch block and passes its
 * arguments through unchanged. The native side of the sink is set up and removed through the two
 * external functions.
 */
package us.zoom.rtms.sdk.jni

import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.RtmsObserver
import us.zoom.zapp.protos.ZappProtos

/**
 * This class implements the interface methods that C++ callbacks.
 */
@Keep
class RTMSCallUi(val scope: CoroutineScope) : ObservableSink<RtmsObserver> {

    private val delegate = ZmSinkDispatcher<RtmsObserver>("RTMSUiSink")

    override fun observe(observer: RtmsObserver) {
        delegate.observe(observer)
    }

    override fun unobserve(observer: RtmsObserver) {
        delegate.unobserve(observer)
    }

    override fun dispatchToObservers(block: RtmsObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    /**
     * Returns the Boolean reported by the native side when it initializes and sets this sink.
     */
    external fun nativeInitAndSetRtmsUiSink(): Boolean
    external fun nativeUninitAndRemoveRtmsUiSink()

    /**
     * Inside the block the observer is the innermost receiver, so this call resolves to
     * RtmsObserver's method and does not recurse into this class.
     */
    fun onRequestConfAppList() {
        dispatchToObservers {
            onRequestConfAppList();
        }
    }

    fun onRequestConfAppLearnMoreLink(appId: String, learnMoreLink: String) {
        dispatchToObservers {
            onRequestConfAppLearnMoreLink(appId, learnMoreLink);
        }
    }

    fun notifyRtmsErrorToast(type: Int) {
        dispatchToObservers {
            notifyRtmsErrorToast(type);
        }
    }

    fun onRtmsAppStatusChange(ownerIndex: Long, appId: String, statusType: Int) {
        dispatchToObservers {
            onRtmsAppStatusChange(ownerIndex, appId, statusType);
        }
    }

    /**
     * Takes the same arguments in the same order as onRtmsAppStatusChange but goes to a separate
     * observer method.
     */
    fun onRTMSAppInstanceOwnerIndexUpdated(ownerIndex: Long, appId: String, statusType: Int) {
        dispatchToObservers {
            onRTMSAppInstanceOwnerIndexUpdated(ownerIndex, appId, statusType)
        }

    }

    fun notifyRTMSApprovalSettingChanged(settingType: Int) {
        dispatchToObservers {
            notifyRTMSApprovalSettingChanged(settingType);
        }
    }

    /**
     * Argument order here is appId then ownerIndex, the reverse of the status-change callbacks
     * above.
     */
    fun onBotRelationChange(appId: String, ownerIndex: Long, botAuthorizeName: String) {
        dispatchToObservers {
            onBotRelationChange(appId, ownerIndex, botAuthorizeName);
        }
    }

    /**
     * The protobuf parse sits inside the dispatch block, so it runs each time the dispatcher
     * invokes the block, not once up front. Malformed bytes make parseFrom throw inside that
     * block.
     */
    fun popoutRtmsConfirmationDialog(infos: ByteArray) {
        dispatchToObservers {
            val rtmsAppInfo = ZappProtos.UIRtmsAppInfoList.parseFrom(infos)
            popoutRtmsConfirmationDialog(rtmsAppInfo.infoList)
        }
    }

    /**
     * Both ownerIndex and ability arrive as Long values and are forwarded unchanged.
     */
    fun popoutRtmsReqToast(appId: String, ownerIndex: Long, ability: Long) {
        dispatchToObservers {
            popoutRtmsReqToast(appId, ownerIndex, ability);
        }
    }

    fun onAANAppStatusChanged(appId: String, ownerIndex: Long, statusType: Int) {
        dispatchToObservers {
            onAANAppStatusChanged(appId, ownerIndex, statusType);
        }
    }

    fun onAANListUpdated() {
        dispatchToObservers {
            onAANListUpdated();
        }
    }

    fun onUserVideoTileUpdated(ownerIndex: Long) {
        dispatchToObservers {
            onUserVideoTileUpdated(ownerIndex);
        }
    }

    fun onConfAppIconUpdated(appId: String, iconLocalPath: String) {
        dispatchToObservers {
            onConfAppIconUpdated(appId, iconLocalPath)
        }
    }

    fun onRTMSAppDataDeleted(appId: String, ownerIndex: Long) {
        dispatchToObservers {
            onRTMSAppDataDeleted(appId, ownerIndex)
        }
    }
}
