/*
 * Carries share-related conference events to Kotlin observers. Each public On... entry point takes
 * an encoded conference instance in confInstBytes plus event arguments and passes the bytes
 * through the private decode helper. It then writes one log line under TAG and hands the decoded
 * info, with the other arguments unchanged, to the observers held by delegate through
 * dispatchToObservers. Observer registration and fan-out both go through that single
 * ZmSinkDispatcher, so the object keeps no other state of its own. An observer receives an event
 * only if observe was called for it before the entry point runs.
 */
package us.zoom.component.sdk.meetingsdk.sink.share

import androidx.annotation.Keep
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.ShareUIObserver

/**
 * Receives share UI callbacks, decodes the conference instance info from confInstBytes,
 * logs the call and forwards the event to all registered observers.
 */
@Keep
object ZmShareUISink : ObservableSink<ShareUIObserver> {

    /**
     * Used as the log tag in every Logger2 call below and also passed to the dispatcher's
     * constructor, so renaming it changes both.
     */
    private const val TAG = "ZmShareUISink"
    /**
     * Created once, when the object is first accessed. Every observe, unobserve and entry point
     * call in the process goes to this same dispatcher instance.
     */
    private val delegate = ZmSinkDispatcher<ShareUIObserver>(TAG)

    /**
     * observe and unobserve forward directly, so the handling of duplicate observers or the
     * removal of an unknown one is whatever ZmSinkDispatcher does; this object adds no checks.
     */
    override fun observe(observer: ShareUIObserver) = delegate.observe(observer)
    override fun unobserve(observer: ShareUIObserver) = delegate.unobserve(observer)

    /**
     * Every entry point below follows this shape: decode the bytes, stop if the result is null,
     * log, then dispatch. Because the null check comes before the log call, a failed decode leaves
     * no log line and notifies nobody.
     */
    fun OnShareSourceRemoteControlSupportPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, supportRemoteContorl: Boolean) {
        // The elvis return ends the call when decode yields null. Since dispatch only happens
        // after this line, observers never receive a null ConfInstInfo.
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceRemoteControlSupportPropertyChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, supportRemoteContorl=$supportRemoteContorl")
        // The lambda is applied per registered observer. Each observer gets the same confInst
        // instance and the raw shareSourceId and supportRemoteContorl values, without conversion.
        dispatchToObservers { it.OnShareSourceRemoteControlSupportPropertyChanged(confInst, shareSourceId, supportRemoteContorl) }
    }

    /**
     * Only the source id travels with this event. For example, shareSourceId 7 produces a log line
     * ending in "shareSourceId=7", and observers receive 7.
     */
    fun OnPresenterLayoutChanged(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnPresenterLayoutChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnPresenterLayoutChanged(confInst, shareSourceId) }
    }

    /**
     * newControlUserId is forwarded as given; nothing here checks it against shareSourceId.
     */
    fun OnRemoteControllingStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, newControlUserId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnRemoteControllingStatusChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, newControlUserId=$newControlUserId")
        dispatchToObservers { it.OnRemoteControllingStatusChanged(confInst, shareSourceId, newControlUserId) }
    }

    /**
     * Enter and leave are separate entry points with identical signatures. This object does not
     * record whether a source is currently being controlled, so a leave with no earlier enter is
     * still forwarded.
     */
    fun OnEnterRemoteControllingStatus(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnEnterRemoteControllingStatus called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnEnterRemoteControllingStatus(confInst, shareSourceId) }
    }

    fun OnLeaveRemoteControllingStatus(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnLeaveRemoteControllingStatus called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnLeaveRemoteControllingStatus(confInst, shareSourceId) }
    }

    /**
     * requestuserId is forwarded unchanged. Accepting or declining the request is left to
     * observers; this object keeps no record of pending requests.
     */
    fun OnRemoteControlRequestReceived(confInstBytes: ByteArray, shareSourceId: Long, requestuserId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnRemoteControlRequestReceived called, confInstInfo=$confInst, shareSourceId=$shareSourceId, requestuserId=$requestuserId")
        dispatchToObservers { it.OnRemoteControlRequestReceived(confInst, shareSourceId, requestuserId) }
    }

    /**
     * The decline response carries only the source id and no user id. Observers get exactly the
     * value the caller supplied.
     */
    fun OnDeclineRemoteControlResponseReceived(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnRemoteControllingStatusChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnDeclineRemoteControlResponseReceived(confInst, shareSourceId) }
    }

    /**
     * Gaining and losing the privilege are not paired or counted here. Each call is forwarded on
     * its own.
     */
    fun OnGotRemoteControlPrivilege(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnGotRemoteControlPrivilege called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnGotRemoteControlPrivilege(confInst, shareSourceId) }
    }

    fun OnLostRemoteControlPrivilege(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnLostRemoteControlPrivilege called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnLostRemoteControlPrivilege(confInst, shareSourceId) }
    }

    /**
     * Uses the same argument shape as OnRemoteControllingStatusChanged but goes to a different
     * observer method, so observers can tell privilege changes apart from status changes.
     */
    fun OnRemoteControlPrivilegeChanged(confInstBytes: ByteArray, shareSourceId: Long, newControlUserId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnRemoteControlPrivilegeChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, newControlUserId=$newControlUserId")
        dispatchToObservers { it.OnRemoteControlPrivilegeChanged(confInst, shareSourceId, newControlUserId) }
    }

    fun OnNewShareSourceViewable(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnNewShareSourceViewable called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnNewShareSourceViewable(confInst, shareSourceId) }
    }

    fun OnShareSourceClosed(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceClosed called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnShareSourceClosed(confInst, shareSourceId) }
    }

    fun OnShareSpotlightChanged(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSpotlightChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnShareSpotlightChanged(confInst, shareSourceId) }
    }

    fun OnShareContentSizeChanged(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareContentSizeChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnShareContentSizeChanged(confInst, shareSourceId) }
    }

    fun OnFirstFrameReceived(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnFirstFrameReceived called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnFirstFrameReceived(confInst, shareSourceId) }
    }

    /**
     * Unlike most entry points, this one is keyed by the string sharePortId rather than a numeric
     * source id. msg, reason and dwData pass through as plain Ints: msg=2, reason=0, dwData=1
     * reach observers as those same three numbers.
     */
    fun OnShareCapturerStatusChanged(confInstBytes: ByteArray, sharePortId: String, msg: Int, reason: Int, dwData: Int) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareCapturerStatusChanged called, confInstInfo=$confInst, sharePortId=$sharePortId, msg=$msg, reason=$reason, dwData=$dwData")
        dispatchToObservers { it.OnShareCapturerStatusChanged(confInst, sharePortId, msg, reason, dwData) }
    }

    fun OnStartReceivingShareContent(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStartReceivingShareContent called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnStartReceivingShareContent(confInst, shareSourceId) }
    }

    /**
     * type is forwarded without any range check, so any Int the caller passes reaches observers.
     */
    fun OnShareSettingTypeChanged(confInstBytes: ByteArray, type: Int) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSettingTypeChanged called, confInstInfo=$confInst, type=$type")
        dispatchToObservers { it.OnShareSettingTypeChanged(confInst, type) }
    }

    /**
     * Here shareSourceId is appended by string concatenation instead of a template. The log text
     * has the same form either way, for example "shareSourceId=12".
     */
    fun OnStartSendShare(confInstBytes: ByteArray, sharePortId: String, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStartSendShare called, confInstInfo=$confInst, sharePortId=$sharePortId, shareSourceId="+shareSourceId)
        dispatchToObservers { it.OnStartSendShare(confInst, sharePortId, shareSourceId) }
    }

    fun OnStopSendShare(confInstBytes: ByteArray, sharePortId: String) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStopSendShare called, confInstInfo=$confInst, sharePortId=$sharePortId")
        dispatchToObservers { it.OnStopSendShare(confInst, sharePortId) }
    }

    /**
     * The decoded conference info is the only payload of this event.
     */
    fun OnShareSessionCompleted(confInstBytes: ByteArray) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSessionCompleted called, confInstInfo=$confInst")
        dispatchToObservers { it.OnShareSessionCompleted(confInst) }
    }

    fun OnStartViewPureComputerAudio(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStartViewPureComputerAudio called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnStartViewPureComputerAudio(confInst, shareSourceId) }
    }

    fun OnStopViewPureComputerAudio(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStopViewPureComputerAudio called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnStopViewPureComputerAudio(confInst, shareSourceId) }
    }

    /**
     * The four extra values pass through exactly as given. Strings are not checked for emptiness,
     * so an empty app or vendor still reaches observers.
     */
    fun OnPTStartAppShare(confInstBytes: ByteArray, app: String, vendor: String, previewUrl: String, fromDeepLink: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnPTStartAppShare called, confInstInfo=$confInst, app=$app, vendor=$vendor, previewUrl=$previewUrl, fromDeepLink=$fromDeepLink")
        dispatchToObservers { it.OnPTStartAppShare(confInst, app, vendor, previewUrl, fromDeepLink) }
    }

    /**
     * toBoRooms is forwarded alongside the source id; no state about rooms is kept in this object.
     */
    fun OnShareSourceToBORoomsStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, toBoRooms: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceToBORoomsStatusChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, toBoRooms=$toBoRooms")
        dispatchToObservers { it.OnShareSourceToBORoomsStatusChanged(confInst, shareSourceId, toBoRooms) }
    }

    /**
     * Carries a single availability flag and no share source id. Observers learn about the change
     * but not which source it applies to.
     */
    fun OnShareToBORoomsAvailableStatusChanged(confInstBytes: ByteArray, avaliable: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareToBORoomsAvailableStatusChanged called, confInstInfo=$confInst, avaliable=$avaliable")
        dispatchToObservers { it.OnShareToBORoomsAvailableStatusChanged(confInst, avaliable) }
    }

    fun OnShareWatermarkEnableStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, enabled: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareWatermarkEnableStatusChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, enabled=$enabled")
        dispatchToObservers { it.OnShareWatermarkEnableStatusChanged(confInst, shareSourceId, enabled) }
    }

    /**
     * Capture and start-send failures are reported per sharePortId. This object neither retries
     * nor records them; it only logs and forwards.
     */
    fun OnCaptureShareFailed(confInstBytes: ByteArray, sharePortId: String) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnCaptureShareFailed called, confInstInfo=$confInst, sharePortId=$sharePortId")
        dispatchToObservers { it.OnCaptureShareFailed(confInst, sharePortId) }
    }

    fun OnStartSendShareFailed(confInstBytes: ByteArray, sharePortId: String) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnStartSendShareFailed called, confInstInfo=$confInst, sharePortId=$sharePortId")
        dispatchToObservers { it.OnStartSendShareFailed(confInst, sharePortId) }
    }

    /**
     * This event is keyed by senderId rather than by a share source id, and the id is passed on
     * unchanged.
     */
    fun OnRequestedToStartShareDesktopForProctoringMode(confInstBytes: ByteArray, senderId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnRequestedToStartShareDesktopForProctoringMode called, confInstInfo=$confInst, senderId=$senderId")
        dispatchToObservers { it.OnRequestedToStartShareDesktopForProctoringMode(confInst, senderId) }
    }

    fun OnSharerScreensParamUpdated(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnSharerScreensParamUpdated called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnSharerScreensParamUpdated(confInst, shareSourceId) }
    }

    fun OnShareContentFlashDetected(confInstBytes: ByteArray, shareSourceId: Long) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareContentFlashDetected called, confInstInfo=$confInst, shareSourceId=$shareSourceId")
        dispatchToObservers { it.OnShareContentFlashDetected(confInst, shareSourceId) }
    }

    /**
     * audioMuted is forwarded as given, so its true or false meaning is decided by the caller and
     * the observer.
     */
    fun OnShareSourceAudioSharingPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, audioMuted: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceAudioSharingPropertyChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, audioMuted=$audioMuted")
        dispatchToObservers { it.OnShareSourceAudioSharingPropertyChanged(confInst, shareSourceId, audioMuted) }
    }

    fun OnShareSourceVideoSharingPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, enableVideoSharing: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceVideoSharingPropertyChanged called, confInstInfo=$confInst, enableVideoSharing=$enableVideoSharing")
        dispatchToObservers { it.OnShareSourceVideoSharingPropertyChanged(confInst, shareSourceId, enableVideoSharing) }
    }

    fun OnShareSourceSendStatusChanged(confInstBytes: ByteArray, shareSourceId: Long, paused: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceSendStatusChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, paused=$paused")
        dispatchToObservers { it.OnShareSourceSendStatusChanged(confInst, shareSourceId, paused) }
    }

    /**
     * contentType is an Int passed straight through, with no mapping or validation here.
     */
    fun OnShareSourceContentTypeChanged(confInstBytes: ByteArray, shareSourceId: Long, contentType: Int) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceContentTypeChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, contentType=$contentType")
        dispatchToObservers { it.OnShareSourceContentTypeChanged(confInst, shareSourceId, contentType) }
    }

    fun OnShareSourceAnnotationSupportPropertyChanged(confInstBytes: ByteArray, shareSourceId: Long, supportAnnotate: Boolean) {
        val confInst = decode(confInstBytes) ?: return
        Logger2.log(TAG, "OnShareSourceAnnotationSupportPropertyChanged called, confInstInfo=$confInst, shareSourceId=$shareSourceId, supportRemoteContorl=$supportAnnotate")
        dispatchToObservers { it.OnShareSourceAnnotationSupportPropertyChanged(confInst, shareSourceId, supportAnnotate) }
    }

    /**
     * The single decode point for every entry point. Its nullable result is what lets each caller
     * use ?: return. No try/catch surrounds it, so anything the codec throws leaves the entry
     * point before logging or dispatch.
     */
    private fun decode(bytes: ByteArray): ConfInstInfo? =
        ConfInstInfoCodec.Encoder.decode(bytes)

    /**
     * Overrides the ObservableSink member and hands the block to delegate. Observer order, and
     * whether an exception in one observer stops the rest, are decided by ZmSinkDispatcher.
     */
    override fun dispatchToObservers(block: (ShareUIObserver) -> Unit) = delegate.dispatchToObservers(block)
}
