package us.zoom.zphone.zpsi.server.avaya

/** Whether two Avaya calls may be merged (CmmAvayaConferenceHelper.validateMerge). */
enum class AvayaMergeValidationResult {
    SUCCESS,
    INVALID_CALL_IDS,
    CANNOT_MERGE_TWO_CONFERENCES,
    CONFERENCE_MUST_BE_SOURCE;

    val isSuccess: Boolean
        get() = this == SUCCESS
}
