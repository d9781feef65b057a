/*
 * Exposes one call-history record that lives in native memory as a read-only Kotlin object,
 * addressed by a Long handle. Each public getter checks the handle first. A zero handle returns a
 * fixed default (null, false, 0 or -1) without entering native code; any other handle is passed to
 * a matching private external function that does the lookup. The getters for the from, to and
 * operator parties and for the recording wrap the native handle they get back in a
 * CmmCallLogEntity or CmmCallRecording, and map zero to null. Emergency details arrive as protobuf
 * bytes and are parsed here rather than in native code.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.zphone.zpbx.CmmSIPCallHistoryEmergencyInfoBean

/**
 * The handle is fixed at construction and this class never releases it. A zero handle therefore
 * makes every getter return its default for the whole life of the object.
 */
class CmmCallLog(private val nativeHandle: Long) {
    companion object {
        /**
         * Log tag written only by getEmergencyInfo when protobuf parsing fails.
         */
        const val TAG = "CmmCallLog"
    }


    /**
     * Returns null both for a zero handle and when the native side returns null, so the result
     * alone does not show which case occurred.
     */
    fun getVoicemailId(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getVoicemailIDImpl(nativeHandle)
    }

    /**
     * Implemented through JNI. The native library that provides it must be loaded before the first
     * call with a non-zero handle, or the JVM throws UnsatisfiedLinkError.
     */
    private external fun getVoicemailIDImpl(nativeHandle: Long):String?

    fun isBlockedAggr():Boolean {
        // A zero handle reads as false, the same as a record whose native flag is unset. Every
        // boolean getter in this class uses this same guard.
        if (nativeHandle == 0L) {
            return false
        }
        return isBlockedAggrImpl(nativeHandle)
    }


    private external fun isBlockedAggrImpl(nativeHandle: Long):Boolean

    fun isDeletePending():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isDeletePendingImpl(nativeHandle)
    }


    private external fun isDeletePendingImpl(nativeHandle: Long):Boolean

    fun isE2EEncrypted():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isE2EEncryptedImpl(nativeHandle)
    }


    private external fun isE2EEncryptedImpl(nativeHandle: Long):Boolean

    fun isEmergencyCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isEmergencyCallImpl(nativeHandle)
    }


    private external fun isEmergencyCallImpl(nativeHandle: Long):Boolean

    fun isEnableFXO():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isEnableFXOImpl(nativeHandle)
    }


    private external fun isEnableFXOImpl(nativeHandle: Long):Boolean

    fun isMissedCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isMissedCallImpl(nativeHandle)
    }


    private external fun isMissedCallImpl(nativeHandle: Long):Boolean

    fun isMonitorCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isMonitorCallImpl(nativeHandle)
    }


    private external fun isMonitorCallImpl(nativeHandle: Long):Boolean

    fun isNormalCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isNormalCallImpl(nativeHandle)
    }


    private external fun isNormalCallImpl(nativeHandle: Long):Boolean

    fun isParkCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isParkCallImpl(nativeHandle)
    }


    private external fun isParkCallImpl(nativeHandle: Long):Boolean

    fun isParkedAggr():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isParkedAggrImpl(nativeHandle)
    }


    private external fun isParkedAggrImpl(nativeHandle: Long):Boolean

    fun isRestrictedCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isRestrictedCallImpl(nativeHandle)
    }


    private external fun isRestrictedCallImpl(nativeHandle: Long):Boolean

    fun isSLA():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSLAImpl(nativeHandle)
    }


    private external fun isSLAImpl(nativeHandle: Long):Boolean

    fun isSLG():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSLGImpl(nativeHandle)
    }


    private external fun isSLGImpl(nativeHandle: Long):Boolean

    fun isSupportLocation():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isSupportLocationImpl(nativeHandle)
    }


    private external fun isSupportLocationImpl(nativeHandle: Long):Boolean

    fun isThreatCall():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isThreatCallImpl(nativeHandle)
    }


    private external fun isThreatCallImpl(nativeHandle: Long):Boolean

    fun isTrash():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isTrashImpl(nativeHandle)
    }


    private external fun isTrashImpl(nativeHandle: Long):Boolean

    fun getAttestLevel():Int {
        // For a zero handle this returns 0. getCallType, getConnectType, getEvent, getResult and
        // getResultReason return -1 instead, so the default depends on which getter is called.
        if (nativeHandle == 0L) {
            return 0
        }
        return getAttestLevelImpl(nativeHandle)
    }


    private external fun getAttestLevelImpl(nativeHandle: Long):Int

    fun getCallId():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCallIDImpl(nativeHandle)
    }


    private external fun getCallIDImpl(nativeHandle: Long):String?

    fun getCallSummaryId():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCallSummaryIDImpl(nativeHandle)
    }


    private external fun getCallSummaryIDImpl(nativeHandle: Long):String?

    fun getCallSummaryState():Int {
        if (nativeHandle == 0L) {
            return  0
        }
        return getCallSummaryStateImpl(nativeHandle)
    }


    private external fun getCallSummaryStateImpl(nativeHandle: Long):Int

    fun getCallType():Int {
        if (nativeHandle == 0L) {
            // Returns -1 rather than 0 for a zero handle, so a missing record cannot be mistaken
            // for type code 0.
            return  -1
        }
        return getCallTypeImpl(nativeHandle)
    }


    private external fun getCallTypeImpl(nativeHandle: Long):Int

    fun getConnectType():Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getConnectTypeImpl(nativeHandle)
    }


    private external fun getConnectTypeImpl(nativeHandle: Long):Int

    fun getEmergencyInfo():CmmSIPCallHistoryEmergencyInfoBean? {
        if (nativeHandle == 0L) {
            return null
        }
        // The native side returns a serialized CmmSIPCallHistoryEmergencyInfoProto. Null or
        // zero-length bytes mean there is no emergency info, and the method returns null without
        // attempting to parse.
        return try {
            val bytes = getD911ExImpl(nativeHandle)
            if (bytes == null || bytes.isEmpty()) {
                null
            } else CmmSIPCallHistoryEmergencyInfoBean.protoToSIPHistoryEmerengencyInfo(
                PhoneProtos.CmmSIPCallHistoryEmergencyInfoProto.parseFrom(bytes))
        } catch (e:InvalidProtocolBufferException) {
            // Only InvalidProtocolBufferException is caught. A malformed payload is logged under
            // TAG and reported as null, while any other exception from parsing or conversion
            // propagates to the caller.
            Logger2.error(TAG, e, "[getD911Ex]exception")
            null
        }
    }


    /**
     * Supplies the raw protobuf bytes used by getEmergencyInfo. It is the only native call here
     * whose result is decoded on the Kotlin side.
     */
    private external fun getD911ExImpl(nativeHandle: Long):ByteArray?

    fun getDeleteTime():Long {
        if (nativeHandle == 0L) {
            return 0
        }
        return getDeleteTimeImpl(nativeHandle)
    }


    private external fun getDeleteTimeImpl(nativeHandle: Long):Long

    fun getDeleted():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return getDeletedImpl(nativeHandle)
    }


    private external fun getDeletedImpl(nativeHandle: Long):Boolean

    fun getDuration():Long {
        // As with getDeleteTime and getStartTime, the Long comes straight from native code with no
        // unit conversion. The value 0 is also what a zero handle returns.
        if (nativeHandle == 0L) {
            return 0
        }
        return getDurationImpl(nativeHandle)
    }


    private external fun getDurationImpl(nativeHandle: Long):Long

    fun getEvent():Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getEventImpl(nativeHandle)
    }


    private external fun getEventImpl(nativeHandle: Long):Int

    fun getFrom():CmmCallLogEntity? {
        if (nativeHandle == 0L) {
            return null
        }
        // The native call returns a handle to the sending party, not an object. A result of 0
        // means there is no party and becomes null; any other value is wrapped by storing the
        // handle, and no data is copied.
        val res = getFromImpl(nativeHandle)
        return if (res == 0L) null else {
            CmmCallLogEntity(res)
        }
    }


    private external fun getFromImpl(nativeHandle: Long):Long

    fun getId():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getIDImpl(nativeHandle)
    }


    private external fun getIDImpl(nativeHandle: Long):String?

    fun getIsInbound():Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return getIsInboundImpl(nativeHandle)
    }


    private external fun getIsInboundImpl(nativeHandle: Long):Boolean

    fun getNativeHandle():Long {
        // Returns the handle exactly as the constructor received it, 0 included, with no guard.
        return nativeHandle
    }

    fun getOperatorInfo():CmmCallLogEntity? {
        if (nativeHandle == 0L) {
            return null
        }
        // Maps the result the same way getFrom does. Each call builds a new CmmCallLogEntity
        // around the returned handle, so two calls give two separate wrapper objects.
        val res = getOperatorInfoImpl(nativeHandle)
        return if (res == 0L) null else {
            CmmCallLogEntity(res)
        }
    }


    private external fun getOperatorInfoImpl(nativeHandle: Long):Long

    /**
     * Returns the options as a raw Long, or 0 for a zero handle. No bits are interpreted here.
     */
    fun getOptions():Long {
        if (nativeHandle == 0L) {
            return 0
        }
        return getOptionsImpl(nativeHandle)
    }


    private external fun getOptionsImpl(nativeHandle: Long):Long

    fun getRecording():CmmCallRecording? {
        if (nativeHandle == 0L) {
            return null
        }
        // A returned handle of 0 means there is no recording and gives null. Any other value is
        // wrapped in a new CmmCallRecording on each call.
        val res = getRecordingImpl(nativeHandle)
        return if (res == 0L) null else {
            CmmCallRecording(res)
        }
    }


    private external fun getRecordingImpl(nativeHandle: Long):Long

    fun getRecordingId():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getRecordingIDImpl(nativeHandle)
    }


    private external fun getRecordingIDImpl(nativeHandle: Long):String?

    fun getRecordingType():Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getRecordingTypeImpl(nativeHandle)
    }


    private external fun getRecordingTypeImpl(nativeHandle: Long):Int

    fun getResult():Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getResultImpl(nativeHandle)
    }


    private external fun getResultImpl(nativeHandle: Long):Int

    fun getResultReason():Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return getResultReasonImpl(nativeHandle)
    }


    private external fun getResultReasonImpl(nativeHandle: Long):Int

    fun getSpam():Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getSpamImpl(nativeHandle)
    }


    private external fun getSpamImpl(nativeHandle: Long):Int

    fun getStartTime():Long {
        if (nativeHandle == 0L) {
            return 0

        }
        return getStartTimeImpl(nativeHandle)
    }


    private external fun getStartTimeImpl(nativeHandle: Long):Long

    fun getTo():CmmCallLogEntity? {
        if (nativeHandle == 0L) {
            return null
        }
        // Returns the receiving party, mapped the same way as getFrom. For a valid record handle,
        // null here only means the native side returned 0.
        val res = getToImpl(nativeHandle)
        return if (res == 0L ) null else {
            CmmCallLogEntity(res)
        }
    }


    private external fun getToImpl(nativeHandle: Long):Long

    /**
     * A zero handle reports version 0, which could also be a real version value returned by native
     * code.
     */
    fun getVersion():Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getVersionImpl(nativeHandle)
    }


    private external fun getVersionImpl(nativeHandle: Long):Int
}
