/*
 * Wraps one native cloud PBX settings object, identified by the handle given at construction, and
 * exposes its values to Kotlin. Every public getter except getNativeHandle first checks the
 * handle: when it is 0 it returns a fallback (null, false or 0) without calling native code, and
 * otherwise it forwards the handle to the matching external Impl function. Most values come back
 * as plain strings, booleans or ints. The delegate list and the outbound caller ID list come back
 * as serialized protobuf bytes, which are parsed here; a parse failure is logged and turned into
 * null.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.Logger2

public class CloudPBX(private val nativeHandle: Long) {
    private var areaCode: String? = null
    private var billingPlans: List<String>? = null
    private var countryCode: String? = null
    private var countryName: String? = null
    private var customerProxyEnableUserLocation: Boolean = false
    private var delegates: List<PhoneProtos.PBXDelegateInfo>? = null
    private var delegationSettingLink: String? = null
    private var extension: String? = null
    private var extensionId: String? = null
    private var mailVideoGreeting: String? = null
    private var newCallerId: PhoneProtos.OutboundCallerIDList? = null
    private var rcSettingsLink: String? = null
    private var smsCharacterLimit: Int = 0

    /**
     * The external functions are implemented in native code and receive the handle as an explicit
     * argument; only the public wrappers below guard against a 0 handle.
     */
    private external fun canReplySMSImpl(nativeHandler: Long): Boolean
    private external fun getAreaCodeImpl(nativeHandler: Long): String?
    private external fun getBillingPlansImpl(nativeHandler: Long): List<String>?
    private external fun getCountryCodeImpl(nativeHandler: Long): String?
    private external fun getCountryNameImpl(nativeHandler: Long): String?
    private external fun getCustomerProxyEnableUserLocationImpl(nativeHandler: Long): Boolean
    /**
     * Returns the delegate list as serialized PBXDelegateInfoList bytes rather than objects;
     * getDelegates does the parsing.
     */
    private external fun getDelegatesImpl(nativeHandler: Long): ByteArray?
    private external fun getDelegationSettingLinkImpl(nativeHandler: Long): String?
    private external fun isSmsDelegateReplyEnabledImpl(nativeHandler: Long): Boolean
    private external fun getLocalDialingImpl(nativeHandler: Long): String?
    private external fun getWebPortalUrlImpl(nativeHandler: Long): String?
    private external fun getExtensionIdImpl(nativeHandler: Long): String?
    private external fun getExtensionImpl(nativeHandler: Long): String?
    private external fun getMailVideoGreetingImpl(nativeHandler: Long): String?
    private external fun getNewCallerIdImpl(nativeHandler: Long): ByteArray?
    private external fun getRcSettingsLinkImpl(nativeHandler: Long): String?
    private external fun getSmsCharacterLimitImpl(nativeHandler: Long): Int

    /**
     * A 0 handle yields false, so a caller cannot tell a missing handle from a native answer of
     * "not allowed".
     */
    public fun canReplySMS(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        return canReplySMSImpl(nativeHandle)
    }

    public fun getAreaCode(): String? {
        if (this.nativeHandle != 0L) {
            return getAreaCodeImpl(nativeHandle)
        }
        return null
    }

    public fun getBillingPlans(): List<String>? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getBillingPlansImpl(nativeHandle)
    }

    /** How local numbers are dialed in the user's area (the settings page shows it). */
    public fun getLocalDialing(): String? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getLocalDialingImpl(nativeHandle)
    }

    /** The phone system's web portal, where the user's phone settings are managed. */
    public fun getWebPortalUrl(): String? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getWebPortalUrlImpl(nativeHandle)
    }

    public fun getCountryCode(): String? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getCountryCodeImpl(nativeHandle)
    }

    public fun getCountryName(): String? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getCountryNameImpl(nativeHandle)
    }

    public fun getCustomerProxyEnableUserLocation(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        return getCustomerProxyEnableUserLocationImpl(nativeHandle)
    }

    /**
     * Null has three causes: a 0 handle, no bytes from native code, or bytes that fail to parse as
     * PBXDelegateInfoList. Bytes that parse to a message with no entries give an empty list, not
     * null.
     */
    public fun getDelegates(): List<PhoneProtos.PBXDelegateInfo>? {
        if (this.nativeHandle == 0L) {
            return null
        }
        val byteArray = getDelegatesImpl(nativeHandle) ?: return null
        return try {
            // delegateInfoListList is the generated accessor for the repeated delegate field, so
            // the result is the list inside the wrapper message.
            PhoneProtos.PBXDelegateInfoList.parseFrom(byteArray).delegateInfoListList
        } catch (e: Exception) {
            Logger2.logException("CloudPBX", e, "getDelegates")
            null
        }
    }

    public fun getDelegationSettingLink(): String? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getDelegationSettingLinkImpl(nativeHandle)
    }

    /** The user lets the delegates reply to SMS for them (the privilege updateSMSDelegatePrivilege sets). */
    public fun isSmsDelegateReplyEnabled(): Boolean {
        if (this.nativeHandle == 0L) {
            return false
        }
        return isSmsDelegateReplyEnabledImpl(nativeHandle)
    }

    public fun getExtension(): String? {
        if (this.nativeHandle != 0L) {
            return getExtensionImpl(nativeHandle)
        }
        return null
    }

    public fun getExtensionId(): String? {
        if (this.nativeHandle != 0L) {
            return getExtensionIdImpl(nativeHandle)
        }
        return null
    }

    public fun getMailVideoGreeting(): String? {
        if (this.nativeHandle != 0L) {
            return getMailVideoGreetingImpl(nativeHandle)
        }
        return null
    }

    /**
     * Same steps as getDelegates, but the whole parsed OutboundCallerIDList message is returned
     * rather than one of its fields.
     */
    public fun getNewCallerId(): PhoneProtos.OutboundCallerIDList? {
        if (this.nativeHandle == 0L) {
            return null
        }
        val byteArray = getNewCallerIdImpl(nativeHandle) ?: return null
        return try {
            PhoneProtos.OutboundCallerIDList.parseFrom(byteArray)
        } catch (e: Exception) {
            Logger2.logException("ISIPCallConfigration", e, "getCloudPBXInfo")
            null
        }
    }

    /**
     * Returns the raw handle even when it is 0, so callers can test whether this wrapper is backed
     * by a native object.
     */
    public fun getNativeHandle(): Long {
        return this.nativeHandle
    }

    public fun getRcSettingsLink(): String? {
        if (this.nativeHandle == 0L) {
            return null
        }
        return getRcSettingsLinkImpl(nativeHandle)
    }

    /**
     * 0 is both the fallback for a missing handle and a possible native value, so 0 alone does not
     * show that the handle was missing.
     */
    public fun getSmsCharacterLimit(): Int {
        if (this.nativeHandle == 0L) {
            return 0
        }
        return getSmsCharacterLimitImpl(nativeHandle)
    }
}
