package us.zoom.proguard

/**
 * A page of the phone tab entered ([isEntering]) or left select mode: the tab of [getTabType] follows it, showing its
 * select panel unless the change is silent ([isForceShowPanel] shows it anyway).
 */
class StateChangeEvent(
    private val tabType: Int,
    private val entering: Boolean,
    private val silent: Boolean,
    private val forceShowPanel: Boolean
) {
    fun getTabType(): Int = tabType

    fun isEntering(): Boolean = entering

    fun isSilent(): Boolean = silent

    fun isForceShowPanel(): Boolean = forceShowPanel
}
