/*
 * Supplies the ViewModel factory for a store owner found lazily: the owner's default factory when
 * it has one, otherwise the fragment's own default factory.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider<T>(private val loc: () -> T, private val fragment: Fragment) : () ->
ViewModelProvider.Factory where T : ViewModelStoreOwner {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is found again on each invocation, not when the provider is built.
        val owner = loc()
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else fragment.defaultViewModelProviderFactory
    }
}
