/*
 * Lets the user pick a date and time for a message reminder in a full-height bottom sheet, then
 * stores it through the reminder view model's data source. onCreateView builds the view model
 * first, then sets the listeners, then reads the arguments. That order matters because
 * loadArguments reads the saved note through the view model and writes into the binding. A single
 * calendar field holds the chosen moment: the picker callbacks write into it and refresh the
 * labels, and the save button turns it into seconds from now. A save is refused unless that gap is
 * larger than the data source's minimum interval.
 */
package us.zoom.zmsg.view.mm

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DateFormat
import java.util.Calendar
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.ReminderConfigProvider
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderTimePickerDialog
import us.zoom.proguard.ReminderUtils
import us.zoom.proguard.ReminderViewModel
import us.zoom.proguard.ReminderViewModelFactory
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmDatePickerDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmCustomReminderBinding
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

/**
 * BottomSheetDialogFragment for custom reminder.
 * It will set the reminder date and times.
 */
abstract class CustomReminderSheetFragment : BottomSheetDialogFragment(), View.OnClickListener,
    ChatContext2 {
    companion object {
        /**
         * Passed to setStyle; 0 is DialogFragment.STYLE_NORMAL.
         */
        private const val DEFAULT_STYLE = 0

        /**
         * Argument keys read in loadArguments; session id and server time together identify the
         * message the reminder belongs to.
         */
        const val SESSION_ID_KEY = "session_id"
        const val SERVER_TIME_KEY = "server_time"
        /**
         * Seconds until an existing reminder fires; zero or less means no reminder, and the picker
         * then starts at 9:00 the next day.
         */
        const val TIMEOUT_KEY = "timeout"

        const val TAG = "CustomReminderSheetFragment"

    }


    private lateinit var viewModel: ReminderViewModel
    private var _binding: ZmCustomReminderBinding? = null
    /**
     * Valid only from onCreateView until _binding is cleared; reading it outside that window
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    // Selected reminder date/time and the message it belongs to
    private val calendar = Calendar.getInstance()
    private var serverTime: Long = 0
    private lateinit var sessionId: String
    private var timeout: Int = 0

    // Picker Dialogs
    private var timePickerDialog: ReminderTimePickerDialog? = null
    /**
     * Kept while a picker is open and cleared in the matching callback.
     */
    private var datePickerDialog: ZmDatePickerDialog? = null


    /**
     * Called from ReminderShowListener once the dialog is shown; if the design_bottom_sheet view
     * is not found, nothing changes.
     */
    private fun expandBottomSheet(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        bottomSheet?.let {
            setSheetFullHeight(it)
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * A MATCH_PARENT height lets the expanded sheet fill the window instead of wrapping its
     * content.
     */
    private fun setSheetFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * The month arrives zero-based from the DatePicker, matching Calendar.MONTH. Hour and minute
     * already in calendar are kept, so picking a date never resets the chosen time.
     */
    private fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        datePickerDialog = null
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        updateDateText()
    }

    /**
     * Only hour and minute change; seconds stay as they are until getSecondsUntilReminder zeroes
     * them.
     */
    private fun onTimeSet(picker: TimePicker, hour: Int, minute: Int) {
        timePickerDialog = null
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        updateTimeText()
    }

    /**
     * Returns an empty string when there is no reminder for this message or its note is null.
     */
    private fun loadNote(sessionId: String, serverTime: Long): String {
        val r = viewModel.getDataSource().getReminderInfo(sessionId, serverTime)
        return r?.note ?: ""
    }

    /**
     * The minimum date is one second before now, so today stays in range. The maximum comes from a
     * limit in seconds: 604800 gives day 7, so maxDate becomes midnight at the start of the eighth
     * day from today.
     */
    private fun configureDatePicker(datePickerDialog: ZmDatePickerDialog) {
        val today = Calendar.getInstance().timeInMillis - 1000
        datePickerDialog.setMinDate(today)
        val maxDate = Calendar.getInstance()
        val max = viewModel.getDataSource().getMaxReminderTime()
        // The allowed range is given in seconds; the last selectable day starts after it
        max.let {
            // Integer division drops partial days, so 100000 seconds gives 1.
            val day = ( it / 24 / 3600 )
            maxDate.add(Calendar.DAY_OF_YEAR, (1 + day))
        }
        // Zeroing the time fields after the add makes maxDate the start of that day, whatever the
        // current clock time is.
        maxDate.set(Calendar.HOUR_OF_DAY, 0)
        maxDate.set(Calendar.MINUTE, 0)
        maxDate.set(Calendar.SECOND, 0)
        datePickerDialog.setMaxDate(maxDate.timeInMillis)

    }

    /**
     * Both calendars are cut to the whole minute, so the result is a whole number of minutes. For
     * example, 9:00 tomorrow chosen at 10:30:45 today gives 81000. This also zeroes the seconds in
     * the shared calendar itself. A past time gives a negative value.
     */
    private fun getSecondsUntilReminder(): Int {
        val now = Calendar.getInstance()
        now.set(Calendar.SECOND, 0)
        now.set(Calendar.MILLISECOND, 0)

        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return ((calendar.timeInMillis - now.timeInMillis) / 1000).toInt()
    }

    /**
     * Returns the data source's result code; onClick treats any non-zero value as a failure.
     */
    private fun saveReminder(
        sessionId: String,
        serverTime: Long,
        timeout: Int,
        note: String
    ): Int {
        return viewModel.getDataSource().setReminder(sessionId, serverTime, timeout, note)
    }

    /**
     * With no arguments, serverTime and timeout stay 0, so the default next-day time is used.
     */
    private fun loadArguments() {

        val args = arguments
        if (args != null) {
            serverTime = args.getLong(SERVER_TIME_KEY)
            sessionId = args.getString(SESSION_ID_KEY, "")
            timeout = args.getInt(TIMEOUT_KEY)
        }
        // The default adds one to the day of the month. Calendar is lenient by default, so at
        // 15:20 on the 31st this rolls over to the 1st of the next month at 9:00.
        if (timeout <= 0) {
            // Show the next day with the default time (9:00 AM)
            // if there is no timeout
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1)
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 0)
        } else {
            // Selected reminder timeout
            val newTime =
                calendar.timeInMillis + (timeout * 1000L)
            // The timeout counts from the current moment, not from serverTime: a timeout of 3600
            // at 14:05 starts the pickers at 15:05.
            calendar.setTimeInMillis(newTime)
        }
        // Needs initViewModel to have run first, since loadNote goes through viewModel.
        val note = loadNote(sessionId, serverTime);
        binding.reminderNotes.setText(note)

        updateDateText()
        updateTimeText()
    }

    private fun initViewModel() {

        val dataSource = ReminderDataSourceProvider.get(messengerInst)
        val appConfig = ReminderConfigProvider.get(messengerInst)
        val factory = ReminderViewModelFactory(dataSource, appConfig)
        // ViewModelProvider reuses an existing ReminderViewModel for this fragment and uses the
        // factory only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(ReminderViewModel::class.java)
    }

    private fun bindListeners() {
        // The note length cap comes from the data source; LengthFilter stops typed or pasted text
        // beyond it.
        binding.reminderNotes.filters = arrayOf(
            InputFilter.LengthFilter(viewModel.getDataSource().getMaxNoteLength())
        )
        binding.cancelBtn.setOnClickListener(this)
        binding.dateLayout.setOnClickListener(this)
        binding.timeLayout.setOnClickListener(this)
        binding.saveEditReminder.setOnClickListener(this)
    }

    private fun updateDateText() {
        // The medium date format and the time format both follow the device locale and settings.
        val format: DateFormat = android.text.format.DateFormat.getMediumDateFormat(context)
        val formatted: String = format.format(calendar.getTime())
        binding.reminderDateHolder.text = formatted
    }

    private fun updateTimeText() {
        val format: DateFormat = android.text.format.DateFormat.getTimeFormat(context)
        val formatted: String = format.format(calendar.getTime())
        binding.reminderTimeHolder.text = formatted
    }

    /**
     * Each picker is created with a fresh ReminderPickerListener and starts at the current
     * calendar value. Its result goes back through onDateSet or onTimeSet.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.cancelBtn) {
            dismiss()
        } else if (v.id == R.id.date_layout) {
            datePickerDialog = ZmDatePickerDialog(
                requireContext(),
                ReminderPickerListener(this@CustomReminderSheetFragment),
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            configureDatePicker(datePickerDialog!!)
            datePickerDialog!!.show()
        } else if (v.id == R.id.time_layout) {
            timePickerDialog = ReminderTimePickerDialog(
                requireContext(),
                ReminderPickerListener(this@CustomReminderSheetFragment),
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                android.text.format.DateFormat.is24HourFormat(activity)
            )
            timePickerDialog!!.show()
        } else if (v.id == R.id.save_edit_reminder) {
            // remaining is what gets saved as the new timeout; the timeout argument is used only
            // for the event source and tracking.
            val remaining = getSecondsUntilReminder()
            val note = binding.reminderNotes.text.toString()

            val minTimeBetween = viewModel.getDataSource().getMinReminderInterval()

            // Equal counts as too soon, and negative values are rejected too. With a minimum of
            // 300 seconds, a gap of exactly 5 minutes is refused and the toast says 5 minutes.
            if (remaining <= minTimeBetween) {

                // Integer division, so a 90 second minimum is shown as 1 minute.
                val minutes = minTimeBetween / 60
                val errorMsg = getString(
                    R.string.zm_mm_reminders_custom_reminder_reminder_needs_to_be_minutes_apart_285622,
                    minutes
                )
                ToastUtils.showToast(errorMsg, Toast.LENGTH_LONG)
                return
            }
            val dataSource = viewModel.getDataSource()
            // The event source is worked out before saving, from the reminder as it stood before
            // this save and the timeout argument.
            val src = ReminderUtils.getEventSource(dataSource.getReminderInfo(sessionId, serverTime), timeout)

            ZoomLogEventTracking.eventTrackRemindMeCustom(
                src,
                sessionId,
                serverTime,
                timeout,
                remaining,
                note.length
            )
            // The sheet closes even when saving fails; the user then sees only the error toast.
            val error = saveReminder(sessionId, serverTime, remaining, note)
            if (error != 0) {
                val errorMsg =
                    getString(R.string.zm_mm_reminders_reminder_error_285622)
                ToastUtils.showToast(errorMsg, Toast.LENGTH_LONG)
            }
            // The keyboard is hidden before dismiss, while the notes view is still attached.
            KeyboardUtils.hideSoftKeyboard(
                context,
                binding.reminderNotes
            )
            dismiss()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DEFAULT_STYLE,
            R.style.ZMDialog_Material_Transparent
        )
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the one set by setStyle in onCreate; the show listener expands the sheet once
        // its views exist.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(ReminderShowListener(this))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so viewModel is already set. When reminders are disabled, the
        // sheet shows a toast and dismisses itself.
        if (!viewModel.getDataSource().isRemindersEnabled()) {
            ToastUtils.showToast(
                resources.getString(
                    R.string.zm_mm_reminders_disabled_285622
                ), Toast.LENGTH_LONG
            )
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ZmCustomReminderBinding.inflate(inflater, container, false)
        initViewModel()
        bindListeners()
        loadArguments()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /**
     * Nested listener classes hold the fragment as receiver and call its private methods, which
     * forwards the dialog callbacks into the fragment.
     */
    private class ReminderShowListener(val receiver: CustomReminderSheetFragment) :
        DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface?) {
            // dialog is asserted non-null; a null value would throw here.
            receiver.expandBottomSheet(dialog!!)
        }

    }

    /**
     * One listener type serves both pickers; each callback forwards to the fragment method of the
     * same name.
     */
    private class ReminderPickerListener(val receiver: CustomReminderSheetFragment) :
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

        override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) =
            receiver.onDateSet(picker, year, month, day)

        override fun onTimeSet(picker: TimePicker, hour: Int, minute: Int) =
            receiver.onTimeSet(picker, hour, minute)

    }


}
