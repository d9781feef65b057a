/*
 * Hands its three repositories, in constructor order, to every view model it creates.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel

/** Makes the drafts tab's view model over a messenger's repositories. */
class DraftsViewModelFactory(
    private val draftsRepository: DraftsRepository,
    private val sortSource: DraftsSortSource,
    private val draftRepository: DraftRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is not checked, so callers must request IMDraftsViewModel for the unchecked cast
     * to T to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        IMDraftsViewModel(draftsRepository, sortSource, draftRepository) as T
}
