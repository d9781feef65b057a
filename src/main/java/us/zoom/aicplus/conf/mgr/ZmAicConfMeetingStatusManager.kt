/*
 * Connects AI Companion meeting state to an activity's UI. One method reads the status from
 * AicSettings and shows a dialog in the front activity. Each collect method starts a coroutine on
 * the given activity's lifecycleScope, gets a view model for that activity through
 * ViewModelHelper, and passes that view model's flow emissions to the callback while the activity
 * is at least STARTED. Every call starts a new coroutine, so calling a collector twice for one
 * activity runs the callback twice for each emission.
 */
package us.zoom.aicplus.conf.mgr

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.launch
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.proguard.ActivityHolder
import us.zoom.proguard.AicSettings
import us.zoom.proguard.DialogRegistry
import us.zoom.proguard.ViewModelHelper

object ZmAicConfMeetingStatusManager {

    // Shows the AI Companion status dialog when a host or co-host joins and an AIC option is set.
    fun showAicStatusWhenHostCohostJoin() {
        if (AicSettings.isEnabled() && AicSettings.isHostOrCoHost()) {
            val aICompanionStatusInfo: ConfAppProtos.AICompanionStatusWhenHostCohostJoin? =
                AicSettings.getAicCompanionStatusWhenHostCohostJoin()
            // An aicOption of 0 means nothing is shown, even for a host or co-host.
            if (aICompanionStatusInfo != null && aICompanionStatusInfo.aicOption != 0L) {
                // When no front activity exists, the call quietly does nothing and is not retried.
                val curFragmentActivity: FragmentActivity? = ActivityHolder.getFrontActivity()
                if (curFragmentActivity != null) {
                    DialogRegistry.getInstance().showAicStatusDialog(
                        curFragmentActivity.supportFragmentManager,
                        aICompanionStatusInfo.aicOption,
                        aICompanionStatusInfo.assetsOption
                    )
                }
            }
        }
    }

    /**
     * The Boolean from audioVideoDisclaimerState goes to block unchanged.
     */
    fun collectShowAicCustomizedDisclaimerDialogInAudioVideoCase(activity: FragmentActivity, block: (Boolean) -> Unit) {
        activity.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity falls below STARTED and
            // restarts it, looking up the view model again, each time STARTED is reached. The
            // launched coroutine ends when the activity is destroyed.
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelHelper.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel::class.java)
                    .audioVideoDisclaimerState
                    .collect { block(it) }
            }
        }
    }

    /**
     * Only the fact that closeAllDisclaimerState emitted reaches block. Its value is dropped.
     */
    fun collectCloseAllAicPlusCustomizedDisclaimer(activity: FragmentActivity, block: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelHelper.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel::class.java)
                    .closeAllDisclaimerState
                    .collect { block() }
            }
        }
    }

    /**
     * Follows the same lifecycle pattern, but on AicPlusReceiveConfViewModel instead of the
     * disclaimer view model.
     */
    fun collectMeetingStatusRefreshQuery(activity: FragmentActivity, block: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel::class.java)
                    .meetingStatusRefreshQueryState
                    .collect { block() }
            }
        }
    }

    /**
     * block takes no argument, so each summary refresh emission is only a trigger.
     */
    fun collectMeetingStatusRefreshSummary(activity: FragmentActivity, block: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelHelper.getInstance().getViewModel(activity, AicPlusReceiveConfViewModel::class.java)
                    .meetingStatusRefreshSummaryState
                    .collect { block() }
            }
        }
    }

    /**
     * Each meetingQuestionDisclaimerState emission calls block with no argument.
     */
    fun collectShowMeetingQuestionDisclaimer(activity: FragmentActivity, block: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelHelper.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel::class.java)
                    .meetingQuestionDisclaimerState
                    .collect { block() }
            }
        }
    }

    /**
     * Each smartSummaryDisclaimerState emission calls block, but only while the activity is
     * STARTED or RESUMED.
     */
    fun collectShowSmartSummaryDisclaimer(activity: FragmentActivity, block: () -> Unit) {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelHelper.getInstance().getViewModel(activity, AicPlusDisclaimerViewModel::class.java)
                    .smartSummaryDisclaimerState
                    .collect { block() }
            }
        }
    }
}
