package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * What a list's helpers work within: the owner whose lifecycle the list lives in, and the owner of its
 * view models (the lifecycle owner itself when it is one, as a fragment is; a view's lifecycle owner is not).
 */
open class ListBizContext @JvmOverloads constructor(
    val lifecycleOwner: LifecycleOwner,
    val viewModelStoreOwner: ViewModelStoreOwner? = lifecycleOwner as? ViewModelStoreOwner
)
