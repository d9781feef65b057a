/*
 * Callbacks for breakout-room events come in three shapes. Some carry plain values: state changes,
 * notices, messages and help requests. Update callbacks carry rooms, users and configurations as
 * serialized bytes. Request results pair a request id with a success flag.
 */
package us.zoom.proguard

/**
 * Receives the callbacks that ZmBOControlSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface BOControlObserver {
    fun onBOListReady() {}
    fun onBOStatusChanged(oldStatus: Int, newStatus: Int) {}
    fun onBORoomUpdate(addBytes: ByteArray, modifyBytes: ByteArray, removeBytes: ByteArray) {}
    fun onBOUserUpdate(updateInfoBytes: ByteArray) {}
    fun onBOConfigsChanged(oldConfigsBytes: ByteArray, newConfigsBytes: ByteArray) {}
    /**
     * roomBytes is the kind of payload BORoom.parse reads; that parser returns null for empty or
     * unreadable bytes rather than throwing.
     */
    fun onBORoomAttrUpdate(roomBytes: ByteArray) {}
    fun onBOMessage(strMsg: String, nUniqueIDWhoSend: Long) {}
    fun onRecvJoinBONotify(nRoomID: Long, nSponsorUniqueID: Long) {}
    fun onRecvLeaveBONotify(nRoomID: Long, nSponsorUniqueID: Long) {}
    fun onControlChanged(bHasOld: Boolean, bOldCan: Boolean, bNewCan: Boolean) {}
    fun onReachParticipantLimits(bReach: Boolean) {}
    fun onInMainSessionStateChanged(changeBytes: ByteArray) {}
    /**
     * From here through onSetRoomUserLimits, each result pairs a request id with a success flag.
     */
    fun onCreateBO(nReqID: Long, bOK: Boolean) {}
    fun onClearAll(nReqID: Long, bOK: Boolean) {}
    fun onRemoveBO(nReqID: Long, bOK: Boolean) {}
    fun onMoveUserToBO(nReqID: Long, bOK: Boolean) {}
    fun onRenameBO(nReqID: Long, bOK: Boolean) {}
    fun onApplyDraftConfig(nReqID: Long, bOK: Boolean) {}
    fun onApplyBuild(nReqID: Long, bOK: Boolean) {}
    fun onBroadcastMessage(nReqID: Long, bOK: Boolean) {}
    fun onMoveUserToMainSession(nReqID: Long, bOK: Boolean) {}
    fun onBroadcastMessageToBO(nReqID: Long, bOK: Boolean) {}
    fun onSetRoomUserLimits(nReqID: Long, bOK: Boolean) {}
    /**
     * Carries the same three values a BOJoinInfo holds; the joinIndex is what
     * BOHelpController.respondToHelp takes to answer the request.
     */
    fun onRecvHelpRequest(joinIndex: Long, roomId: Long, screenName: String) {}
    fun onStart(bOK: Boolean) {}
    fun onStop(bOK: Boolean) {}
    fun onBOStateChanged(isStart: Boolean, isJoin: Boolean, isClosing: Boolean) {}
}
