package us.zoom.zphone.zpsi.server.avaya

import us.zoom.videomeetings.R

/** Whether two Avaya calls may be merged (CmmAvayaConferenceHelper.validateMerge). */
enum class AvayaMergeValidationResult {
    SUCCESS,
    INVALID_CALL_IDS,
    CANNOT_MERGE_TWO_CONFERENCES,
    CONFERENCE_MUST_BE_SOURCE;

    val isSuccess: Boolean
        get() = this == SUCCESS

    /** The toast telling why the calls are not merged; 0 when there is nothing to tell. */
    val messageResId: Int
        get() = when (this) {
            CANNOT_MERGE_TWO_CONFERENCES, CONFERENCE_MUST_BE_SOURCE -> R.string.zm_pbx_conf_merge_member_fail_313012
            else -> 0
        }
}
