package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The invite-link state the chat pages share (scoped to their activity): whether the feature is on, and a
 * chat's link turned off on this screen before the server tells so.
 */
class InviteLinkViewModel(private val repository: InviteRepository) : ViewModel() {
    private var linkEnabled: Boolean? = null

    fun isInviteLinkFeatureOn(): Boolean = repository.isInviteLinkFeatureOn()

    /** The same as [isInviteLinkFeatureOn], under the name the permission page uses. */
    fun isInviteEnabled(): Boolean = isInviteLinkFeatureOn()

    fun setLinkEnabled(enabled: Boolean) {
        linkEnabled = enabled
    }

    fun isLinkEnabled(groupId: String?): Boolean = linkEnabled ?: repository.isLinkEnabled(groupId)
}

class InviteLinkViewModelFactory(private val repository: InviteRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InviteLinkViewModel(repository) as T
}
