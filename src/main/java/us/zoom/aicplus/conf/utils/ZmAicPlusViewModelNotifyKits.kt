/*
 * Subscribes caller callbacks to shared flows on the activity-scoped AicPlusUniversalUiViewModel,
 * so UI code can react to page show/hide and force-show requests. Each collector runs only while
 * the activity is at least STARTED; repeatOnLifecycle cancels it on stop and restarts it on the
 * next start. Each call launches its own collector, so calling twice delivers every emission
 * twice.
 */
package us.zoom.aicplus.conf.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.proguard.ViewModelHelper

object ZmAicPlusViewModelNotifyKits {

    fun collectShowOrHideAICompanionPage(activity: FragmentActivity, block: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model is looked up again inside the block on every restart.
                val universalUiViewModel = ViewModelHelper.getInstance().get(
                    activity, AicPlusUniversalUiViewModel::class.java
                )
                universalUiViewModel.aicPlusPageSharedFlow.collect {
                    block(it)
                }
            }
        }
    }

    fun collectForceShowAICompanionPage(activity: FragmentActivity, block: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val universalUiViewModel = ViewModelHelper.getInstance().get(
                    activity, AicPlusUniversalUiViewModel::class.java
                )
                universalUiViewModel.forceShowSharedFlow.collect {
                    // The emitted value is ignored, and each emission alone triggers the callback.
                    block()
                }
            }
        }
    }
}
