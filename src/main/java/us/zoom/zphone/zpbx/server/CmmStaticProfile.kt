/*
 * Read-only wrapper that exposes settings held behind a native profile handle as plain values.
 * Every public getter first checks nativeHandle. When the handle is 0, the getter returns a fixed
 * fallback (false, 0 or null) without calling native code. Otherwise it forwards the handle to a
 * private external function with the same name plus Impl. getCustomDisclaimer also decodes the
 * returned bytes as a protobuf message. The handle is set at construction and is never changed or
 * released in this class.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2

/**
 * nativeHandle is a val fixed at construction, and every getter treats a value of 0 as having no
 * profile.
 */
class CmmStaticProfile(val nativeHandle: Long) {

    companion object {
        const val TAG = "CmmStaticProfile"
    }

    private external fun isFeatureOptionsImpl(nativeHandle: Long, op: Long): Boolean

    /**
     * Returns false for a 0 handle, so callers cannot tell a missing profile from an option that
     * is off.
     */
    fun hasFeatureOption(op: Long): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return isFeatureOptionsImpl(nativeHandle, op)
    }

    private external fun getSendingConcurrenceImpl(nativeHandle: Long): Int

    /**
     * A 0 handle yields 0, which is the same value a native result of 0 would give; the other Int
     * getters below follow the same rule.
     */
    fun getSendingConcurrence(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getSendingConcurrenceImpl(nativeHandle)
    }

    private external fun getTaskRetryIntervalImpl(nativeHandle: Long): Int

    fun getTaskRetryInterval(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getTaskRetryIntervalImpl(nativeHandle)
    }

    private external fun getFeatureOptionsImpl(nativeHandle: Long): String?

    fun getFeatureOptions(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getFeatureOptionsImpl(nativeHandle)
    }

    private external fun getVoicemailEncryptSupportPageLinkImpl(nativeHandle: Long): String?

    fun getVoicemailEncryptSupportPageLink(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getVoicemailEncryptSupportPageLinkImpl(nativeHandle)
    }

    private external fun getCustomDisclaimerImpl(nativeHandle: Long): ByteArray?
    fun getCustomDisclaimer(): PhoneProtos.CustomDisclaimerProto? {
        if (nativeHandle == 0L) {
            return null
        }
        // Null and zero-length arrays both return null without parsing. A protobuf message whose
        // fields all hold defaults encodes to zero bytes, so such a message also comes back as
        // null rather than as a default instance. Bytes that fail to parse are logged and also
        // return null, so every failure looks the same to callers.
        val customDisclaimerBytes = getCustomDisclaimerImpl(nativeHandle)
        return if (customDisclaimerBytes != null && customDisclaimerBytes.isNotEmpty()) {
            try {
                PhoneProtos.CustomDisclaimerProto.parseFrom(customDisclaimerBytes)
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[getCustomDisclaimer] exception")
                null
            }
        } else {
            null
        }
    }

    private external fun getVerifyPhoneNumberPolicyLinkPrivacyImpl(nativeHandle: Long): String?
    fun getVerifyPhoneNumberPolicyLinkPrivacy(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getVerifyPhoneNumberPolicyLinkPrivacyImpl(nativeHandle)
    }

    private external fun getVerifyPhoneNumberPolicyLinkTermsImpl(nativeHandle: Long): String?

    fun getVerifyPhoneNumberPolicyLinkTerms(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getVerifyPhoneNumberPolicyLinkTermsImpl(nativeHandle)
    }

    /**
     * The native function is declared to return a non-null list, so the wrapper's nullable return
     * type only covers the 0-handle case.
     */
    private external fun getSupportFaxFileTypesImpl(nativeHandle: Long): List<String>
    fun getSupportFaxFileTypes(): List<String>? {
        if (nativeHandle == 0L) {
            return null
        }
        return getSupportFaxFileTypesImpl(nativeHandle)
    }

    private external fun getVoicemailGreetingMessageSettingUrlImpl(nativeHandle: Long): String
    /**
     * The native function is declared non-null here too, so a null result only comes from the
     * 0-handle check.
     */
    fun getVoicemailGreetingMessageSettingUrl(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getVoicemailGreetingMessageSettingUrlImpl(nativeHandle)
    }

    private external fun getCQMemberAvailabilityUrlImpl(nativeHandle: Long): String?
    fun getCQMemberAvailabilityUrl(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getCQMemberAvailabilityUrlImpl(nativeHandle)
    }

    private external fun getVoicemailIntentsLimitImpl(nativeHandle: Long): Int

    fun getVoicemailIntentsLimit(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getVoicemailIntentsLimitImpl(nativeHandle)
    }

    private external fun getVoicemailShareMaximumImpl(nativeHandle: Long): Int
    fun getVoicemailShareMaximum(): Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getVoicemailShareMaximumImpl(nativeHandle)
    }

    private external fun getFreeTrialHandleCustomerDataLinkImpl(nativeHandle: Long): String?

    fun getFreeTrialHandleCustomerDataLink(): String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getFreeTrialHandleCustomerDataLinkImpl(nativeHandle)
    }

    /**
     * Expression-bodied form of the same 0-handle guard used by the getters above.
     */
    fun getProfileId(): String? {
        return if (nativeHandle == 0L) null else getProfileIdImpl(nativeHandle)
    }
    private external fun getProfileIdImpl(nativeHandle: Long): String?

    fun getCallOutPolicyTermsLink(): String? {
        return if (nativeHandle == 0L) null else getCallOutPolicyTermsLinkImpl(nativeHandle)
    }
    private external fun getCallOutPolicyTermsLinkImpl(nativeHandle: Long): String?

    fun getCallOutPolicyLinkPrivacy(): String? {
        return if (nativeHandle == 0L) null else getCallOutPolicyLinkPrivacyImpl(nativeHandle)
    }
    private external fun getCallOutPolicyLinkPrivacyImpl(nativeHandle: Long): String?
}
