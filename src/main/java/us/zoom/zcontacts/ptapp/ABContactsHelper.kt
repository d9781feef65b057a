package us.zoom.zcontacts.ptapp

/**
 * Wraps the native address-book contacts service (matching the phone's contacts by number). Before
 * the user's number is verified for matching the core may ask for a captcha; these calls fetch and
 * answer it; the user's number is verified with a code and registered (or unregistered) here. A zero
 * handle answers nothing.
 */
class ABContactsHelper(private val nativeHandle: Long) {

    /** Asks the core for a new captcha (its image and audio come back through the core's callbacks). */
    fun requestCaptcha() {
        if (nativeHandle != 0L) {
            requestCaptchaImpl(nativeHandle)
        }
    }

    /** Sends the typed captcha code with the number being verified; 0 when the request was sent. */
    fun submitCaptcha(phoneNumber: String?, countryCode: String?, deviceId: String?, code: String?): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return submitCaptchaImpl(nativeHandle, phoneNumber ?: "", countryCode ?: "", deviceId ?: "", code ?: "")
    }

    /** The number the user verified for matching (empty while matching is off). */
    fun getVerifiedPhoneNumber(): String {
        if (nativeHandle == 0L) {
            return ""
        }
        return getVerifiedPhoneNumberImpl(nativeHandle) ?: ""
    }

    /** Asks the core to send a verification code to the number; 0 when the request was sent. */
    fun verifyPhoneNumber(countryCode: String?, phoneNumber: String?): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return verifyPhoneNumberImpl(nativeHandle, countryCode ?: "", phoneNumber ?: "")
    }

    /** Registers the number for matching with the code the user received; 0 when the core took it. */
    fun registerPhoneNumber(countryCode: String?, phoneNumber: String?, code: String?): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return registerPhoneNumberImpl(nativeHandle, countryCode ?: "", phoneNumber ?: "", code ?: "")
    }

    /** Turns matching off (the verified number is dropped); 0 when the core took it. */
    fun unregisterPhoneNumber(): Int {
        if (nativeHandle == 0L) {
            return -1
        }
        return unregisterPhoneNumberImpl(nativeHandle)
    }

    private external fun requestCaptchaImpl(nativeHandle: Long)

    private external fun getVerifiedPhoneNumberImpl(nativeHandle: Long): String?

    private external fun verifyPhoneNumberImpl(nativeHandle: Long, countryCode: String, phoneNumber: String): Int

    private external fun registerPhoneNumberImpl(
        nativeHandle: Long, countryCode: String, phoneNumber: String, code: String
    ): Int

    private external fun unregisterPhoneNumberImpl(nativeHandle: Long): Int

    private external fun submitCaptchaImpl(
        nativeHandle: Long, phoneNumber: String, countryCode: String, deviceId: String, code: String
    ): Int
}
