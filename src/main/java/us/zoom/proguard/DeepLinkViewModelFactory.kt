package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.deeplink.DeepLinkViewModel

/** Makes a [DeepLinkViewModel] over a deep-link repository for a messenger instance. */
class DeepLinkViewModelFactory(
    private val repository: DeepLinkRepository,
    private val inst: MessengerInstance,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeepLinkViewModel(repository, inst) as T
}
