package us.zoom.proguard

import androidx.lifecycle.ViewModelStore

/** Clears every view model of a store. */
object ViewModelCleaner {
    @JvmStatic
    fun clear(store: ViewModelStore) {
        store.clear()
    }
}
