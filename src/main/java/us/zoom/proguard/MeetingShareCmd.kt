package us.zoom.proguard

/** The share command's state (whiteboard, annotation, mirroring) a share telemetry event reports with it. */
data class MeetingShareCmd(
    val isCqWbOpen: Boolean = false,
    val cqRdcMaxCount: Int = 0,
    val isMouseOpen: Boolean = false,
    val isWbOpen: Boolean = false,
    val wbTotalCount: Int = 0,
    val isHlOpen: Boolean = false,
    val wbHlTotalCount: Int = 0,
    val isWbPenOpen: Boolean = false,
    val isPiOpen: Boolean = false,
    val isScWbOpen: Boolean = false,
    val isPtOpen: Boolean = false,
    val isShareToMobile: Boolean = false,
    val isLinkFromWeb: Boolean = false,
    val intWbMode: Int = 0,
    val isWbChange: Boolean = false,
    val isShareSubtype: Boolean = false,
    val isApplyCalcRemoteShare: Boolean = false,
    val isFirstMouseOptimize: Boolean = false,
    val iPad: Int = 0,
    val isMirror: Boolean = false,
    val pageShareType: Int = 0
)
