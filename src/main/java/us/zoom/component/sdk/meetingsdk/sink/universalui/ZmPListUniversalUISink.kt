/*
 * Turns native participant-list callbacks into typed Kotlin events for subscribers. Each public
 * entry point takes zero, one or two serialized payloads and decodes them into a
 * conference-instance info object, a node key proto or a node key list proto. It then logs the
 * call and hands a receiver lambda to the shared dispatcher. If any payload fails to decode, the
 * method returns before logging or dispatching, so observers see nothing for that event. Observer
 * registration and delivery are both delegated, so this singleton keeps no event state between
 * calls.
 */
package us.zoom.component.sdk.meetingsdk.sink.universalui

import androidx.annotation.Keep
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.ConfInstInfoCodec
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.UniversalUISinkObserver

/**
 * Decodes participant list universal UI events and forwards them to the registered observers.
 */
@Keep
object ZmPListUniversalUISink : ObservableSink<UniversalUISinkObserver> {
    /**
     * One constant serves as both the log tag for every message here and the name given to the
     * dispatcher.
     */
    private const val TAG = "ZmPListUniversalUISink"

    /**
     * Holds the observer registrations; observe, unobserve and dispatchToObservers all forward to
     * it, so adding or removing an observer here is the same as doing it on the dispatcher.
     */
    private val delegate = ZmSinkDispatcher<UniversalUISinkObserver>(TAG)

    override fun observe(observer: UniversalUISinkObserver) = delegate.observe(observer)

    override fun unobserve(observer: UniversalUISinkObserver) = delegate.unobserve(observer)

    /**
     * The block has UniversalUISinkObserver as its receiver, so unqualified calls inside each
     * lambda below, such as onLocalTimeUpdate(), resolve to observer methods and not to methods of
     * this object.
     */
    override fun dispatchToObservers(block: UniversalUISinkObserver.() -> Unit) = delegate.dispatchToObservers(block)

    /**
     * The integer type is passed through unchanged and is not logged, so its meaning is left
     * entirely to the observers.
     */
    fun OnPlistCoachMarkVisibilityUpdated(type: Int) {
        Logger2.info(TAG, "OnPlistCoachMarkVisibilityUpdated called")
        dispatchToObservers {
            // Inside the receiver lambda, this is the observer rather than the sink object, so
            // this call reaches the observer's method of the same name instead of recursing into
            // the enclosing function.
            this.OnPlistCoachMarkVisibilityUpdated(type)
        }
    }

    /**
     * Carries no payload, so this event can never be dropped by a decode failure.
     */
    fun OnLocalTimeUpdate() {
        Logger2.info(TAG, "OnLocalTimeUpdate called")
        dispatchToObservers { onLocalTimeUpdate() }
    }

    fun OnParticipantListDisplayedListChanged(confInstBytes: ByteArray) {
        // A null from decode ends the call silently, since decode itself logs nothing here; no
        // observer is notified and no info line is written.
        val confInstInfo = decode(confInstBytes) ?: return
        // The decoded info is string-interpolated, so the log text depends on that type's toString
        // output.
        Logger2.info(TAG, "OnParticipantListDisplayedListChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers { onParticipantListDisplayedListChanged(confInstInfo) }
    }

    fun OnParticipantActionBarDisplayedActionsChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnParticipantActionBarDisplayedActionsChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers { onParticipantActionBarDisplayedActionsChanged(confInstInfo) }
    }

    fun OnAttendeeActionBarDisplayedActionsChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnAttendeeActionBarDisplayedActionsChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers { onAttendeeActionBarDisplayedActionsChanged(confInstInfo) }
    }

    fun OnRemoveParticipantActionBarDisplayedActionsChanged(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnRemoveParticipantActionBarDisplayedActionsChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers { onRemoveParticipantActionBarDisplayedActionsChanged(confInstInfo) }
    }

    /**
     * This and the next two dialog triggers take no arguments and simply log and dispatch, unlike
     * the node-key variants below.
     */
    fun OnUiShouldOpenInviteWnd() {
        Logger2.info(TAG, "OnUiShouldOpenInviteWnd called")
        dispatchToObservers { onOpenInviteWnd() }
    }

    fun OnUiShouldPopTurnOnMuteOnEntryDlg() {
        Logger2.info(TAG, "OnUiShouldPopTurnOnMuteOnEntryDlg called")
        dispatchToObservers { onTurnOnMuteOnEntryDlg() }
    }

    fun OnUiShouldPopClaimHostDlg() {
        Logger2.info(TAG, "OnUiShouldPopClaimHostDlg called")
        dispatchToObservers { onClaimHostDlg() }
    }

    /**
     * The mute-all dialog is the only dialog trigger here that is keyed by conference-instance
     * info rather than by a participant node key.
     */
    fun OnUiShouldPopMuteAllDlg(confInstBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopMuteAllDlg called, confInstInfo=${confInstInfo}")
        dispatchToObservers { onMuteAllDlg(confInstInfo) }
    }

    fun OnUiShouldOpenChat(nodeKeyBytes: ByteArray, userName: String) {
        // decodeNodeKey logs its own error and returns null, so a malformed key drops the event
        // after one error line and no info line.
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        // Only userName is logged; the decoded node key is passed to observers but not written to
        // the log. userName is not checked, so an empty name is still dispatched.
        Logger2.info(TAG, "OnUiShouldOpenChat called, userName=$userName")
        dispatchToObservers { onOpenChat(nodeKey, userName) }
    }

    fun OnUiShouldPopBindWithAudioDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopBindWithAudioDlg called, userName=$userName")
        dispatchToObservers { onBindWithAudioDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopBindWithVideoDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopBindWithVideoDlg called, userName=$userName")
        dispatchToObservers { onBindWithVideoDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopZoomPhoneKeypadDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopZoomPhoneKeypadDlg called, userName=$userName")
        dispatchToObservers { onZoomPhoneKeypadDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopMakeHostDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopMakeHostDlg called, userName=$userName")
        dispatchToObservers { onMakeHostDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopMakeCohostDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopMakeCohostDlg called, userName=$userName")
        dispatchToObservers { onMakeCohostDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopRenameDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopRenameDlg called, userName=$userName")
        dispatchToObservers { onRenameDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopRemoveDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopRemoveDlg called, userName=$userName")
        dispatchToObservers { onRemoveDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopAddProfilePictureDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopAddProfilePictureDlg called, userName=$userName")
        dispatchToObservers { onAddProfilePictureDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopChangeAppearanceDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopChangeAppearanceDlg called, userName=$userName")
        dispatchToObservers { onChangeAppearanceDlg(nodeKey, userName) }
    }

    /**
     * The show and hide room view events are dispatched independently, and nothing here tracks
     * whether a view is currently shown.
     */
    fun OnUiShouldShowRoomView(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldShowRoomView called, userName=$userName")
        dispatchToObservers { onShowRoomView(nodeKey, userName) }
    }

    fun OnUiShouldPopRoomSystemKeypadDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopRoomSystemKeypadDlg called, userName=$userName")
        dispatchToObservers { onRoomSystemKeypadDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopEditProfilePictureDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopEditProfilePictureDlg called, userName=$userName")
        dispatchToObservers { onEditProfilePictureDlg(nodeKey, userName) }
    }

    fun OnUiShouldPopReportDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopReportDlg called, userName=$userName")
        dispatchToObservers { onReportDlg(nodeKey, userName) }
    }

    fun OnUiShouldHideRoomView(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldHideRoomView called, userName=$userName")
        dispatchToObservers { onHideRoomView(nodeKey, userName) }
    }

    fun OnUiShouldPopUnbindAudioDlg(nodeKeyBytes: ByteArray, userName: String) {
        val nodeKey = decodeNodeKey(nodeKeyBytes) ?: return
        Logger2.info(TAG, "OnUiShouldPopUnbindAudioDlg called, userName=$userName")
        dispatchToObservers { onUnbindAudioDlg(nodeKey, userName) }
    }

    fun OnPlistUserItemDisplayedAvatarInfoChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        // The conference info is decoded first. If it fails, the node key list bytes are never
        // parsed and no parse error is logged for them.
        val confInstInfo = decode(confInstBytes) ?: return
        // For example, valid conference bytes with malformed list bytes produce one error line
        // from decodeNodeKeyList and no dispatch at all.
        val nodeKeyList = decodeNodeKeyList(nodeKeyListBytes) ?: return
        // The node key list is handed to observers but is not included in the log line.
        Logger2.info(TAG, "OnPlistUserItemDisplayedAvatarInfoChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers {
            onPlistUserItemDisplayedAvatarInfoChanged(confInstInfo, nodeKeyList)
        }
    }

    fun OnPlistUserItemDisplayedRightHintChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeyList = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedRightHintChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers {
            onPlistUserItemDisplayedRightHintChanged(confInstInfo, nodeKeyList)
        }
    }

    fun OnPlistUserItemDisplayedNameChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeyList = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedNameChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers {
            onPlistUserItemDisplayedNameChanged(confInstInfo, nodeKeyList)
        }
    }

    fun OnPlistUserItemDisplayedIconsChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeyList = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedIconsChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers {
            onPlistUserItemDisplayedIconsChanged(confInstInfo, nodeKeyList)
        }
    }

    /**
     * This is the last of five events with the same two-payload shape; they differ only in which
     * observer method receives the decoded pair.
     */
    fun OnPlistUserItemDisplayedActionsChanged(confInstBytes: ByteArray, nodeKeyListBytes: ByteArray) {
        val confInstInfo = decode(confInstBytes) ?: return
        val nodeKeyList = decodeNodeKeyList(nodeKeyListBytes) ?: return
        Logger2.info(TAG, "OnPlistUserItemDisplayedActionsChanged called, confInstInfo=${confInstInfo}")
        dispatchToObservers {
            onPlistUserItemDisplayedActionsChanged(confInstInfo, nodeKeyList)
        }
    }

    /**
     * Callers treat the result as nullable via the elvis return. Unlike the two proto decoders
     * below, there is no try/catch here, so an exception thrown by the codec propagates to the
     * native caller.
     */
    private fun decode(bytes: ByteArray) = ConfInstInfoCodec.Encoder.decode(bytes)

    /**
     * The broad Exception catch covers protobuf parse failures; the exception and its message are
     * discarded, and only a fixed error line is logged. The function's return type is inferred as
     * a nullable proto.
     */
    private fun decodeNodeKey(bytes: ByteArray) = try {
        ConfAppProtos.UuiPListNodeKeyProto.parseFrom(bytes)
    } catch (ex: Exception) {
        Logger2.error(TAG, "decodeNodeKey(), parse UuiPListNodeKeyProto failed")
        null
    }

    /**
     * Protobuf parses an empty byte array into a default message, so empty list bytes yield an
     * empty list that is still dispatched rather than dropped.
     */
    private fun decodeNodeKeyList(bytes: ByteArray) = try {
        ConfAppProtos.UuiPListNodeKeyListProto.parseFrom(bytes)
    } catch (ex: Exception) {
        Logger2.error(TAG, "decodeNodeKeyList(), parse UuiPListNodeKeyListProto failed")
        null
    }
}
