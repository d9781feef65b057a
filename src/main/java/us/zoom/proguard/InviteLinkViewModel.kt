package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The invite-link state the chat pages share (scoped to their activity): whether the feature is on, and a
 * chat's link turned off on this screen before the server tells so.
 */
class InviteLinkViewModel(private val repository: InviteRepository) : ViewModel() {
    private var linkEnabled: Boolean? = null
    private val link = MutableLiveData<String?>()

    /** The chat's invite link as last reset on a page of the activity. */
    val inviteLink: LiveData<String?> = link

    fun isInviteLinkFeatureOn(): Boolean = repository.isInviteLinkFeatureOn()

    /** The same as [isInviteLinkFeatureOn], under the name the permission page uses. */
    fun isInviteEnabled(): Boolean = isInviteLinkFeatureOn()

    fun setLinkEnabled(enabled: Boolean) {
        linkEnabled = enabled
    }

    /** A page got a new invite link (after a reset); the pages observing [inviteLink] show it. */
    fun updateInviteLink(joinLink: String) {
        link.value = joinLink
    }

    fun isLinkEnabled(groupId: String?): Boolean = linkEnabled ?: repository.isLinkEnabled(groupId)
}

class InviteLinkViewModelFactory(private val repository: InviteRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InviteLinkViewModel(repository) as T
}
