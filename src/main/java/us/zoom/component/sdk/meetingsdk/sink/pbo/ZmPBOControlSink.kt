/*
 * Relays PBO control callbacks to every registered PBOControlObserver. Each public on* method logs
 * its arguments under TAG, then calls dispatchToObservers with a lambda whose receiver is the
 * observer. Inside that lambda, `this` is the current observer, and it is handed to a private
 * dispatch* helper that calls the observer method of the same name with the same values.
 * Registration and delivery are both handled by a single ZmSinkDispatcher held in delegate, so
 * this object keeps no observer list of its own.
 */
package us.zoom.component.sdk.meetingsdk.sink.pbo

import androidx.annotation.Keep

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher
import us.zoom.proguard.Logger2
import us.zoom.proguard.ObservableSink
import us.zoom.proguard.PBOControlObserver

@Keep
object ZmPBOControlSink : ObservableSink<PBOControlObserver> {

    /**
     * Used only as the log tag for the per-callback Logger2 lines; the dispatcher below is given
     * its own separate name string.
     */
    private val TAG = "ZmPBOControlSink"

    /**
     * The one dispatcher that holds the observers for this singleton, so every caller of observe
     * and every dispatch share the same set.
     */
    private val delegate = (ZmSinkDispatcher<PBOControlObserver>("PBOControlSink"))

    /**
     * Adds the observer to delegate; how a second registration of the same observer is handled is
     * left to ZmSinkDispatcher.
     */
    override fun observe(observer: PBOControlObserver) {
        delegate.observe(observer)
    }

    /**
     * Removes the observer from delegate, after which later dispatches should no longer reach it.
     */
    override fun unobserve(observer: PBOControlObserver) {
        delegate.unobserve(observer)
    }

    /**
     * Hands the block to delegate, which runs it with each registered observer as receiver; the
     * on* methods below all dispatch through here.
     */
    override fun dispatchToObservers(block: PBOControlObserver.() -> Unit) {
        delegate.dispatchToObservers(block)
    }

    // ========================================================
    // PBO control callbacks
    // ========================================================

    fun onPBODataReady() {
        Logger2.log(TAG, "onPBODataReady called")
        // `this` inside the block is the observer, not ZmPBOControlSink, which is why it is passed
        // explicitly to the helper.
        dispatchToObservers {
            dispatchPBODataReady(this)
        }
    }

    fun onCloseAllPBOConfirm(nReqID: Long, bOk: Boolean) {
        Logger2.log(TAG, "onCloseAllPBOConfirm called, nReqID=$nReqID, bOk=$bOk")
        dispatchToObservers {
            dispatchCloseAllPBOConfirm(nReqID, bOk, this)
        }
    }

    fun onClosePBOConfirm(nReqID: Long, bOk: Boolean) {
        Logger2.log(TAG, "onClosePBOConfirm called, nReqID=$nReqID, bOk=$bOk")
        dispatchToObservers {
            dispatchClosePBOConfirm(nReqID, bOk, this)
        }
    }

    fun onInviteToPBOConfirm(nReqID: Long, vecInviteeUniqueJoinIndex: LongArray, bOk: Boolean, ec: Int) {
        // LongArray and IntArray arguments are logged element by element with contentToString,
        // because their default toString shows only an identity string.
        Logger2.log(TAG, "onInviteToPBOConfirm called, nReqID=$nReqID, vecInviteeUniqueJoinIndex=${vecInviteeUniqueJoinIndex.contentToString()}, bOk=$bOk, ec=$ec")
        dispatchToObservers {
            dispatchInviteToPBOConfirm(nReqID, vecInviteeUniqueJoinIndex, bOk, ec, this)
        }
    }

    fun onMoveOutPBOConfirm(nReqID: Long, bOk: Boolean, ec: Int) {
        Logger2.log(TAG, "onMoveOutPBOConfirm called, nReqID=$nReqID, bOk=$bOk, ec=$ec")
        dispatchToObservers {
            // This helper takes its arguments in the order ec, bOk, nReqID, unlike the callback,
            // so the call here is written in that order; it still forwards nReqID, bOk, ec to the
            // observer.
            dispatchMoveOutPBOConfirm(ec, bOk, nReqID, this)
        }
    }

    fun onPBOUpdate(add: ByteArray, modify: ByteArray, remove: ByteArray) {
        // Byte arrays are logged only by size, not by content. Each observer receives the same
        // array instances, so a change one observer makes to an array is visible to the observers
        // after it.
        Logger2.log(TAG, "onPBOUpdate called, add.size=${add.size}, modify.size=${modify.size}, remove.size=${remove.size}")
        dispatchToObservers {
            dispatchPBOUpdate(add, modify, remove, this)
        }
    }

    fun onPBOAttrUpdate(room: ByteArray, attrsChanges: IntArray) {
        // room is logged by size and attrsChanges by its contents, and both are passed to
        // observers unchanged.
        Logger2.log(TAG, "onPBOAttrUpdate called, room.size=${room.size}, attrsChanges=${attrsChanges.contentToString()}")
        dispatchToObservers {
            dispatchPBOAttrUpdate(room, attrsChanges, this)
        }
    }

    fun onPBOUserUpdate(userUpdateInfo: ByteArray) {
        Logger2.log(TAG, "onPBOUserUpdate called, userUpdateInfo.size=${userUpdateInfo.size}")
        dispatchToObservers {
            dispatchPBOUserUpdate(userUpdateInfo, this)
        }
    }

    fun onSubConfLeaveIndication(subLeaveReason: Int, enableCountdown: Boolean, countdownSeconds: Long) {
        Logger2.log(TAG, "onSubConfLeaveIndication called, subLeaveReason=$subLeaveReason, enableCountdown=$enableCountdown, countdownSeconds=$countdownSeconds")
        dispatchToObservers {
            dispatchSubConfLeaveIndication(subLeaveReason, enableCountdown, countdownSeconds, this)
        }
    }

    fun onInMainSessionStateChanged(participants: ByteArray) {
        Logger2.log(TAG, "onInMainSessionStateChanged called, participants.size=${participants.size}")
        dispatchToObservers {
            dispatchInMainSessionStateChanged(participants, this)
        }
    }

    fun onRecvInviteToPBO(nFeedbackID: Long, nRoomID: Long, nSponsorUniqueIndex: Long) {
        Logger2.log(TAG, "onRecvInviteToPBO called, nFeedbackID=$nFeedbackID, nRoomID=$nRoomID, nSponsorUniqueIndex=$nSponsorUniqueIndex")
        dispatchToObservers {
            dispatchRecvInviteToPBO(nFeedbackID, nRoomID, nSponsorUniqueIndex, this)
        }
    }

    fun onRecvReplyInvitation(nReqID: Long, nRoomID: Long, nInviterUniqueIndex: Long, reason: Int) {
        Logger2.log(TAG, "onRecvReplyInvitation called, nReqID=$nReqID, nRoomID=$nRoomID, nInviterUniqueIndex=$nInviterUniqueIndex, reason=$reason")
        dispatchToObservers {
            dispatchRecvReplyInvitation(nReqID, nRoomID, nInviterUniqueIndex, reason, this)
        }
    }

    fun onPBOPermissionChanged(oldPermission: Int, newPermission: Int) {
        Logger2.log(TAG, "onPBOPermissionChanged called, oldPermission=$oldPermission, newPermission=$newPermission")
        dispatchToObservers {
            dispatchPBOPermissionChanged(oldPermission, newPermission, this)
        }
    }

    // ========================================================
    // Observer dispatch functions
    // ========================================================

    private fun dispatchPBODataReady(observer: PBOControlObserver) {
        // Each dispatch helper makes one direct call on the given observer and adds no filtering
        // or transformation of its own.
        observer.onPBODataReady()
    }

    private fun dispatchCloseAllPBOConfirm(nReqID: Long, bOk: Boolean, observer: PBOControlObserver) {
        observer.onCloseAllPBOConfirm(nReqID, bOk)
    }

    private fun dispatchClosePBOConfirm(nReqID: Long, bOk: Boolean, observer: PBOControlObserver) {
        observer.onClosePBOConfirm(nReqID, bOk)
    }

    private fun dispatchInviteToPBOConfirm(
        nReqID: Long,
        vecInviteeUniqueJoinIndex: LongArray,
        bOk: Boolean,
        ec: Int,
        observer: PBOControlObserver
    ) {
        observer.onInviteToPBOConfirm(nReqID, vecInviteeUniqueJoinIndex, bOk, ec)
    }

    /**
     * The parameter order here is ec, bOk, nReqID, so callers must match it; the call below
     * restores the observer's order of nReqID, bOk, ec.
     */
    private fun dispatchMoveOutPBOConfirm(ec: Int, bOk: Boolean, nReqID: Long, observer: PBOControlObserver) {
        observer.onMoveOutPBOConfirm(nReqID, bOk, ec)
    }

    private fun dispatchPBOUpdate(
        add: ByteArray,
        modify: ByteArray,
        remove: ByteArray,
        observer: PBOControlObserver
    ) {
        // Forwards the same add, modify and remove arrays without copying, decoding or checking
        // whether they are empty.
        observer.onPBOUpdate(add, modify, remove)
    }

    private fun dispatchPBOAttrUpdate(room: ByteArray, attrsChanges: IntArray, observer: PBOControlObserver) {
        observer.onPBOAttrUpdate(room, attrsChanges)
    }

    private fun dispatchPBOUserUpdate(userUpdateInfo: ByteArray, observer: PBOControlObserver) {
        observer.onPBOUserUpdate(userUpdateInfo)
    }

    private fun dispatchSubConfLeaveIndication(
        subLeaveReason: Int,
        enableCountdown: Boolean,
        countdownSeconds: Long,
        observer: PBOControlObserver
    ) {
        // countdownSeconds and enableCountdown are passed through as received; nothing here checks
        // the two against each other.
        observer.onSubConfLeaveIndication(subLeaveReason, enableCountdown, countdownSeconds)
    }

    private fun dispatchInMainSessionStateChanged(participants: ByteArray, observer: PBOControlObserver) {
        observer.onInMainSessionStateChanged(participants)
    }

    private fun dispatchRecvInviteToPBO(
        nFeedbackID: Long,
        nRoomID: Long,
        nSponsorUniqueIndex: Long,
        observer: PBOControlObserver
    ) {
        observer.onRecvInviteToPBO(nFeedbackID, nRoomID, nSponsorUniqueIndex)
    }

    private fun dispatchRecvReplyInvitation(
        nReqID: Long,
        nRoomID: Long,
        nInviterUniqueIndex: Long,
        reason: Int,
        observer: PBOControlObserver
    ) {
        observer.onRecvReplyInvitation(nReqID, nRoomID, nInviterUniqueIndex, reason)
    }

    private fun dispatchPBOPermissionChanged(
        oldPermission: Int,
        newPermission: Int,
        observer: PBOControlObserver
    ) {
        // Both permission values are forwarded as received, even when oldPermission equals
        // newPermission.
        observer.onPBOPermissionChanged(oldPermission, newPermission)
    }
}
