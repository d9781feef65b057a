/*
 * Hands back the producer's view model store; a non-owner result throws ClassCastException.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderAlt(private val ownerProducer: () -> Any) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
