/*
 * Resolves a ViewModel factory lazily. Each call asks the producer for the owner and uses that
 * owner's default factory, falling back to the fragment's own when the owner provides none.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory>  {
    override fun invoke(): ViewModelProvider.Factory {

        val obj = ownerProducer.invoke()

        return (obj as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
