/*
 * Returns the produced owner's ViewModelStore; an owner that is not a ViewModelStoreOwner makes
 * the cast throw.
 */
package us.zoom.zphone.zpsi.ui.mitel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val storeOwner = ownerProducer() as ViewModelStoreOwner
        return storeOwner.viewModelStore
    }
}
