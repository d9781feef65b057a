/*
 * Lets the user pick how long call forwarding stays on from a fixed set of radio choices. It
 * returns the chosen duration in milliseconds and its display text to whoever opened it. The three
 * launchers in the companion put the current duration and request code into the arguments.
 * onViewCreated preselects the matching radio button and only then attaches the change listener,
 * so any later change returns a result at once, with no confirm step. On tablets the result goes
 * through setTabletFragmentResult and FragmentResultHelper; on phones it goes back as an activity
 * result and the activity finishes.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.TabletResultHost
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class PhoneSettingCallFowardTimeLimitFragment : ZMDialogFragment(), TabletResultHost {

    companion object launcher {
        // -----------------------------------------------------------------------
        // Duration constants (ms)
        // -----------------------------------------------------------------------
        const val DURATION_15_MIN = 15 * 60 * 1000L
        /**
         * 30 × 60 × 1000 = 1,800,000 ms. The Long factor makes the whole product a Long; the
         * 2-hour value is 7,200,000 ms.
         */
        const val DURATION_30_MIN = 30 * 60 * 1000L
        const val DURATION_1_HOUR = 60 * 60 * 1000L
        const val DURATION_2_HOURS = 2 * 60 * 60 * 1000L
        /**
         * Zero means no time limit: handleTimeLimitSelection sends it for the until-stopped
         * choice, and onViewCreated maps it back to that radio button.
         */
        const val DURATION_UNTIL_STOP = 0L

        // -----------------------------------------------------------------------
        // Result keys — returned to the caller
        // -----------------------------------------------------------------------
        const val RESULT_DURATION = "result_duration"
        /**
         * The same two keys are used in the tablet result Bundle and in the phone result Intent,
         * so a caller reads the same names on either path, with the duration as a Long and the
         * display text as a String.
         */
        const val RESULT_DISPLAY_TIME = "result_display_time"

        // -----------------------------------------------------------------------
        // Param key
        // -----------------------------------------------------------------------
        private const val PARAM_CURRENT_DURATION = "param_current_duration"

        @JvmStatic
        fun showInManager(
            fm: FragmentManager?,
            reqKey: String,
            reqCode: Int,
            currentDuration: Long
        ) {
            val args = Bundle()
            // putResultTarget records reqKey and reqCode so that FragmentResultHelper.sendResult
            // can later route the tablet result back to the requester.
            FragmentResultHelper.putResultTarget(args, reqKey, reqCode)
            args.putInt("request_code", reqCode)
            args.putLong(PARAM_CURRENT_DURATION, currentDuration)
            ZmContainerDialogFragment.show(
                fm,
                PhoneSettingCallFowardTimeLimitFragment::class.java.name,
                args
            )
        }

        @JvmStatic
        fun showInFragment(
            host: Fragment?,
            reqKey: String,
            reqCode: Int,
            currentDuration: Long
        ) {
            // When the host is already a container dialog, the picker is pushed into it as another
            // page, which lets dismiss pop that page instead of closing the whole container.
            // Otherwise a new container is opened on the host's child manager, or on a null
            // manager when host is null.
            if (host is ZmContainerDialogFragment) {
                val frag = PhoneSettingCallFowardTimeLimitFragment()
                val args = Bundle()
                FragmentResultHelper.putResultTarget(args, reqKey, reqCode)
                args.putInt("request_code", reqCode)
                args.putLong(PARAM_CURRENT_DURATION, currentDuration)
                frag.arguments = args
                host.showFragment(frag)
            } else {
                showInManager(host?.childFragmentManager, reqKey, reqCode, currentDuration)
            }
        }

        @JvmStatic
        fun showInActivity(
            host: Fragment?,
            reqCode: Int,
            currentDuration: Long
        ) {
            // Unlike the other two launchers, no result target is stored here, so the answer comes
            // back only as an activity result for reqCode, through finishActivityWithResult.
            val args = Bundle()
            args.putInt("request_code", reqCode)
            args.putLong(PARAM_CURRENT_DURATION, currentDuration)
            SimpleActivity.show(
                host,
                PhoneSettingCallFowardTimeLimitFragment::class.java.name,
                args,
                reqCode,
                2
            )
        }
    }

    // -----------------------------------------------------------------------
    // Fragment lifecycle
    // -----------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_setting_fowrard_time_limit,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val topBar = view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)
        topBar?.let {
            // Tablet uses a different navigation action
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                it.setNavigationAction(2)
            }

            it.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    cancelAndClose()
                }

                override fun onCancel() {
                    cancelAndClose()
                }
            })
        }

        val group = view.findViewById<RadioGroup>(R.id.radioGroupTimeLimit)

        // A missing argument bundle or a missing key both fall back to one hour.
        val currentDuration = arguments?.getLong(PARAM_CURRENT_DURATION, DURATION_1_HOUR)
            ?: DURATION_1_HOUR

        // Durations outside the fixed set also select one hour; for example 45 minutes (2,700,000
        // ms) matches no branch and shows the 1 hour choice.
        val checkedId = when (currentDuration) {
            DURATION_UNTIL_STOP -> R.id.radioTimeLimitUntilStop
            DURATION_15_MIN -> R.id.radioTimeLimit15Min
            DURATION_30_MIN -> R.id.radioTimeLimit30Min
            DURATION_1_HOUR -> R.id.radioTimeLimit1Hour
            DURATION_2_HOURS -> R.id.radioTimeLimit2Hour
            else -> R.id.radioTimeLimit1Hour
        }
        group?.check(checkedId)

        // The listener is attached after check() so the preselection does not fire
        // handleTimeLimitSelection. Attaching it earlier would return a result and close the
        // picker as soon as it opened.
        group?.setOnCheckedChangeListener { radioGroup, id ->
            handleTimeLimitSelection(radioGroup, id)
        }
    }

    private fun cancelAndClose() {
        activity?.let { KeyboardUtils.hideSoftKeyboard(it, view) }

        // When not shown as a dialog, report cancellation to the hosting activity.
        if (!showsDialog) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
        dismiss()
    }

    override fun dismiss() {
        // On a tablet inside a container, the picker pops its own page when the container's back
        // stack has entries, which shows the earlier page again; with an empty stack the whole
        // container closes. A standalone tablet dialog is dismissed directly, and on phones
        // finishFragment(true) ends the screen.
        if (ZmDeviceUtils.isTabletNew(context)) {
            val parentFragment = parentFragment
            if (parentFragment is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    parentFragment.dismissAllowingStateLoss()
                }
            } else {
                dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    private fun handleTimeLimitSelection(group: RadioGroup, checkedId: Int) {
        // Each choice returns its result as soon as it is checked; an id outside the five buttons
        // is ignored and nothing is returned.
        when (checkedId) {
            R.id.radioTimeLimit15Min -> {
                returnResult(
                    DURATION_15_MIN,
                    getString(R.string.zm_pbx_call_forward_time_limit_15_min_356266)
                )
            }
            R.id.radioTimeLimit30Min -> {
                returnResult(
                    DURATION_30_MIN,
                    getString(R.string.zm_pbx_call_forward_time_limit_30_min_356266)
                )
            }
            R.id.radioTimeLimit1Hour -> {
                returnResult(
                    DURATION_1_HOUR,
                    getString(R.string.zm_pbx_call_forward_time_limit_1_hour_356266)
                )
            }
            R.id.radioTimeLimit2Hour -> {
                returnResult(
                    DURATION_2_HOURS,
                    getString(R.string.zm_pbx_call_forward_time_limit_2_hours_356266)
                )
            }
            R.id.radioTimeLimitUntilStop -> {
                // Until stopped → duration = 0
                returnResult(
                    DURATION_UNTIL_STOP,
                    getString(R.string.zm_pbx_call_forward_time_limit_always_424846)
                )
            }
        }
    }

    // -----------------------------------------------------------------------
    // Result helpers
    // -----------------------------------------------------------------------

    private fun returnResult(duration: Long, displayTime: String) {
        // Tablets send a Bundle through setTabletFragmentResult on this same fragment; phones set
        // an activity result and finish.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            sendTabletResult(this, duration, displayTime)
        } else {
            finishActivityWithResult(activity, duration, displayTime)
        }
    }

    private fun finishActivityWithResult(
        activity: Activity?,
        duration: Long,
        displayTime: String
    ) {
        // With no activity attached, the result is dropped and nothing closes.
        activity ?: return
        val result = Intent().apply {
            putExtra(RESULT_DURATION, duration)
            putExtra(RESULT_DISPLAY_TIME, displayTime)
        }
        activity.setResult(Activity.RESULT_OK, result)
        // Finishing right after setResult hands RESULT_OK and both extras to the launching
        // screen's activity-result callback.
        activity.finish()
    }

    private fun sendTabletResult(
        fragment: TabletResultHost?,
        duration: Long,
        displayTime: String
    ) {
        fragment ?: return
        val args = Bundle()
        args.putLong(RESULT_DURATION, duration)
        args.putString(RESULT_DISPLAY_TIME, displayTime)
        fragment.setTabletFragmentResult(args)
    }

    // -----------------------------------------------------------------------
    // TabletResultHost
    // -----------------------------------------------------------------------

    override fun setTabletFragmentResult(args: Bundle?) {
        // A null bundle is ignored and the picker stays open.
        if (args == null) return
        FragmentResultHelper.sendResult(this, args)
        // The result is sent first, then the picker closes through the same dismiss path that
        // cancel uses.
        dismiss()
    }
}
