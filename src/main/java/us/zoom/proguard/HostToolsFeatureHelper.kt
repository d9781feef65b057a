package us.zoom.proguard

/** What the host tools' general page may offer, as the session's meeting API's host tools report it. */
object HostToolsFeatureHelper {
    fun canShowFocusModeBtn(): Boolean = hostToolsApi()?.canShowFocusModeBtn() == true

    fun canShowEnhanceMultishareModeBtn(): Boolean = hostToolsApi()?.canShowEnhanceMultishareModeBtn() == true

    /** Placeholder: the page marks focus mode started before turning it on; no line says what the mark is read for. */
    fun markFocusModeStarted() {}

    private fun hostToolsApi() = AppContextProvider.SessionHolder.getMeetingApi()?.hostToolsAPI
}
