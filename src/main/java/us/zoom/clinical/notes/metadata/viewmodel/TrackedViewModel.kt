/*
 * Adds each subclass instance to ServiceLocator's viewModels when it is constructed and removes it
 * in onCleared.
 */
package us.zoom.clinical.notes.metadata.viewmodel

import androidx.lifecycle.ViewModel
import us.zoom.proguard.ServiceLocator

abstract class TrackedViewModel : ViewModel() {
    init {
        ServiceLocator.instance.viewModels.add(this)
    }

    override fun onCleared() {
        super.onCleared()
        ServiceLocator.instance.viewModels.remove(this)
    }
}
