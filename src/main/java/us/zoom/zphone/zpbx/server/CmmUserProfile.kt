/*
 * Wraps a native user-profile handle with getters that return 0, 0L or null when the handle is 0,
 * and otherwise call a matching private external function. getPttSettings and getOrganization
 * decode the returned bytes as protobuf messages. Missing, empty or unparsable data becomes null,
 * and parse errors are logged.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

class CmmUserProfile(val nativeHandle: Long) {

    companion object {
        const val TAG = "CmmUserProfile"
    }

    private external fun getDeletionRecoveryRetentionPeriodImpl(nativeHandle: Long): Int
    fun getDeletionRecoveryRetentionPeriod(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getDeletionRecoveryRetentionPeriodImpl(nativeHandle)
    }

    private external fun getPttSettingsImpl(nativeHandle: Long): ByteArray?
    fun getPttSettings(): PhoneProtos.PttSettingsExProto? {
        if (nativeHandle == 0L) {
            return null
        }
        // A zero-length array returns null without parsing, and so does a parse failure, so
        // callers cannot tell missing settings from bad data.
        val pttSettingsBytes = getPttSettingsImpl(nativeHandle)
        return if (pttSettingsBytes != null && pttSettingsBytes.isNotEmpty()) {
            try {
                PhoneProtos.PttSettingsExProto.parseFrom(pttSettingsBytes)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getPttSettings] parse exception")
                null
            }
        } else null
    }

    private external fun getCallQueueOptOutCodeImpl(nativeHandle: Long): String?
    fun getCallQueueOptOutCode(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCallQueueOptOutCodeImpl(nativeHandle)
    }

    private external fun getOrganizationImpl(nativeHandle: Long): ByteArray?
    fun getOrganization(): PhoneProtos.OrganizationExProto? {
        if (nativeHandle == 0L) {
            return null
        }
        // Follows the same rule as getPttSettings: null bytes, empty bytes and parse errors all
        // return null.
        val bytes = getOrganizationImpl(nativeHandle)
        return if (bytes != null && bytes.isNotEmpty()) {
            try {
                PhoneProtos.OrganizationExProto.parseFrom(bytes)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getOrganization] parse exception")
                null
            }
        } else null
    }

    fun getVersion(): Long {
        // A 0 handle reports version 0L, which is the same value a native version of 0 would give.
        return if (nativeHandle == 0L) 0L else getVersionImpl(nativeHandle)
    }
    private external fun getVersionImpl(nativeHandle: Long): Long

    fun getOptOutAllCodeList(): String? {
        return if (nativeHandle == 0L) null else getOptOutAllCodeListImpl(nativeHandle)
    }
    private external fun getOptOutAllCodeListImpl(nativeHandle: Long): String?
}
