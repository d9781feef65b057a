/*
 * Relays breakout-room control events to observers: each public entry point writes one debug log
 * line under the tag ZmBOControlSink, then hands a lambda to dispatchToObservers. The object gets
 * dispatchToObservers by delegating ObservableSink to a ZmSinkDispatcher named BOControlSink,
 * which holds observer registration and the observer list. Each lambda calls the observer method
 * with the same name but a lower-case first letter, and passes the arguments through as received.
 * The object keeps no state of its own, so the order and timing of delivery come only from the
 * native callbacks and the delegate.
 */
package us.zoom.component.sdk.meetingsdk.sink.bo

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.BOControlObserver
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink

/**
 * Receives breakout-room control callbacks from the native layer, logs them
 * and forwards each one to the registered observers.
 */
@Keep
@StabilityInferred(parameters = 0)
object ZmBOControlSink : ObservableSink<BOControlObserver> by ZmSinkDispatcher<BOControlObserver>("BOControlSink") {

    private const val TAG = "ZmBOControlSink"

    /**
     * Takes no arguments, so its log line is only the call name.
     */
    fun OnBOListReady() {
        // Logging comes before dispatch, so the call is recorded before any observer runs.
        Logger2.d("ZmBOControlSink", "OnBOListReady called")
        // Every method below repeats this log-then-dispatch shape, changing only the arguments
        // logged and forwarded.
        dispatchToObservers({ observer -> observer.onBOListReady() })
    }

    /**
     * Both status ints are forwarded without checks or mapping; for old 1 and new 2 the log reads
     * "OnBOStatusChanged called, oldStatus=1, newStatus=2".
     */
    fun OnBOStatusChanged(oldStatus: Int, newStatus: Int) {
        Logger2.d(
            "ZmBOControlSink",
            "OnBOStatusChanged called, oldStatus=" + oldStatus + ", newStatus=" + newStatus
        )
        dispatchToObservers({ observer -> observer.onBOStatusChanged(oldStatus, newStatus) })
    }

    /**
     * The three arrays are passed by reference, not copied, so every observer gets the same array
     * objects, and a change made by one observer is seen by the ones after it.
     */
    fun OnBORoomUpdate(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) {
        // Only the call name is logged; the byte contents are neither parsed nor checked here.
        Logger2.d("ZmBOControlSink", "OnBORoomUpdate called")
        dispatchToObservers({ observer -> observer.onBORoomUpdate(addBytes, modifyBytes, removeBytes) })
    }

    fun OnBOUserUpdate(updateInfoBytes: ByteArray) {
        Logger2.d("ZmBOControlSink", "OnBOUserUpdate called")
        dispatchToObservers({ observer -> observer.onBOUserUpdate(updateInfoBytes) })
    }

    fun OnBOConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {
        Logger2.d("ZmBOControlSink", "OnBOConfigsChanged called")
        dispatchToObservers({ observer -> observer.onBOConfigsChanged(oldConfigsBytes, newConfigsBytes) })
    }

    fun OnBORoomAttrUpdate(roomBytes: ByteArray) {
        Logger2.d("ZmBOControlSink", "OnBORoomAttrUpdate called")
        dispatchToObservers({ observer -> observer.onBORoomAttrUpdate(roomBytes) })
    }

    /**
     * The message text is written to the debug log in full, together with the sender id.
     */
    fun OnBOMessage(strMsg: String, nUniqueIDWhoSend: Long) {
        Logger2.d(
            "ZmBOControlSink",
            "OnBOMessage called, strMsg=" + strMsg + ", nUniqueIDWhoSend=" + nUniqueIDWhoSend
        )
        dispatchToObservers({ observer -> observer.onBOMessage(strMsg, nUniqueIDWhoSend) })
    }

    fun OnRecvJoinBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
        Logger2.d(
            "ZmBOControlSink",
            "OnRecvJoinBONotify called, nRoomID=" + nRoomID + ", nSponsorUniqueID=" + nSponsorUniqueID
        )
        dispatchToObservers({ observer -> observer.onRecvJoinBONotify(nRoomID, nSponsorUniqueID) })
    }

    fun OnRecvLeaveBONotify(nRoomID: Long, nSponsorUniqueID: Long) {
        Logger2.d(
            "ZmBOControlSink",
            "OnRecvLeaveBONotify called, nRoomID=" + nRoomID + ", nSponsorUniqueID=" + nSponsorUniqueID
        )
        dispatchToObservers({ observer -> observer.onRecvLeaveBONotify(nRoomID, nSponsorUniqueID) })
    }

    /**
     * The three flags go out as separate booleans; how bHasOld relates to bOldCan is left to
     * observers.
     */
    fun OnControlChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnControlChanged called, bHasOld=" + bHasOld + ", bOldCan=" + bOldCan + ", bNewCan=" + bNewCan
        )
        dispatchToObservers({ observer -> observer.onControlChanged(bHasOld, bOldCan, bNewCan) })
    }

    /**
     * The log line leaves out bReach, so the log alone cannot show which value arrived.
     */
    fun OnReachParticipantLimits(bReach: Boolean) {
        Logger2.d("ZmBOControlSink", "OnReachParticipantLimits called")
        dispatchToObservers({ observer -> observer.onReachParticipantLimits(bReach) })
    }

    fun OnInMainSessionStateChanged(changeBytes: ByteArray) {
        Logger2.d("ZmBOControlSink", "OnInMainSessionStateChanged called")
        dispatchToObservers({ observer -> observer.onInMainSessionStateChanged(changeBytes) })
    }

    /**
     * The request-result callbacks from here through OnSetRoomUserLimits share one shape: nReqID
     * and bOK are logged and forwarded unchanged, and matching a result to its request by nReqID
     * is left to observers.
     */
    fun OnCreateBO(nReqID: Long, bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnCreateBO called, nReqID=" + nReqID + ", bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onCreateBO(nReqID, bOK) })
    }

    fun OnClearAll(nReqID: Long, bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnClearAll called, nReqID=" + nReqID + ", bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onClearAll(nReqID, bOK) })
    }

    fun OnRemoveBO(nReqID: Long, bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnRemoveBO called, nReqID=" + nReqID + ", bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onRemoveBO(nReqID, bOK) })
    }

    fun OnMoveUserToBO(nReqID: Long, bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnMoveUserToBO called, nReqID=" + nReqID + ", bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onMoveUserToBO(nReqID, bOK) })
    }

    fun OnRenameBO(nReqID: Long, bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnRenameBO called, nReqID=" + nReqID + ", bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onRenameBO(nReqID, bOK) })
    }

    fun OnApplyDraftConfig(nReqID: Long, bOK: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnApplyDraftConfig called, nReqID=" + nReqID + ", bOK=" + bOK
        )
        dispatchToObservers({ observer -> observer.onApplyDraftConfig(nReqID, bOK) })
    }

    fun OnApplyBuild(nReqID: Long, bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnApplyBuild called, nReqID=" + nReqID + ", bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onApplyBuild(nReqID, bOK) })
    }

    fun OnBroadcastMessage(nReqID: Long, bOK: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnBroadcastMessage called, nReqID=" + nReqID + ", bOK=" + bOK
        )
        dispatchToObservers({ observer -> observer.onBroadcastMessage(nReqID, bOK) })
    }

    fun OnMoveUserToMainSession(nReqID: Long, bOK: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnMoveUserToMainSession called, nReqID=" + nReqID + ", bOK=" + bOK
        )
        dispatchToObservers({ observer -> observer.onMoveUserToMainSession(nReqID, bOK) })
    }

    fun OnBroadcastMessageToBO(nReqID: Long, bOK: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnBroadcastMessageToBO called, nReqID=" + nReqID + ", bOK=" + bOK
        )
        dispatchToObservers({ observer -> observer.onBroadcastMessageToBO(nReqID, bOK) })
    }

    fun OnSetRoomUserLimits(nReqID: Long, bOK: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnSetRoomUserLimits called, nReqID=" + nReqID + ", bOK=" + bOK
        )
        dispatchToObservers({ observer -> observer.onSetRoomUserLimits(nReqID, bOK) })
    }

    fun OnRecvHelpRequest(joinIndex: Long, roomId: Long, screenName: String) {
        // Unlike the other methods, this log is built piece by piece with spaces and no commas:
        // joinIndex 7, roomId 3 and screenName Ann give "OnRecvHelpRequest called joinIndex=7
        // roomId=3 screenName=Ann".
        val sb = StringBuilder()
        sb.append("OnRecvHelpRequest called")
        sb.append(" joinIndex=")
        sb.append(joinIndex)
        sb.append(" roomId=")
        sb.append(roomId)
        sb.append(" screenName=")
        sb.append(screenName)

        Logger2.d("ZmBOControlSink", sb.toString())
        // The three values are forwarded in the same order they were logged.
        dispatchToObservers({ observer ->
            observer.onRecvHelpRequest(
                joinIndex,
                roomId,
                screenName
            )
        })
    }

    /**
     * OnStart and OnStop carry only a success flag, with no request id.
     */
    fun OnStart(bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnStart called, bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onStart(bOK) })
    }

    fun OnStop(bOK: Boolean) {
        Logger2.d("ZmBOControlSink", "OnStop called, bOK=" + bOK)
        dispatchToObservers({ observer -> observer.onStop(bOK) })
    }

    /**
     * The three flags are logged and forwarded as received, with no check that their combination
     * is consistent.
     */
    fun OnBOStateChanged(isStart: Boolean, isJoin: Boolean, isClosing: Boolean) {
        Logger2.d(
            "ZmBOControlSink",
            "OnBOStateChanged called, isStart=" + isStart + ", isJoin=" + isJoin + ", isClosing=" + isClosing
        )
        dispatchToObservers({ observer -> observer.onBOStateChanged(isStart, isJoin, isClosing) })
    }
}
