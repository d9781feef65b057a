package us.zoom.proguard

/** What the conference's status says about showing its info, per conference instance type (the native core's answers). */
object ConfStatusInfo {
    /** The conference of this type has meeting options of its own (then they decide what the info shows). */
    fun hasMeetingOptions(confInstType: Int): Boolean = MainboardGate.isLoaded() && hasMeetingOptionsImpl(confInstType)

    fun isPasswordVisible(confInstType: Int): Boolean = MainboardGate.isLoaded() && isPasswordVisibleImpl(confInstType)

    /** The meeting's info (topic, event page) is hidden from participants. */
    fun isInfoHidden(confInstType: Int): Boolean = MainboardGate.isLoaded() && isInfoHiddenImpl(confInstType)

    private external fun hasMeetingOptionsImpl(confInstType: Int): Boolean

    private external fun isPasswordVisibleImpl(confInstType: Int): Boolean

    private external fun isInfoHiddenImpl(confInstType: Int): Boolean
}
