/*
 * Answers one query, GetForegroundCallItemId, by asking CmmSIPCallManager which call is in the
 * foreground. The class is a lazily created singleton whose native handle is managed through
 * nativeInit and nativeUninit.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * UI listener for IPbxCallInfoDelegater
 */
@Keep
public class IPbxCallInfoDelegaterListenerUI private constructor() : ISIPBaseListenerUI() {
    companion object {
        public const val TAG: String = "IPbxCallInfoDelegaterListenerUI"

        @JvmStatic
        public val instance: IPbxCallInfoDelegaterListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPbxCallInfoDelegaterListenerUI()
        }

    }

    public override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    public override fun nativeUninit() {
        if (!initialized()) {
            return
        }

        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Prefers the current call id and falls back to the active incoming call's id only when that
     * is empty; the fallback may also be null. For example, with no current call but a ringing
     * incoming call, the incoming call's id is returned. On an exception, whatever callId held
     * before the throw is still returned through safeString.
     */
    fun GetForegroundCallItemId(): String {
        var callId: String? = null
        try {
            callId = CmmSIPCallManager.getInstance().getCurrentCallId()
            if (!StringUtils.isEmpty(callId)) {
                Logger2.info(TAG, "[GetForegroundCallItemId]$callId")
                return callId!!
            }

            val callInfo = CmmSIPCallManager.getInstance().getActiveIncomingCall()
            callId = callInfo?.getCallId()

            Logger2.info(TAG, "[GetForegroundCallItemId]2:$callId")
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler =
                Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(
                    Thread.currentThread(),
                    e
                )
            }
        }

        return StringUtils.safeString(callId)
    }
}
