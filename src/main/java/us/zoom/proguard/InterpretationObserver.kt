package us.zoom.proguard

/**
 * Receives the callbacks that ZmInterpretationSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface InterpretationObserver {
    fun onParticipantActiveLanChanged(confInstInfo: ConfInstInfo, userID: Long) {}
    fun onInterpreterListenLanChanged(confInstInfo: ConfInstInfo, listenLanguage: Int) {}
    fun onParticipantActiveLanInvalid(confInstInfo: ConfInstInfo) {}
    fun onInterpretationStart(confInstInfo: ConfInstInfo) {}
    fun onInterpretationStop(confInstInfo: ConfInstInfo) {}
    fun onInterpreterInfoChanged(confInstInfo: ConfInstInfo, userID: Long, changeType: Int) {}
    fun onInterpreterListChanged(confInstInfo: ConfInstInfo) {}
}
