package us.zoom.proguard

/**
 * Which meeting features the app embedding the meeting offers (all on in this app; an embedding app may turn some
 * off before the meeting starts).
 */
class BusinessLineConfig {
    @Volatile
    var enableRemoveParticipants: Boolean = true

    @Volatile
    var enableSuspendActivities: Boolean = true

    @Volatile
    var enableAllowAnnotation: Boolean = true

    @Volatile
    var enableShowAnnotatorName: Boolean = true

    @Volatile
    var enableMeetingControls: Boolean = true

    @Volatile
    var enablePortraitLighting: Boolean = true

    @Volatile
    var enableShowNoVideo: Boolean = true

    @Volatile
    var enableShowMyVideo: Boolean = true

    @Volatile
    var enableStopIncomingVideo: Boolean = true

    @Volatile
    var enableShowJoinLeaveTip: Boolean = true

    @Volatile
    var enableHostTools: Boolean = true

    @Volatile
    var enableFocusModeButton: Boolean = true

    @Volatile
    var enableQaButton: Boolean = true

    @Volatile
    var enableWebinarReactions: Boolean = true

    @Volatile
    var enableEnhanceMultishareModeButton: Boolean = true

    /** The meeting's end is left to the core's leave commands only (the conference status's leave steps are ignored). */
    @Volatile
    var ignoreLeaveStatus: Boolean = false

    /** A call the other side declined shows a notice instead of ending quietly. */
    @Volatile
    var enableLeaveNotice: Boolean = true

    fun isEnableHostTools(): Boolean = enableHostTools

    fun isEnableRemoveParticipants(): Boolean = enableRemoveParticipants

    fun isEnableSuspendActivities(): Boolean = enableSuspendActivities

    fun isEnableAllowAnnotation(): Boolean = enableAllowAnnotation

    fun isEnableShowAnnotatorName(): Boolean = enableShowAnnotatorName

    fun isEnableMeetingControls(): Boolean = enableMeetingControls

    fun isEnablePortraitLighting(): Boolean = enablePortraitLighting

    fun isEnableShowNoVideo(): Boolean = enableShowNoVideo

    fun isEnableShowMyVideo(): Boolean = enableShowMyVideo

    fun isEnableStopIncomingVideo(): Boolean = enableStopIncomingVideo

    fun isEnableShowJoinLeaveTip(): Boolean = enableShowJoinLeaveTip
}
