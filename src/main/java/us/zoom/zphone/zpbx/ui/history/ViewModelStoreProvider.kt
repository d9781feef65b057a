/*
 * Returns the view model store of whatever the producer yields; a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package us.zoom.zphone.zpbx.ui.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
