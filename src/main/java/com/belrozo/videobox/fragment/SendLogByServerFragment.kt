/*
 * Collects an email, an optional ticket id, a short description and the date and time of a
 * problem, then returns them to the caller as an activity result. A shared TextWatcher on the
 * description and email fields keeps the submit button and the length notice current. The time is
 * chosen in two chained dialogs, date first and then time, that both write into one Calendar.
 * Submitting puts the fields into an Intent under the STATE_* keys with RESULT_OK; the back button
 * finishes without setting a result. Time, description and ticket id are restored after
 * recreation, while the email is prefilled from the login email each time the view is built.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import java.util.Calendar
import java.util.regex.Pattern
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ErrorMessageUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.LoginRestrictionUtils
import us.zoom.proguard.ReminderTimePickerDialog
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ZmDatePickerDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSendLogByServerBinding

class SendLogByServerFragment : ZMDialogFragment(), View.OnClickListener,
    SimpleActivity.FragmentKeyboardListener {
  companion object {
    /**
     * The STATE_* keys serve both as saved-state keys and as result Intent extras.
     */
    const val STATE_TIME = "State_Time"
    const val STATE_BRIEF = "State_Brief"
    const val STATE_EMAIL = "State_Email"
    const val STATE_TICKET_ID = "State_Ticket_Id"
    /**
     * Enforced by the InputFilter on etBrief and shown in the limit notice.
     */
    private const val MAX_BRIEF_LENGTH = 500

    @JvmStatic
    fun show(fragment: Fragment?, requestCode: Int) {
      // A null fragment shows nothing; otherwise empty args and requestCode are passed to
      // SimpleActivity.show.
      if (fragment == null) return

      val args = Bundle()

      SimpleActivity.show(
          fragment,
          SendLogByServerFragment::class.java.name,
          args,
          requestCode,
          3,
          false,
          0
      )
    }
  }

  protected lateinit var binding: ZmSendLogByServerBinding

  private var datePickerDialog: ZmDatePickerDialog? = null
  private var timePickerDialog: ReminderTimePickerDialog? = null
  /**
   * Holds the problem time, starting at the moment the fragment is constructed; the pickers
   * overwrite only year, month, day, hour and minute, so seconds and milliseconds stay from
   * construction.
   */
  private val calendar: Calendar = Calendar.getInstance()
  /**
   * Captured in onCreateView so updateCrashTimeText can switch back from red.
   */
  private var defaultTextColor: Int = 0

  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
      // The length filter caps the text at 500, so this is true only at exactly 500 characters;
      // 499 hides the notice and 500 shows it.
      if (binding.etBrief.length() >= MAX_BRIEF_LENGTH) {
        binding.tvReachMaximum.visibility = View.VISIBLE
      } else {
        binding.tvReachMaximum.visibility = View.GONE
      }
      // The ticket id is not watched, because it never affects validity.
      binding.btnDiagnoistic.isEnabled = isInputValid()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = ZmSendLogByServerBinding.inflate(inflater, container, false)

    // Read the hint without the trailing "..." for accessibility services
    binding.etBrief.accessibilityDelegate =
        object : View.AccessibilityDelegate() {
          override fun onInitializeAccessibilityNodeInfo(
              host: View,
              info: AccessibilityNodeInfo
          ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val hintText = binding.etBrief.hint
            if (hintText != null) {
              var hint = hintText.toString()
              // Removes every "..." in the hint; for example, "Describe..." is read out as
              // "Describe".
              val pattern = Pattern.compile("\\.\\.\\.")
              val matcher = pattern.matcher(hint)
              hint = matcher.replaceAll("")
              info.text = hint
            }
          }
        }

    binding.tvReachMaximum.text =
        getString(R.string.zm_sip_send_log_brief_limit_101987, MAX_BRIEF_LENGTH)

    // Not saved in instance state, so after recreation the field again holds the login email.
    binding.edtEmail.setText(ErrorMessageUtils.safeString(LoginRestrictionUtils.getLoginEmail()))

    defaultTextColor = binding.txtCrashTime.textColors.defaultColor

    binding.btnDiagnoistic.setOnClickListener(this)
    binding.btnCrashTime.setOnClickListener(this)
    binding.btnBack.setOnClickListener(this)

    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      binding.panelTitleBar.setBackgroundColor(this.resources.getColor(R.color.zm_white, null))
      binding.txtTitle.setTextColor(this.resources.getColor(R.color.zm_v2_txt_primary, null))
      binding.btnBack.setTextColor(this.resources.getColor(R.color.zm_v2_txt_primary, null))
      binding.btnDiagnoistic.setTextColor(this.resources.getColor(R.color.zm_v2_txt_primary, null))
    }

    binding.etBrief.filters = arrayOf(InputFilter.LengthFilter(MAX_BRIEF_LENGTH))

    binding.etBrief.addTextChangedListener(textWatcher)
    binding.edtEmail.addTextChangedListener(textWatcher)

    if (savedInstanceState != null) {
      val timeInMilis = savedInstanceState.getLong(STATE_TIME, 0L)
      // 0 is the default for a missing key, and in that case the calendar keeps its current time.
      if (timeInMilis != 0L) {
        calendar.timeInMillis = timeInMilis
      }
      binding.etBrief.setText(savedInstanceState.getString(STATE_BRIEF, ""))
      binding.edtTicketId.setText(savedInstanceState.getString(STATE_TICKET_ID, ""))
    }
    // Runs after the restore so the label shows the restored time.
    updateCrashTimeText()

    // Sets the initial button state, since the watcher fires only when text changes.
    binding.btnDiagnoistic.isEnabled = isInputValid()

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding.edtEmail.removeTextChangedListener(textWatcher)
    binding.etBrief.removeTextChangedListener(textWatcher)
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnBack -> {
        hideKeyboardAndFinish()
      }
      R.id.btnCrashTime -> {
        showDatePicker()
      }
      R.id.btnDiagnoistic -> {
        submitResult()
      }
      else -> {
      }
    }
  }

  override fun onSearchRequested(): Boolean {
    return false
  }

  override fun onBackPressed(): Boolean {
    return false
  }

  override fun onTipLayerTouched(): Boolean {
    return false
  }

  private fun hideKeyboardAndFinish() {
    KeyboardUtils.hideSoftKeyboard(activity, view)
    finishFragment(true)
  }

  private fun updateCrashTimeText() {
    val time = calendar.timeInMillis
    // A future time is shown in red; isInputValid rejects the same case, so a red label goes with
    // a disabled submit button.
    if (time > System.currentTimeMillis()) {
      binding.txtCrashTime.setTextColor(Color.RED)
    } else {
      binding.txtCrashTime.setTextColor(defaultTextColor)
    }
    binding.txtCrashTime.text = TimeFormatUtil.formatDateTime(context, time)
  }

  private fun isInputValid(): Boolean {
    // The description and ticket id may be empty; only a valid email and a time not later than now
    // are required.
    if (!StringUtils.isValidEmail(binding.edtEmail.text.toString())) return false

    return calendar.timeInMillis <= System.currentTimeMillis()
  }

  private fun showDatePicker() {
    // Only one picker can be open at a time; each field is cleared again on its set or dismiss
    // callback.
    if (datePickerDialog == null && timePickerDialog == null) {
      val activity = activity ?: return
      val year = calendar[Calendar.YEAR]
      val month = calendar[Calendar.MONTH]
      val day = calendar[Calendar.DAY_OF_MONTH]
      datePickerDialog = ZmDatePickerDialog(
          activity,
          DatePickerDialog.OnDateSetListener { picker, selectedYear, selectedMonth, selectedDay ->
            onDateSet(picker, selectedYear, selectedMonth, selectedDay)
          },
          year, month, day
      )
      datePickerDialog?.setOnDismissListener(DialogInterface.OnDismissListener { onDatePickerDismissed(it) })
      datePickerDialog?.show(System.currentTimeMillis(), 0L)
    }
  }

  private fun showTimePicker() {
    if (datePickerDialog == null && timePickerDialog == null) {
      val activity = activity ?: return
      val hour = calendar[Calendar.HOUR_OF_DAY]
      val minute = calendar[Calendar.MINUTE]
      // The 24-hour mode follows the device setting.
      val is24Hour = DateFormat.is24HourFormat(activity)
      timePickerDialog =
        ReminderTimePickerDialog(
          activity,
          TimePickerDialog.OnTimeSetListener { picker, selectedHour, selectedMinute ->
            onTimeSet(picker, selectedHour, selectedMinute)
          },
          hour, minute, is24Hour
        )
      timePickerDialog?.setOnDismissListener(DialogInterface.OnDismissListener { onTimePickerDismissed(it) })
      timePickerDialog?.show()
    }
  }


  private fun submitResult() {
    val intent = Intent().apply {
      this.putExtra(STATE_EMAIL, binding.edtEmail.text.toString())
      this.putExtra(STATE_TICKET_ID, binding.edtTicketId.text.toString())
      this.putExtra(STATE_TIME, calendar.timeInMillis)
      this.putExtra(STATE_BRIEF, binding.etBrief.text.toString())
    }
    // With no activity, no result is set, but the fragment still finishes.
    activity?.setResult(Activity.RESULT_OK, intent)
    hideKeyboardAndFinish()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putLong(STATE_TIME, calendar.timeInMillis)
    outState.putString(STATE_BRIEF, binding.etBrief.text.toString())
    outState.putString(STATE_TICKET_ID, binding.edtTicketId.text.toString())
    super.onSaveInstanceState(outState)
  }

  override fun onKeyboardOpen() {
  }

  override fun onKeyboardClosed() {
  }

  private fun onDateSet(
      picker: DatePicker,
      year: Int,
      month: Int,
      dayOfMonth: Int
  ) {
    // Cleared before showTimePicker so its guard lets the time picker open.
    datePickerDialog = null

    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

    binding.btnDiagnoistic.isEnabled = isInputValid()

    updateCrashTimeText()

    // Chains to the time picker; a chosen date with a dismissed time picker keeps the new date and
    // the old hour and minute.
    showTimePicker()
  }

  private fun onDatePickerDismissed(dialog: DialogInterface) {
    datePickerDialog = null
  }

  private fun onTimeSet(picker: TimePicker, hourOfDay: Int, minute: Int) {
    // Cleared so a later tap on btnCrashTime can open the date picker again.
    timePickerDialog = null

    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
    calendar[Calendar.MINUTE] = minute

    binding.btnDiagnoistic.isEnabled = isInputValid()

    updateCrashTimeText()
  }

  private fun onTimePickerDismissed(dialog: DialogInterface) {
    timePickerDialog = null
  }

}
