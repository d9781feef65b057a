/*
 * Asks native code whether a jid is a PBX or SIP account, or matches a number's company. While
 * ZmMessageSDKMgr is not initialized it returns false without any native call, so false can also
 * mean the SDK is not ready.
 */
package us.zoom.component.sdk.messagesdk.jni.buddy

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.proguard.IBuddyExtendInfo

class ZoomBuddyExtendInfoNative : IBuddyExtendInfo {

    override fun isPbxAccount(jid: String?, runningEnv: Int): kotlin.Boolean {
        if (!isSdkReady()) return false
        return isPBXAccountImpl(jid, runningEnv)
    }

    override fun isSipAccount(jid: String?, runningEnv: Int): kotlin.Boolean {
        if (!isSdkReady()) return false
        return isSIPAccountImpl(jid, runningEnv)
    }

    override fun isSameCompany(jid: String?, num: String?, runningEnv: Int): kotlin.Boolean {
        if (!isSdkReady()) return false
        return isSameCompanyImpl(jid, num, runningEnv)
    }

    private external fun isPBXAccountImpl(jid: String?, runningEnv: Int): kotlin.Boolean

    private external fun isSIPAccountImpl(jid: String?, runningEnv: Int): kotlin.Boolean

    private external fun isSameCompanyImpl(
        jid: String?,
        num: String?,
        runningEnv: Int
    ): kotlin.Boolean

    /**
     * Read on each call, so answers turn false as soon as release clears the flag.
     */
    private fun isSdkReady(): kotlin.Boolean {
        return ZmMessageSDKMgr.isInitialized()
    }
}
