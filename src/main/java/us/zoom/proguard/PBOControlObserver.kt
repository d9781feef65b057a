package us.zoom.proguard

/**
 * Receives the callbacks that ZmPBOControlSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface PBOControlObserver {
    fun onPBODataReady() {}
    fun onCloseAllPBOConfirm(nReqID: Long, bOk: Boolean) {}
    fun onClosePBOConfirm(nReqID: Long, bOk: Boolean) {}
    fun onInviteToPBOConfirm(nReqID: Long, vecInviteeUniqueJoinIndex: LongArray, bOk: Boolean, ec: Int) {}
    fun onMoveOutPBOConfirm(nReqID: Long, bOk: Boolean, ec: Int) {}
    fun onPBOUpdate(add: ByteArray, modify: ByteArray, remove: ByteArray) {}
    fun onPBOAttrUpdate(room: ByteArray, attrsChanges: IntArray) {}
    fun onPBOUserUpdate(userUpdateInfo: ByteArray) {}
    fun onSubConfLeaveIndication(subLeaveReason: Int, enableCountdown: Boolean, countdownSeconds: Long) {}
    fun onInMainSessionStateChanged(participants: ByteArray) {}
    fun onRecvInviteToPBO(nFeedbackID: Long, nRoomID: Long, nSponsorUniqueIndex: Long) {}
    fun onRecvReplyInvitation(nReqID: Long, nRoomID: Long, nInviterUniqueIndex: Long, reason: Int) {}
    fun onPBOPermissionChanged(oldPermission: Int, newPermission: Int) {}
}
