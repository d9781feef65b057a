package us.zoom.zcontacts.ptapp

/**
 * Wraps the native address-book contacts service (matching the phone's contacts by number). Before
 * the user's number is verified for matching the core may ask for a captcha; these calls fetch and
 * answer it. A zero handle answers nothing.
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

    private external fun requestCaptchaImpl(nativeHandle: Long)

    private external fun submitCaptchaImpl(
        nativeHandle: Long, phoneNumber: String, countryCode: String, deviceId: String, code: String
    ): Int
}
