package us.zoom.premeeting.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.MeetingListItem

/** The transfer meeting list's state and search. */
interface MeetingListViewModel {
    val meetings: StateFlow<TransferMeetingUiModel>

    /** The meetings matching the last query. */
    val searchResults: Flow<List<MeetingListItem>>

    fun setSearchQuery(query: String)

    /** Loads the transfer meetings again for [query]. */
    fun searchTransferMeetings(query: String)
}
