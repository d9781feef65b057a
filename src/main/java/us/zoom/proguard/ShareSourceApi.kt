package us.zoom.proguard

/**
 * How the share source layer tells the meeting about share events (the meeting hands it to MeetingDiHolder.initialize);
 * each method has an empty default, so the meeting overrides only the events it acts on.
 */
interface ShareSourceApi {
    fun startSendShare() {}

    fun stopSendShare() {}

    fun onNewShareSourceViewable(confInstType: Int, shareSourceId: Long) {}

    fun onShareSourceClosed(confInstType: Int, shareSourceId: Long, isDisplayed: Boolean) {}

    fun onStartReceivingShareContent(confInstType: Int, shareSourceId: Long, isDisplayed: Boolean) {}

    fun onShareSourceAnnotationSupportChanged(supportAnnotation: Boolean) {}

    fun onShareSettingTypeChanged(confInstType: Int) {}

    fun onRequestedToStartShareDesktopForProctoringMode() {}

    fun onShareContentFlashDetected(confInstType: Int, shareSourceId: Long) {}

    fun startViewPureComputerAudio(shareSourceId: Long) {}

    fun stopViewPureComputerAudio(shareSourceId: Long) {}

    fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long) {}
}
