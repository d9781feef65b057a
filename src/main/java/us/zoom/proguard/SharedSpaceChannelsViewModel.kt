package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.IMProtos

/** A shared space's channel page: whether shared spaces are on, the space's channels and its general channel. */
class SharedSpaceChannelsViewModel(private val repository: DraftRepository) : ViewModel() {

    fun isSharedSpacesEnabled(): Boolean = repository.isSharedSpacesEnabled()

    fun getChannelListInfo(sharedSpaceId: String): IMProtos.SharedSpaceChannelListInfo? =
        repository.getChannelListInfo(sharedSpaceId)

    /** The space's general channel id. */
    fun getSharedSpaceData(sharedSpaceId: String?): String? = repository.getGeneralChannelId(sharedSpaceId)

    /** How the space's channels are sorted for the user. */
    fun getSortTypeOf(sharedSpaceId: String?): Int = repository.getSortType(sharedSpaceId)

    /** Whether a channel page of a space cleared unread marks the shared spaces list still shows. */
    val unreadChange = MutableLiveData<Boolean>()

    fun setUnreadChange(changed: Boolean) {
        unreadChange.value = changed
    }

    /** The page left the space. */
    fun releaseSharedSpace(sharedSpaceId: String?) {
        repository.releaseSharedSpace(sharedSpaceId)
    }
}

class SharedSpaceViewModelFactory(private val repository: DraftRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedSpaceChannelsViewModel(repository) as T
}
