package us.zoom.premeeting.ui

import us.zoom.proguard.MeetingListItem

/** What the transfer meeting list shows: the list, a note that the user has no meetings, an error, or loading. */
sealed class TransferMeetingUiModel {
    /**
     * The user's meetings: scheduled and reserved (the sections), cloud and webinar (the search
     * base); [transferMeetingStatus] set while a transfer request runs or has failed, with
     * [statusMessage] its text.
     */
    data class TransferMeetingListState(
        val userScheduledMeetings: List<MeetingListItem> = emptyList(),
        val userReservedMeetings: List<MeetingListItem> = emptyList(),
        val cloudMeetings: List<MeetingListItem> = emptyList(),
        val webinarMeetings: List<MeetingListItem> = emptyList(),
        val transferMeetingStatus: TransferMeetingStatus? = null,
        val statusMessage: String? = null
    ) : TransferMeetingUiModel()

    data class NoMeetingScheduledOrReserved(val message: String) : TransferMeetingUiModel()

    data class TransferMeetingError(val errorModel: ErrorModel) : TransferMeetingUiModel()

    object TransferMeetingLoading : TransferMeetingUiModel()

    /** An error message and the buttons under it. */
    data class ErrorModel(
        val message: String,
        val errorButtons: List<TransferErrorButtonModel>? = null
    )

    enum class TransferMeetingStatus {
        LOADING,
        ERROR
    }
}
