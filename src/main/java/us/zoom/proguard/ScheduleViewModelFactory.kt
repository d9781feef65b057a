/*
 * Hands ViewModelProvider an IMScheduleViewModel built from the four repositories held here, with
 * the scheduled-message repository passed first.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel

/** Makes the scheduled tab's view model over a messenger's repositories. */
class ScheduleViewModelFactory(
    private val draftsRepository: DraftsRepository,
    private val scheduledMessageRepository: ScheduledMessageRepository,
    private val sortSource: DraftsSortSource,
    private val draftRepository: DraftRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted, so this factory suits only requests for IMScheduleViewModel,
     * and the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        IMScheduleViewModel(scheduledMessageRepository, draftsRepository, sortSource, draftRepository) as T
}
