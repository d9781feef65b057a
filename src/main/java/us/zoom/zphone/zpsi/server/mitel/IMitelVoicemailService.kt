/*
 * Wraps a native voicemail-service handle for Kotlin callers. Each public member checks the handle
 * and then forwards it to a private external function. Nonzero native results are wrapped as
 * controller objects: list controllers get the default-list controller built with true and the
 * unheard-list controller with false. A caller releases each controller through the matching
 * destroy method, which passes the controller's own native handle back. addListener connects the
 * service to the shared IMitelVoicemailServiceListenerUI singleton and initialises that singleton
 * on first use.
 */
package us.zoom.zphone.zpsi.server.mitel

/**
 * The Mitel PBX's voicemail box: its unread count, its message lists (all messages, unheard only) and the
 * downloads of message audio. A nativeHandle of 0 makes every call return 0 or null.
 */
class IMitelVoicemailService(val nativeHandle: Long) {

    private external fun getFolderUnreadCountImpl(nativeHandle: Long): Int
    private external fun createDefaultMessageListControllerImpl(nativeHandle: Long): Long
    private external fun createUnheardMessageListControllerImpl(nativeHandle: Long): Long
    private external fun createDownloadControllerImpl(nativeHandle: Long, audioUrl: String, pathWithoutExt: String): Long
    private external fun destroyDownloadControllerImpl(nativeHandle: Long, controllerHandle: Long)
    private external fun destroyMessageListControllerImpl(nativeHandle: Long, controllerHandle: Long)
    private external fun setListenerImpl(nativeHandle: Long, listenerHandle: Long)
    private external fun removeListenerImpl(nativeHandle: Long, listenerHandle: Long)

    /** The unread messages of the voicemail folder. */
    val folderUnreadCount: Int
        get() = if (nativeHandle == 0L) 0 else getFolderUnreadCountImpl(nativeHandle)

    /**
     * A native result of 0 becomes null through controllerHandle, so callers must handle a missing
     * controller.
     */
    fun createDefaultMessageListController(): IMitelVoicemailListController? =
        controllerHandle(::createDefaultMessageListControllerImpl)?.let { IMitelVoicemailListController(it, true) }

    fun createUnheardMessageListController(): IMitelVoicemailListController? =
        controllerHandle(::createUnheardMessageListControllerImpl)?.let { IMitelVoicemailListController(it, false) }

    fun createDownloadController(audioUrl: String, pathWithoutExt: String): IMitelVMDownloadController? {
        if (nativeHandle == 0L) return null
        val handle = createDownloadControllerImpl(nativeHandle, audioUrl, pathWithoutExt)
        return if (handle == 0L) null else IMitelVMDownloadController(handle)
    }

    fun destroyDownloadController(controller: IMitelVMDownloadController) {
        if (nativeHandle == 0L) return
        // Only the native side is released here, and the Kotlin controller object is left as it
        // is.
        destroyDownloadControllerImpl(nativeHandle, controller.getNativeHandle())
    }

    fun destroyMessageListController(controller: IMitelVoicemailListController) {
        if (nativeHandle == 0L) return
        destroyMessageListControllerImpl(nativeHandle, controller.getNativeHandle())
    }

    /** The service reports its folders' data to IMitelVoicemailServiceListenerUI. */
    fun addListener() {
        if (nativeHandle == 0L) return
        val listenerInst = IMitelVoicemailServiceListenerUI.getInstance()
        // init() runs only when the singleton is not yet initialised, and the service listener is
        // attached only if the singleton is already initialised or init() returns nonzero. When
        // init() returns 0, the service reports to no listener.
        if (listenerInst.initialized() || listenerInst.init() != 0L) {
            setListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }

    fun removeListener() {
        if (nativeHandle == 0L) return
        val listenerInst = IMitelVoicemailServiceListenerUI.getInstance()
        // Removal never initialises the singleton, and it leaves the singleton initialised
        // afterwards.
        if (listenerInst.initialized()) {
            removeListenerImpl(nativeHandle, listenerInst.mNativeHandler)
        }
    }

    /**
     * Both list-controller factories share this helper: with no handle nothing native is called,
     * and a 0 from create becomes null.
     */
    private fun controllerHandle(create: (Long) -> Long): Long? {
        if (nativeHandle == 0L) return null
        val handle = create(nativeHandle)
        return if (handle == 0L) null else handle
    }
}
