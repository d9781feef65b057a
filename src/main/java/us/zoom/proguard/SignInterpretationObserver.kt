package us.zoom.proguard

/**
 * Receives the callbacks that ZmSignInterpretationSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface SignInterpretationObserver {
    fun onSignLanguageInterpretationStatusChange(confInstInfo: ConfInstInfo, oldStatus: Int, newStatus: Int) {}
    fun onBatchSignLanguageInterpreterAllowedToTalkStatusChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, isAllowTalkArray: BooleanArray) {}
    fun onBatchSignLanguageInterpreterUserStatusChanged(confInstInfo: ConfInstInfo, userIDArray: LongArray, optionsArray: LongArray) {}
}
