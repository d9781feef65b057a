package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes a chat list tab's view model over the tab's filter; the tab says which model. */
abstract class ChatListViewModelFactory(private val dataFilter: DataFilter) : ViewModelProvider.Factory {

    abstract fun create(dataFilter: DataFilter): ChatListViewModel

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(dataFilter) as T
}
