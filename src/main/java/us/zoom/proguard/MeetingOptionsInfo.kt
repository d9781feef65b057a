package us.zoom.proguard

/** What the meeting's own options say about its info, per conference instance type (the native core's answers). */
object MeetingOptionsInfo {
    fun isPasswordVisible(confInstType: Int): Boolean = MainboardGate.isLoaded() && isPasswordVisibleImpl(confInstType)

    private external fun isPasswordVisibleImpl(confInstType: Int): Boolean
}
