/*
 * Picks the ViewModel factory on each invoke: the produced owner's default factory when the owner
 * provides one, otherwise the given fragment's default factory.
 */
package us.zoom.zphone.zpsi.ui.mitel

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val ownerProducer: () -> Any?,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
