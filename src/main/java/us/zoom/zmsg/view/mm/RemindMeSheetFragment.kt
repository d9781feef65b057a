package us.zoom.zmsg.view.mm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.ReminderConfigProvider
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderViewModel
import us.zoom.proguard.ReminderViewModelFactory
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmRemindMeActionSheetBinding
import us.zoom.videomeetings.databinding.ZmRemindMeTimeItemBinding

/**
 * BottomSheetDialogFragment "Remind me" for a message: a few times from now to be reminded of it, and a custom
 * time, which the chat's own custom reminder sheet sets (showRemindMeSheet).
 */
abstract class RemindMeSheetFragment : BottomSheetDialogFragment(), ChatContext2 {

    /** What the sheet was opened for. */
    enum class Action {
        SET
    }

    companion object {
        private const val DEFAULT_STYLE = 0

        const val SESSION_ID_KEY = "session_id"
        const val SERVER_TIME_KEY = "server_time"
        const val TIMEOUT_KEY = "timeout"

        const val TAG = "RemindMeSheetFragment"

        /** The message of the sheet shown last, for the custom reminder sheet it opens. */
        var sessionId: String = ""
        var serverTime: Long = 0
        var timeout: Int = 0
    }

    /** A time to be reminded at: the text of its row and the seconds from now (computed when picked). */
    private class TimeOption(val textRes: Int, val secondsFromNow: () -> Int)

    private lateinit var viewModel: ReminderViewModel
    private var _binding: ZmRemindMeActionSheetBinding? = null
    private val binding get() = _binding!!

    private val options: List<TimeOption> = listOf(
        TimeOption(R.string.zm_mm_reminders_in_one_hour) { 3600 },
        TimeOption(R.string.zm_mm_reminders_in_three_hours) { 3 * 3600 },
        TimeOption(R.string.zm_lbl_tomorrow_75475) { secondsUntilTomorrowMorning() }
    )

    /** Opens the chat's custom reminder sheet for the message in the companion. */
    abstract fun showRemindMeSheet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.ZMDialog_Material_Transparent)
        val args = arguments
        if (args != null) {
            sessionId = args.getString(SESSION_ID_KEY, "")
            serverTime = args.getLong(SERVER_TIME_KEY)
            timeout = args.getInt(TIMEOUT_KEY)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ZmRemindMeActionSheetBinding.inflate(inflater, container, false)
        val factory = ReminderViewModelFactory(
            ReminderDataSourceProvider.get(messengerInst),
            ReminderConfigProvider.get(messengerInst)
        )
        viewModel = ViewModelProvider(this, factory).get(ReminderViewModel::class.java)
        binding.remindMeHeader.setText(R.string.zm_mm_reminders_me_title_285622)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.remindMeTimeRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.remindMeTimeRecyclerview.adapter = TimeAdapter()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /** Sets the reminder the picked time from now, keeping its note; the custom row opens the custom sheet. */
    private fun onTimePicked(position: Int) {
        if (position >= options.size) {
            showRemindMeSheet()
            dismiss()
            return
        }
        val dataSource = viewModel.getDataSource()
        val note = dataSource.getReminderInfo(sessionId, serverTime)?.note ?: ""
        val error = dataSource.setReminder(sessionId, serverTime, options[position].secondsFromNow(), note)
        if (error != 0) {
            ToastUtils.showToast(getString(R.string.zm_mm_reminders_reminder_error_285622), Toast.LENGTH_LONG)
        }
        dismiss()
    }

    /** Seconds from now to 9:00 AM tomorrow, the custom sheet's default time. */
    private fun secondsUntilTomorrowMorning(): Int {
        val now = Calendar.getInstance()
        val at = Calendar.getInstance()
        at.add(Calendar.DAY_OF_YEAR, 1)
        at.set(Calendar.HOUR_OF_DAY, 9)
        at.set(Calendar.MINUTE, 0)
        at.set(Calendar.SECOND, 0)
        at.set(Calendar.MILLISECOND, 0)
        return ((at.timeInMillis - now.timeInMillis) / 1000).toInt()
    }

    private class TimeHolder(val item: ZmRemindMeTimeItemBinding) : RecyclerView.ViewHolder(item.root)

    /** The option rows, then the custom row. */
    private inner class TimeAdapter : RecyclerView.Adapter<TimeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeHolder =
            TimeHolder(ZmRemindMeTimeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TimeHolder, position: Int) {
            val textRes = if (position < options.size) options[position].textRes else R.string.zm_mm_reminders_custom
            holder.item.remindMeTimeText.setText(textRes)
            holder.item.root.setOnClickListener { onTimePicked(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = options.size + 1
    }
}
