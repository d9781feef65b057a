package us.zoom.proguard

/** The whiteboard and share state a share telemetry event reports with it. */
data class MeetingShareData(
    val isWbMouseOpen: Boolean = false,
    val pageWbStartCount: Int = 0,
    val isWbOpen: Boolean = false,
    val wbAnnotateGraphTotal: Int = 0,
    val wbHighlighterTotal: Int = 0,
    val wbPenTotal: Int = 0,
    val wbMosaicTotal: Int = 0,
    val isShareToMobile: Boolean = false,
    val isShareSubType: Boolean = false,
    val isShareToOther: Boolean = false
)
