package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the pin history page's view model over its repository. */
class PinHistoryViewModelFactory(private val repository: PinHistoryRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PinHistoryViewModel(repository) as T
}
