package us.zoom.zmsg.fragment

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.util.Calendar
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ReminderTimePickerDialog
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.ZmDatePickerDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentMmScheduledMessageDateTimePickerBinding

/**
 * Picks the date and time a draft is sent at: the drafts tab schedules a draft with it, the scheduled tab moves a
 * scheduled message to another time. Save hands the draft to the core with that time (as "send now" does with the
 * current time) and tells the schedule listener.
 */
class MMScheduledMessageDateTimePickerFragment : ZMDialogFragment(), View.OnClickListener {

    enum class ScheduleType {
        SCHEDULE,
        EDIT_TIME,
    }

    /** Told once the core took the draft with its new send time. */
    fun interface OnScheduleListener {
        fun onScheduled(draftId: String, scheduledTime: Long)
    }

    private var binding: FragmentMmScheduledMessageDateTimePickerBinding? = null
    private var messengerInst: MessengerInstance? = null
    private var scheduleType: ScheduleType = ScheduleType.SCHEDULE
    private var draftId: String? = null
    private var scheduleListener: OnScheduleListener? = null
    private val calendar: Calendar = Calendar.getInstance()

    /*
     * The setters must be called before show: the values are not written to a Bundle, so a recreated picker has
     * no draft and its save only reports the failure.
     */
    fun setScheduleType(type: ScheduleType) {
        scheduleType = type
    }

    fun setDraftId(draftId: String?) {
        this.draftId = draftId
    }

    fun setOnScheduleListener(listener: OnScheduleListener?) {
        scheduleListener = listener
    }

    /** Shows the picker for the messenger's draft; fromChatInput tells the chat input's picker from the drafts tabs'. */
    fun show(inst: MessengerInstance?, fm: FragmentManager, tag: String?, fromChatInput: Boolean) {
        messengerInst = inst
        show(fm, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentMmScheduledMessageDateTimePickerBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.title.setText(
            if (scheduleType == ScheduleType.EDIT_TIME) {
                R.string.zm_mm_draft_tab_edit_scheduled_time_996771
            } else {
                R.string.zm_mm_draft_tab_schedule_996771
            }
        )
        // A scheduled message starts at its send time; anything else 30 minutes from now (as the SMS picker).
        val scheduled = messengerInst?.getZoomMessenger()?.draftMessageMgr?.getDraftInfo(draftId)?.scheduledTime ?: 0L
        if (scheduled > System.currentTimeMillis()) {
            calendar.timeInMillis = scheduled
        } else {
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.add(Calendar.MINUTE, 30)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
        }
        b.cancelButton.setOnClickListener(this)
        b.saveButton.setOnClickListener(this)
        b.dateLayout.setOnClickListener(this)
        b.timeLayout.setOnClickListener(this)
        b.timezoneTextview.text = calendar.timeZone.displayName
        updateDateTimeText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onClick(v: View?) {
        val b = binding ?: return
        when (v) {
            b.cancelButton -> dismiss()
            b.saveButton -> schedule()
            b.dateLayout -> {
                val picker = ZmDatePickerDialog(requireContext(), ::onDatePicked, calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                picker.setMinDate(TimeFormatUtil.toDayStart(System.currentTimeMillis()))
                picker.show()
            }
            b.timeLayout -> ReminderTimePickerDialog(requireContext(), ::onTimePicked, calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE], DateFormat.is24HourFormat(requireContext())).show()
        }
    }

    private fun onDatePicked(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(year, month, day)
        updateDateTimeText()
    }

    private fun onTimePicked(view: TimePicker?, hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        updateDateTimeText()
    }

    private fun updateDateTimeText() {
        val b = binding ?: return
        b.dateTextview.text = TimeFormatUtil.formatDate(context, calendar)
        b.timeTextview.text = TimeFormatUtil.formatTime(context, calendar)
        b.errorMessageTextview.visibility = View.GONE
    }

    private fun schedule() {
        val b = binding ?: return
        val time = calendar.timeInMillis
        if (time <= System.currentTimeMillis()) {
            showError(getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_before_current_time_647297))
            return
        }
        val draftMgr = messengerInst?.getZoomMessenger()?.draftMessageMgr
        val draft = draftMgr?.getDraftInfo(draftId)
        // Scheduled at the picked time and no longer the draft being written, as "send now" hands one over.
        val scheduled = draft?.let {
            ZMsgProtos.DraftItemInfo.newBuilder(it).setScheduledTime(time).setActiveDraft(false).build()
        }
        if (draftMgr == null || scheduled == null || !draftMgr.updateDraft(scheduled)) {
            showError(getString(R.string.zm_msg_schedule_failed_normal_or_timeout))
            return
        }
        b.errorMessageTextview.visibility = View.GONE
        scheduleListener?.onScheduled(scheduled.draftId, time)
        dismiss()
    }

    private fun showError(message: String) {
        val b = binding ?: return
        b.errorMessageTextview.text = message
        b.errorMessageTextview.visibility = View.VISIBLE
    }
}
