/*
 * Exposes one party of a call-history record through a native Long handle, such as the handles
 * CmmCallLog.getFrom, getTo and getOperatorInfo wrap. Each getter returns a default for a zero
 * handle: null for strings, false for isAnonymous, 0 for getExtLevel and getForwardType, and -1
 * for getNumberType. Otherwise it forwards the handle to a private external function.
 */
package us.zoom.zphone.zpbx.history

/**
 * Never releases the native party it points to. The handle stays whatever the constructor
 * received.
 */
class CmmCallLogEntity(private val nativeHandle: Long) {
    companion object {
        const val TAG = "CmmCallLogEntity"
    }
    fun getAid():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getAidImpl(nativeHandle)
    }
    /**
     * JNI function. Like every external function here, it is reached only with a non-zero handle,
     * because the public getter checks first.
     */
    private external fun getAidImpl(nativeHandle: Long):String?

    fun getEid():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getEidImpl(nativeHandle)
    }
    private external fun getEidImpl(nativeHandle: Long):String?

    fun getExtLevel():Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getExtLevelImpl(nativeHandle)
    }
    private external fun getExtLevelImpl(nativeHandle: Long):Int

    fun getExtNumber():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getExtNumberImpl(nativeHandle)
    }
    private external fun getExtNumberImpl(nativeHandle: Long):String?

    fun getForwardType():Int {
        if (nativeHandle == 0L) {
            return 0
        }
        return getForwardTypeImpl(nativeHandle)
    }
    private external fun getForwardTypeImpl(nativeHandle: Long):Int

    fun getJid():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getJidImpl(nativeHandle)
    }
    private external fun getJidImpl(nativeHandle: Long):String?

    fun getLocation():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getLocationImpl(nativeHandle)
    }
    private external fun getLocationImpl(nativeHandle: Long):String?

    fun getNativeHandle():Long {
        // Returns the raw handle unchecked, so it may be 0.
        return nativeHandle
    }

    fun getName():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getNameImpl(nativeHandle)
    }
    private external fun getNameImpl(nativeHandle: Long): String?

    fun getNumber():String? {
        if (nativeHandle == 0L) {
            return null
        }
        // getNumber and getPhoneNumber are separate native lookups. This class neither relates
        // them nor falls back from one to the other.
        return getNumberImpl(nativeHandle)
    }
    private external fun getNumberImpl(nativeHandle: Long): String?

    fun getNumberType():Int {
        if (nativeHandle == 0L) {
            // Returns -1 rather than 0 for a zero handle, unlike the other Int getters in this
            // class, so a missing entity does not look like number type 0.
            return -1
        }
        return getNumberTypeImpl(nativeHandle)
    }
    private external fun getNumberTypeImpl(nativeHandle: Long):Int

    fun getPartnerAccountId():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getPartnerAccountIdImpl(nativeHandle)
    }
    private external fun getPartnerAccountIdImpl(nativeHandle: Long): String?

    fun getPhoneNumber():String? {
        if (nativeHandle == 0L) {
            return null
        }
        return getPhoneNumberImpl(nativeHandle)
    }
    private external fun getPhoneNumberImpl(nativeHandle: Long):String?

    fun isAnonymous():Boolean {
        // A zero handle reads as not anonymous, the same as a real party whose native flag is
        // false.
        if (nativeHandle == 0L) {
            return false
        }
        return isAnonymousImpl(nativeHandle)
    }
    private external fun isAnonymousImpl(nativeHandle: Long):Boolean
}
