package us.zoom.proguard

/**
 * Receives the callbacks that ZmAicUniversalUiSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface AicUiObserver {
    fun onCloseAicCustomizedDisclaimer(aicContext: AicContext) {}
    fun onHideAicPanel(aicContext: AicContext) {}
    fun onAiCompanionPageHidden(aicContext: AicContext) {}
    fun onAiCompanionPageRefreshed(aicContext: AicContext) {}
    fun onAicUiNeedDoAction(aicContext: AicContext, params: String) {}
    fun onAicZappMsgReceived(aicContext: AicContext, cmd: Int) {}
    fun onHideStopTranscriptDialog(aicContext: AicContext) {}
    fun onMyNotesPageHidden(aicContext: AicContext) {}
    fun onMyNotesPageRefreshed(aicContext: AicContext) {}
    fun onReceiveSwitchAICRequest(aicContext: AicContext, infoBytes: ByteArray) {}
    fun onStopTranscriptionReqReceived(aicContext: AicContext, userFrom: Long) {}
    fun onTranscriptPageHidden(aicContext: AicContext) {}
    fun onTranscriptPageRefreshed(aicContext: AicContext) {}
    fun onUpdateAicCustomizedDisclaimer(aicContext: AicContext) {}
}
