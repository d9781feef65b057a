/*
 * Lets the user switch scheduled do-not-disturb on or off and pick its start and end times.
 * Callers open it in SimpleActivity, optionally passing start and end Calendars as serializable
 * arguments; onViewCreated shows those, then gets a DndViewModel and observes its state and
 * interval LiveData, whose updates overwrite startTime, endTime and the labels. Clicks toggle the
 * schedule through the model or open a ReminderTimePickerDialog, and the chosen time goes back to
 * the model. onResume asks the model to refresh both values, so the observers repaint the screen.
 */
package com.belrozo.videobox.fragment.profile

import android.app.TimePickerDialog.OnTimeSetListener
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import java.util.Calendar
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.DndViewModel
import us.zoom.proguard.ReminderTimePickerDialog
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.databinding.ZmProfileCustomDndTimeBinding

@StabilityInferred(parameters = 0)
class CustomDNDTimeFragment : ZMFragment() {

    companion object {

        /**
         * Argument keys for the Calendar values read back in onViewCreated.
         */
        const val ARGS_START_TIME = "args_start_time"
        const val ARGS_END_TIME = "args_end_time"

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            // The Bundle is empty, so startTime and endTime start null and both pickers stay
            // closed until the view model publishes an interval.
            val args = Bundle()
            SimpleActivity.show(
                activity,
                CustomDNDTimeFragment::class.java.name,
                args,
                0,
                3,
                false,
                1
            )
        }

        /**
         * Start schedule dnd activity use start time interval specified
         */
        @JvmStatic
        fun showFragment(
            fragment: Fragment, requestCode: Int, startTime: Calendar?,
            endTime: Calendar?
        ) {
            val args = Bundle()
            // A null Calendar is stored as null and read back as null.
            args.putSerializable(ARGS_START_TIME, startTime)
            args.putSerializable(ARGS_END_TIME, endTime)
            SimpleActivity.show(
                fragment, CustomDNDTimeFragment::class.java.name, args,
                requestCode, 3, false, 1
            )
        }
    }

    /**
     * Set in onCreateView; every use goes through safe calls, so a missing view just skips the
     * update.
     */
    private var binding: ZmProfileCustomDndTimeBinding? = null

    /**
     * Seeded from the arguments, then replaced by picker results and by each interval the model
     * publishes; while null, the matching picker will not open.
     */
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null

    /**
     * The picker currently open, or null; while non-null, neither time row opens another picker.
     */
    private var timePickerDialog: ReminderTimePickerDialog? = null

    private var viewModel: DndViewModel? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ZmProfileCustomDndTimeBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so values changed elsewhere are reloaded; results arrive through
        // the observers set up in onViewCreated.
        viewModel?.refreshScheduledDndState()
        viewModel?.refreshScheduledDndTimeInterval()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // add top bar action listener
        binding?.panelTitleBar?.setActionListener(object :
            ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                activity?.finish()
            }
        })

        // setup click callbacks
        binding?.panelPsDndScheduled?.setOnClickListener {
            onClickScheduledDnd()
        }

        binding?.txtScheduledDndFrom?.setOnClickListener {
            onClickScheduledDndFrom()
        }

        binding?.txtScheduledDndTo?.setOnClickListener {
            onCLickScheduledDndTo()
        }

        // init args
        startTime = arguments?.getSerializable(ARGS_START_TIME) as? Calendar
        endTime = arguments?.getSerializable(ARGS_END_TIME) as? Calendar
        // Shows the argument times at once, before the view model delivers its own interval.
        refreshScheduledDndTime()

        // build view model
        viewModel = ViewModelProvider(this).get(DndViewModel::class.java)

        // observe view model data updates
        viewModel?.getScheduledDndState()?.observe(viewLifecycleOwner) { isEnabled ->
            onScheduledDndStateChanged(isEnabled)
        }

        // Both observers use viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel?.getScheduledDndTimeInterval()?.observe(viewLifecycleOwner) { interval ->
            onScheduledDndTimeIntervalChanged(interval)
        }
    }

    /**
     * Click listener on schedule dnd layout
     */
    private fun onClickScheduledDnd() {
        // Toggles against the model's current value; the checkbox changes only when the state
        // LiveData emits.
        if (viewModel?.isScheduledDndEnabled() == true) {
            viewModel?.disableScheduledDnd()
        } else {
            viewModel?.enableScheduledDnd()
        }
    }

    /**
     * Click listener on schedule dnd from.
     */
    private fun onClickScheduledDndFrom() {
        // Ignores the click while a picker is open or while no start time is known.
        if (timePickerDialog != null || startTime == null) {
            return
        }

        startTime?.run {
            // Opens at startTime's hour and minute, in 24-hour form when the system setting asks
            // for it.
            val dialog = ReminderTimePickerDialog(
                requireActivity(),
                OnTimeSetListener { _, hourOfDay, minute ->
                    val c = Calendar.getInstance()
                    // Starts from the current moment and replaces only hour and minute, so the
                    // date and seconds come from now: picking 22:30 at 14:05:17 gives today at
                    // 22:30:17.
                    c[Calendar.HOUR_OF_DAY] = hourOfDay
                    c[Calendar.MINUTE] = minute

                    // The labels are not repainted here; they change when the model publishes the
                    // new interval.
                    startTime = c
                    viewModel?.updateStartTime(c)

                    // Cleared on both set and dismiss, so the next click can open a picker again.
                    timePickerDialog = null
                },
                this[Calendar.HOUR_OF_DAY],
                this[Calendar.MINUTE],
                DateFormat.is24HourFormat(requireActivity())
            )
            dialog.setOnDismissListener {
                timePickerDialog = null
            }

            dialog.show()
            // Stored after show() so the guard above sees the open dialog.
            timePickerDialog = dialog
        }
    }

    /**
     * Click listener on schedule dnd to.
     */
    private fun onCLickScheduledDndTo() {
        // Mirrors the start-time picker but reads endTime and reports through updateEndTime.
        if (timePickerDialog != null || endTime == null) {
            return
        }

        endTime?.run {
            val dialog = ReminderTimePickerDialog(
                requireActivity(),
                OnTimeSetListener { _, hourOfDay, minute ->
                    val c = Calendar.getInstance()
                    c[Calendar.HOUR_OF_DAY] = hourOfDay
                    c[Calendar.MINUTE] = minute
                    endTime = c
                    viewModel?.updateEndTime(c)

                    timePickerDialog = null
                },
                this[Calendar.HOUR_OF_DAY],
                this[Calendar.MINUTE],
                DateFormat.is24HourFormat(requireActivity())
            )
            dialog.setOnDismissListener {
                timePickerDialog = null
            }

            dialog.show()
            timePickerDialog = dialog
        }
    }

    /**
     * Triggers on scheduled dnd state changed.
     */
    private fun onScheduledDndStateChanged(isScheduledDndEnabled: Boolean?) {
        // A null state counts as disabled: the box is unchecked and the time rows are hidden.
        binding?.chkPsDndScheduled?.isChecked = isScheduledDndEnabled == true
        binding?.recuringTimeLayout?.visibility =
            if (isScheduledDndEnabled == true) View.VISIBLE else View.GONE
    }

    /**
     * Triggers on scheduled dnd time interval changed.
     */
    private fun onScheduledDndTimeIntervalChanged(timeInterval: Pair<Calendar, Calendar>?) {
        // A null interval leaves the previous times and labels unchanged.
        if (timeInterval != null) {
            startTime = timeInterval.first
            endTime = timeInterval.second
            binding?.txtScheduledDndFrom?.text = TimeFormatUtil.formatTime(requireContext(), timeInterval.first)
            binding?.txtScheduledDndTo?.text = TimeFormatUtil.formatTime(requireContext(), timeInterval.second)
        }
    }

    private fun refreshScheduledDndTime() {
        // Fills the labels from the fields as they are, which may still be null when the arguments
        // carried no times.
        binding?.txtScheduledDndFrom?.text = TimeFormatUtil.formatTime(requireContext(), startTime)
        binding?.txtScheduledDndTo?.text = TimeFormatUtil.formatTime(requireContext(), endTime)
    }
}
