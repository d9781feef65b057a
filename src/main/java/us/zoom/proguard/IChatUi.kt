package us.zoom.proguard


/**
 * The calls that ZmChatUiNative answers for the rest of the app; it is the one implementation.
 */
interface IChatUi {
    fun registerUnSupportMessageMgrCallback()

    fun registerSearchMgrCallback()

    fun unregisterGroupMemberCallback()

    fun registerGroupMemberCallback()

    fun unregisterSearchMgrCallback()

    fun unregisterUnSupportMessageMgrCallback()
}
