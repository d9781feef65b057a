/*
 * Wraps a native ringtone store reached through a handle and offers getters and setters for
 * ringtones per phone number and per extension, for call queues, and for global slots. Every
 * public member first returns null or false when the handle is 0. The members that take a key also
 * reject empty keys before any native call. Phone numbers are normalized toward E.164 first, and
 * call-queue ringtones reuse the extension store under a suffixed key. The full phone list crosses
 * the native boundary as serialized protobuf bytes.
 */
package com.belrozo.videobox.common

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PTAppProtos.PhoneRingtoneProto
import com.belrozo.videobox.ptapp.PTAppProtos.PhoneRingtoneProtoList
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.StringUtils

/**
 * nativeHandler is the first argument of every native call; a value of 0 turns the whole service
 * off.
 */
@StabilityInferred(parameters = 1)
class IPhoneRingtoneService(
    val nativeHandler: Long
) {

    companion object {
        private const val TAG = "IPhoneRingtoneService"
        /**
         * Appended to an extension id to form the key under which that extension's call-queue
         * ringtone is kept in the extension ringtone store.
         */
        const val CQ_CALLBACK_SUFFIX = "_cq_callback"
    }

    // ----------------------------------------------------------------------
    // ------------------------- phone ringtone -----------------------------
    // ----------------------------------------------------------------------
    /**
     * get phone ringtone
     *
     * @return ringtone id
     */
    fun getPhoneRingtone(phoneNumber: String?): String? {
        if (nativeHandler == 0L) {
            return null
        }
        // A number rejected by StringUtils.isEmpty returns null before any formatting or native
        // call.
        if (StringUtils.isEmpty(phoneNumber)) {
            return null
        }
        // A number that is not already in E.164 form goes through formatPhoneNumberAsE164, so get
        // and set normalize a number the same way before it reaches native code.
        var e164Phone = StringUtils.safeString(phoneNumber)
        if (!PhoneNumberFormatter.isE164Format(e164Phone)) {
            e164Phone = PhoneNumberFormatter.formatPhoneNumberAsE164(e164Phone)
        }
        return getPhoneRingtoneImpl(nativeHandler, e164Phone)
    }

    /**
     * set phone ringtone
     *
     * @return true for success.
     */
    fun setPhoneRingtone(phoneNumber: String?, ringtone: String?): Boolean {
        if (nativeHandler == 0L) {
            return false
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            return false
        }
        var e164Phone = StringUtils.safeString(phoneNumber)
        if (!PhoneNumberFormatter.isE164Format(e164Phone)) {
            e164Phone = PhoneNumberFormatter.formatPhoneNumberAsE164(e164Phone)
        }
        // The ringtone goes through safeString and is not checked for null, unlike the global
        // setters, which return false for a null id.
        val safeRingtone = StringUtils.safeString(ringtone)
        return setPhoneRingtoneImpl(nativeHandler, e164Phone, safeRingtone)
    }


    /**
     * get all phone ringtones
     */
    val allPhoneRingtones: List<PhoneRingtoneProto>?
        get() {
            if (nativeHandler == 0L) {
                return null
            }
            val b = getAllPhoneRingtoneImpl(nativeHandler)
            // A missing or zero-length buffer yields null rather than an empty list.
            if (b == null || b.size == 0) {
                return null
            }
            var list: List<PhoneRingtoneProto>? = null
            try {
                // On a parse failure the error is logged and the getter returns null, the same
                // result as having no data.
                val ringtoneList = PhoneRingtoneProtoList.parseFrom(b)
                list = ringtoneList.phoneListList
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logError(TAG, e, "getAllPhoneRingtone")
            }
            return list
        }

    /**
     * set all phone ringtones
     *
     * @param list The List of PhoneRingtoneProto.
     * @return true for success.
     */
    fun setAllPhoneRingtones(list: PhoneRingtoneProtoList?): Boolean {
        if (nativeHandler == 0L) {
            return false
        }
        // A null or empty list is rejected without calling native code, so an empty list is never
        // sent.
        return if (list == null || list.phoneListCount <= 0) {
            false
        } else {
            val b = list.toByteArray()
            setAllPhoneRingtoneImpl(nativeHandler, b)
        }
    }

    /**
     * get extension ringtone with said account extension
     */
    fun getRingtoneByExtensionId(extensionId: String?): String? {
        if (nativeHandler == 0L) {
            return null
        }
        if (StringUtils.isEmpty(extensionId)) {
            return null
        }
        val safeExtensionID = StringUtils.safeString(extensionId)
        return getRingtoneByExtensionIDImpl(nativeHandler, safeExtensionID)
    }

    /**
     * set ringtone for extension
     */
    fun setRingtoneByExtensionId(extensionId: String, ringtoneId: String): Boolean {
        if (nativeHandler == 0L) {
            return false
        }
        // The parameters are non-null, but an empty extension id is still rejected with false.
        if (StringUtils.isEmpty(extensionId)) {
            return false
        }
        val safeExtensionID = StringUtils.safeString(extensionId)

        val addedRingtone = StringUtils.safeString(ringtoneId)
        return setRingtoneByExtensionIDImpl(
            nativeHandler,
            safeExtensionID,
            addedRingtone
        )
    }

    /**
     * callqueue global ringtone
     */
    fun getCQGlobalRingtone(): String? {
        // The result comes straight from native code and may be null.
        return if (nativeHandler == 0L) {
            null
        } else getCQGlobalRingtoneImpl(nativeHandler)
    }

    /**
     * set callqueue global ringtone
     */
    fun setCQGlobalRingtone(ringtoneId: String?): Boolean {
        // A null ringtone id short-circuits to false before the native setter is reached.
        return if (nativeHandler == 0L) {
            false
        } else ringtoneId != null && setCQGlobalRingtoneImpl(nativeHandler, ringtoneId)
    }

    /**
     * sla global ringtone
     */
    fun getSLAGlobalRingtone(): String? {
        return if (nativeHandler == 0L) {
            null
        } else getSLAGlobalRingtoneImpl(nativeHandler)
    }

    /**
     * set sla global ringtone
     */
    fun setSLAGlobalRingtone(ringtoneId: String?): Boolean {
        // Same pattern as the call-queue global setter, against the SLA slot.
        return if (nativeHandler == 0L) {
            false
        } else ringtoneId != null && setSLAGlobalRingtoneImpl(nativeHandler, ringtoneId)
    }

    /**
     * @brief get slg global ringtone
     */
    fun getSLGGlobalRingtone(): String? {
        return if (nativeHandler == 0L) {
            null
        } else getSLGGlobalRingtoneImpl(nativeHandler)
    }

    /**
     * @brief set slg global ringtone
     */
    fun setSLGGlobalRingtone(ringtoneId: String?): Boolean {
        // Same pattern, against the SLG slot.
        return if (nativeHandler == 0L) {
            false
        } else ringtoneId != null && setSLGGlobalRingtoneImpl(nativeHandler, ringtoneId)
    }

    /**
     * get ringtone for callqueue
     */
    fun getCQRingtoneByExtension(extensionId: String?): String? {
        if (nativeHandler == 0L) {
            return null
        }
        if (StringUtils.isEmpty(extensionId)) {
            return null
        }
        // call queue ringtones are stored under the extension id with the callback suffix
        val cqExtensionId = if (!extensionId!!.endsWith(CQ_CALLBACK_SUFFIX, false)) {
            // For example, an id of "1001" is looked up as "1001_cq_callback", while
            // "1001_cq_callback" is used unchanged; the suffix check is case-sensitive.
            extensionId + CQ_CALLBACK_SUFFIX
        } else {
            extensionId
        }
        // Uses the same native extension getter as getRingtoneByExtensionId, only with the
        // suffixed key.
        return getRingtoneByExtensionIDImpl(nativeHandler, StringUtils.safeString(cqExtensionId))
    }

    /**
     * set ringtone for callqueue
     */
    fun setCQRingtoneByExtension(extensionId: String, ringtoneId: String): Boolean {
        if (nativeHandler == 0L) {
            return false
        }
        if (StringUtils.isEmpty(extensionId)) {
            return false
        }
        // Builds the key the same way as getCQRingtoneByExtension, so a ringtone stored here is
        // found by that getter for the same extension id.
        val cqExtensionId = if (!extensionId.endsWith(CQ_CALLBACK_SUFFIX, false)) {
            extensionId + CQ_CALLBACK_SUFFIX
        } else {
            extensionId
        }
        return setRingtoneByExtensionIDImpl(
            nativeHandler,
            StringUtils.safeString(cqExtensionId),
            StringUtils.safeString(ringtoneId)
        )
    }

    /**
     * Native implementations; each takes the handle as its first argument.
     */
    private external fun getRingtoneByExtensionIDImpl(nativeHandle: Long, extensionId: String): String?
    private external fun setRingtoneByExtensionIDImpl(
        nativeHandle: Long,
        extensionId: String,
        ringtone: String
    ): Boolean

    private external fun getSLAGlobalRingtoneImpl(nativeHandle: Long): String?
    private external fun setSLAGlobalRingtoneImpl(nativeHandle: Long, ringtone: String): Boolean
    private external fun getSLGGlobalRingtoneImpl(nativeHandle: Long): String?
    private external fun setSLGGlobalRingtoneImpl(nativeHandle: Long, ringtone: String): Boolean
    private external fun getCQGlobalRingtoneImpl(nativeHandle: Long): String?
    private external fun setCQGlobalRingtoneImpl(nativeHandle: Long, ringtone: String): Boolean
    /**
     * Returns the serialized PhoneRingtoneProtoList that allPhoneRingtones parses; the matching
     * setter takes the bytes of such a list.
     */
    private external fun getAllPhoneRingtoneImpl(nativeHandle: Long): ByteArray?
    private external fun setAllPhoneRingtoneImpl(nativeHandle: Long, b: ByteArray): Boolean
    private external fun getPhoneRingtoneImpl(nativeHandle: Long, phoneNumber: String): String?
    private external fun setPhoneRingtoneImpl(
        nativeHandle: Long, phoneNumber: String,
        ringtone: String
    ): Boolean
}
