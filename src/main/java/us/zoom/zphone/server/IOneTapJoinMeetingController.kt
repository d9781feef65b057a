/*
 * Wraps a native controller handle and asks it for the original remaining dialing part of a given
 * call.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.StringUtils

@StabilityInferred(parameters = 1)
class IOneTapJoinMeetingController(handle: Long) {

    private val _nativeHandle = handle

    @JvmName("getNativeHandle")
    fun getNativeHandle(): Long {
        return _nativeHandle
    }

    private external fun getOriginalRemainingDialingPartImpl(nativeHandle: Long, callId: String): String?

    fun getOriginalRemainingDialingPart(callId: String?): String? {
        // A zero handle, or a null or empty callId, returns null without calling native code.
        return if (_nativeHandle == 0L || StringUtils.isEmpty(callId)) {
            null
        } else getOriginalRemainingDialingPartImpl(_nativeHandle, StringUtils.safeString(callId))
    }
}
