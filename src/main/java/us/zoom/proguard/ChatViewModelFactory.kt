/*
 * Builds the threads view model for a view model provider, passing it the messenger instance and
 * nav context held here; any other class is refused.
 */
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.component.features.chat.UI.model.MMThreadsFragmentViewModel

/** Makes a chat page's view model over the page's messenger and nav context. */
class ChatViewModelFactory(
    private val inst: MessengerInstance,
    private val navContext: NavContext
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Asking for any supertype, ViewModel itself included, also passes this check and gets the
        // threads model.
        if (modelClass.isAssignableFrom(MMThreadsFragmentViewModel::class.java)) {
            return MMThreadsFragmentViewModel(inst, navContext) as T
        }
        throw IllegalArgumentException("no chat view model " + modelClass.name)
    }
}
