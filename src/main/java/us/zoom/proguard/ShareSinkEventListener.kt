/*
 * Declares the share callbacks the share source layer receives. Most of them name the conference
 * instance type, and those about one source also carry its share source id.
 */
package us.zoom.proguard

/** The meeting's share events for the share source layer, by conference instance type (MeetingDiHolder relays them). */
interface ShareSinkEventListener {
    /**
     * Start carries both the port id and the source id, while onStopSendShare below carries only
     * the port id.
     */
    fun onStartSendShare(confInstType: Int, sharePortId: String, shareSourceId: Long)

    fun onStopSendShare(confInstType: Int, sharePortId: String)

    fun onShareSessionCompleted(confInstType: Int)

    fun onNewShareSourceViewable(confInstType: Int, shareSourceId: Long)

    fun onShareSourceClosed(confInstType: Int, shareSourceId: Long)

    fun onShareSpotlightChanged(confInstType: Int, shareSourceId: Long)

    fun onShareSourceAnnotationSupportPropertyChanged(confInstType: Int, shareSourceId: Long, supportAnnotation: Boolean)

    fun onShareSourceSendStatusChanged(confInstType: Int, shareSourceId: Long, paused: Boolean)

    fun onShareSettingTypeChanged(confInstType: Int, type: Int)

    /**
     * The only event here that takes no conference instance type at all.
     */
    fun onRequestedToStartShareDesktopForProctoringMode()

    fun onShareContentFlashDetected(confInstType: Int, shareSourceId: Long)

    fun onStartReceivingShareContent(confInstType: Int, shareSourceId: Long)

    fun onShareContentSizeChanged(confInstType: Int, shareSourceId: Long)

    fun onFirstFrameReceived(confInstType: Int, shareSourceId: Long)

    fun onStartViewPureComputerAudio(confInstType: Int, shareSourceId: Long)

    fun onStopViewPureComputerAudio(confInstType: Int, shareSourceId: Long)

    fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long)

    /**
     * ShareSourceDi.ConfStatusHandler.onConfStatusChanged passes its confInstType and ret straight
     * into this method, unchanged.
     */
    fun handleBarrierChanged(confInstType: Int, ret: Long)
}
