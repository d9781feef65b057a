/*
 * Returns the ViewModel store of the owner that loc produces, finding the owner again on every
 * call.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider<T>(private val loc: () -> T) : () ->
ViewModelStore where T : ViewModelStoreOwner {
    override fun invoke(): ViewModelStore {
        return loc().viewModelStore
    }
}
