package us.zoom.proguard

/** Whether the account restricts portrait lighting, and lets it on anyway (the native core's answers). */
object PortraitLightingAvailability {
    fun hasRestriction(): Boolean = MainboardGate.isLoaded() && hasRestrictionImpl()

    fun isAllowedDespiteRestriction(): Boolean = MainboardGate.isLoaded() && isAllowedDespiteRestrictionImpl()

    private external fun hasRestrictionImpl(): Boolean

    private external fun isAllowedDespiteRestrictionImpl(): Boolean
}
