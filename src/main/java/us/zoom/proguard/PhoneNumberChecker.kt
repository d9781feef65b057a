package us.zoom.proguard

/** What kind of number a phone number is, as the core's numbering plan tells. */
object PhoneNumberChecker {

    /** The number is an extension of the phone system (not a number outside it). */
    @JvmStatic
    fun isExtensionNumber(number: String?): Boolean {
        if (number.isNullOrEmpty()) {
            return false
        }
        return isExtensionNumberImpl(number)
    }

    @JvmStatic
    private external fun isExtensionNumberImpl(number: String): Boolean
}
