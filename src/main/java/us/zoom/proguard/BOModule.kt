package us.zoom.proguard

/** The meeting SDK's breakout-room part: its controller answers help requests through the core's BO helper. */
class BOModule(private val bridge: NativeBridge) {
    private val controller: BOHelpController = BOHelpController(bridge)

    fun getController(): BOHelpController = controller
}

class BOHelpController(private val bridge: NativeBridge) {
    /** Answers the help request of the user with this join index (reply 0: go to the room now, 1: later). */
    fun respondToHelp(joinIndex: Long, reply: Int): Boolean = bridge.getBOJavaHelperApi().replyAskForHelp(joinIndex, reply)

    fun dismissHelp(): Boolean = bridge.getBOJavaHelperApi().dismissHelp()
}
