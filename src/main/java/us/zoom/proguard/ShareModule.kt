package us.zoom.proguard

/** The meeting SDK's share part: whether the local user is sending a share (the core's share port). */
class ShareModule(private val bridge: NativeBridge) {
    private val shareController: ShareModuleController = ShareModuleController(bridge)
    private val nameHelper: UserNameFormatter = UserNameFormatter(bridge)

    fun getShareController(): ShareModuleController = shareController

    /** The names that shares are shown under: their presenters'. */
    fun getNameHelper(): UserNameFormatter = nameHelper
}

class ShareModuleController(private val bridge: NativeBridge) {
    /** Whether the local user is sending a share in the conference instance of this type. */
    fun isSharing(confInstType: Int): Boolean = bridge.getASSharePortMgr().isSendingShare(ConfInstInfo(confInstType))

    /** Starts sending a share in the conference instance of this type, private to the group or not. */
    fun startShare(confInstType: Int, privateShare: Boolean): Boolean {
        val info = ConfInstInfo(confInstType)
        val portMgr = bridge.getASSharePortMgr()
        portMgr.enableGroupPrivateShare(info, privateShare)
        return portMgr.startShare(info)
    }
}
