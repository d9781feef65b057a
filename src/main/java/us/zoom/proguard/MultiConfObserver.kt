package us.zoom.proguard

/**
 * Receives the callbacks that ZmMultiConfEventSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface MultiConfObserver {
    fun OnBeginJoinSub(confInstInfo: ConfInstInfo, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnBeginLeaveSub(confInstInfo: ConfInstInfo, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnBeginSwitchSub(confInstInfo: ConfInstInfo, newRoomID: Int, oldRoomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnJoinSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {}
    fun OnLeaveSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {}
    fun OnSwitchSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {}
    fun onSignDisclaimer(confInstInfo: ConfInstInfo, nRoomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun onPrepareSubConfMaterial(confInstInfo: ConfInstInfo, nRoomID: Int) {}
    fun onSubConfCreated(confInstInfo: ConfInstInfo, nRoomID: Int, isOK: Boolean, subInstHandle: Long) {}
    fun onSubConfDestroying(confInstInfo: ConfInstInfo, nRoomID: Int, subInstHandle: Long) {}
    fun onLocalStateChanged(confInstInfo: ConfInstInfo, hasOldState: Boolean, oldState: Int, newState: Int) {}
}
