/*
 * Relays show/hide and save-result signals to CNoteConfViewModel instances and lets an activity
 * react to them. Dispatch methods push a Boolean into each view model ServiceLocator returns,
 * while collect methods observe one activity's view model flows.
 */
package us.zoom.clinical.notes.metadata.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import us.zoom.proguard.ServiceLocator

object CNoteConfEventMgr {

    fun dispatchShowOrHide(
        show : Boolean
    ){
        // Each returned view model gets the same value; with none returned, nothing happens.
        ServiceLocator.getAll(CNoteConfViewModel::class.java).forEach { vm ->
            vm.showOrHideCNoteMetadataUI(show)
        }
    }

    fun dispatchSaveResult(
        suc : Boolean
    ){
        ServiceLocator.getAll(CNoteConfViewModel::class.java).forEach { vm ->
            vm.showSaveResultToast(suc)
        }
    }

    fun collectShowOrHideCNoteMetadataUI(activity: FragmentActivity, block: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and restarts on return,
            // repeating the view model lookup.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ServiceLocator.get(activity, CNoteConfViewModel::class.java).showMetadata.collect(object : FlowCollector<Boolean> {
                    override suspend fun emit(show: Boolean) {
                        block(show)
                    }
                })
            }
        }
    }

    fun collectShowSaveResultToast(activity: FragmentActivity, block : (Boolean)-> Unit){
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED){
                // Same lifecycle-bound pattern as above, but for saveResult.
                ServiceLocator.get(activity,CNoteConfViewModel::class.java).saveResult.collect(object : FlowCollector<Boolean>{
                    override suspend fun emit(value: Boolean) {
                        block(value)
                    }

                })
            }
        }
    }

}
