package us.zoom.proguard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** A [ViewModelStoreOwner] of its own, for view models shared beyond one screen. */
class StoreOwner : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
