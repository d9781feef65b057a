/*
 * Wraps one native voicemail download controller handle. registerListener attaches a lazily
 * created listener UI object to the controller, and addListener and removeListener manage the Java
 * subscribers held by that object. download, stopDownload and getDownloadProgress pass straight
 * through to native code. Every native call is skipped when the handle is 0, and the method
 * returns null, 0.0 or nothing instead.
 */
package us.zoom.zphone.zpsi.server.mitel

class IMitelVMDownloadController(mNativeHandler: Long) {
    companion object {
        private const val TAG = "IMitelVMDownloadController"
    }
    
    private val nativeHandle = mNativeHandler
    /**
     * Built on first use, so a controller that never registers or adds listeners never creates
     * one.
     */
    private val listenerUIDelegate by lazy { IMitelVMDownloadControllerListenerUI() }
    
    private external fun setListenerImpl(nativeHandle: Long, uiHandle: Long)
    
    private external fun removeListenerImpl(nativeHandle: Long, uiHandle: Long)
    
    private external fun stopImpl(controllerHandle: Long, reqId: String)
    
    private external fun downloadImpl(controllerHandle: Long): String
    
    private external fun getDownloadProgressImpl(controllerHandle: Long, reqId: String): Double

    private fun getListenerUI(): IMitelVMDownloadControllerListenerUI {
        return listenerUIDelegate
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }
    
    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        // The listener UI is initialized on first registration; if init returns 0, nothing is
        // passed to native code.
        if (!getListenerUI().initialized() && getListenerUI().init() == 0L) {
            return
        }
        setListenerImpl(nativeHandle, getListenerUI().mNativeHandler)
    }
    
    fun unregisterListener() {
        if (nativeHandle == 0L) {
            return
        }
        if (!getListenerUI().initialized()) {
            return
        }
        // The listener UI stays initialized here, so a later registerListener skips init and
        // reuses the same handle.
        getListenerUI().clearListener()
        removeListenerImpl(nativeHandle, getListenerUI().mNativeHandler)
    }
    
    fun addListener(listener: IMitelVMDownloadControllerListenerUI.DownloadListener) {
        getListenerUI().addListener(listener)
    }
    
    fun removeListener(listener: IMitelVMDownloadControllerListenerUI.DownloadListener) {
        getListenerUI().removeListener(listener)
    }
    
    //return a new request id to query download progress later on.
    fun download(): String? {
        // A 0 handle yields null, which lets callers tell this case apart from a request id
        // returned by native code.
        nativeHandle.takeIf { it != 0L } ?: return null
        return downloadImpl(nativeHandle)
    }
    
    fun stopDownload(reqId: String) {
        nativeHandle.takeIf { it != 0L } ?: return
        stopImpl(nativeHandle, reqId)
    }
    
    fun getDownloadProgress(reqId: String): Double {
        // When there is no native controller this returns 0.0, so callers cannot tell that case
        // from a reported progress of zero.
        nativeHandle.takeIf { it != 0L } ?: return 0.0
        return getDownloadProgressImpl(nativeHandle, reqId)
    }
}
