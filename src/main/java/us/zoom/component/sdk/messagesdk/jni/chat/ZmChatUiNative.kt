/*
 * Registers and unregisters native callbacks for unsupported messages, search and group members.
 * Each public method returns silently unless ZmMessageSDKMgr is initialized, so calls made before
 * initialize or after release are dropped, not queued.
 */
package us.zoom.component.sdk.messagesdk.jni.chat

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.IChatUi

class ZmChatUiNative : IChatUi {

    override fun registerUnSupportMessageMgrCallback() {
        if (!isSdkReady()) return
        registerUnSupportMessageMgrCallbackImpl()
    }

    override fun registerSearchMgrCallback() {
        if (!isSdkReady()) return
        registerSearchMgrCallbackImpl()
    }

    override fun unregisterGroupMemberCallback() {
        if (!isSdkReady()) return
        unregisterGroupMemberCallbackImpl()
    }

    override fun registerGroupMemberCallback() {
        if (!isSdkReady()) return
        registerGroupMemberCallbackImpl()
    }

    private external fun registerGroupMemberCallbackImpl()

    private external fun registerSearchMgrCallbackImpl()

    private external fun registerUnSupportMessageMgrCallbackImpl()

    override fun unregisterSearchMgrCallback() {
        if (!isSdkReady()) return
        unregisterSearchMgrCallbackImpl()
    }

    private external fun unregisterGroupMemberCallbackImpl()

    override fun unregisterUnSupportMessageMgrCallback() {
        if (!isSdkReady()) return
        unregisterUnSupportMessageMgrCallbackImpl()
    }

    private external fun unregisterSearchMgrCallbackImpl()

    /**
     * Checked per call, not cached: a register made while initialized followed by an unregister
     * after release reaches native code only for the register, so unregistering has to happen
     * before release.
     */
    private fun isSdkReady(): kotlin.Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }

    private external fun unregisterUnSupportMessageMgrCallbackImpl()
}
