/*
 * The adapter keeps its own copy of the rows. Every edit replaces a row with a changed copy,
 * redraws that row and passes the new row to the listener, so the listener sees the value only
 * after it is stored.
 */
package us.zoom.proguard

import android.app.TimePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import us.zoom.videomeetings.databinding.ZmFragmentPbxSettingSubBusinessHoursBinding

/**
 * The custom business hours, one row a weekday: the check box (the day's name) opens or closes the
 * day, and the open and close times are picked with a time picker while the day is open. Each change
 * is kept in the row and told to the [CustomTimeListener].
 */
class BusinessHoursAdapter(private val context: Context?) : RecyclerView.Adapter<BusinessHoursAdapter.Holder>() {

    interface CustomTimeListener {
        fun onCustomTimeChanged(customTimeData: CustomTimeData)
    }

    class Holder(val binding: ZmFragmentPbxSettingSubBusinessHoursBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * setData copies the list into this one, so later changes to the caller's list do not reach
     * the adapter.
     */
    private val items = ArrayList<CustomTimeData>()
    private var listener: CustomTimeListener? = null

    fun setCustomTimeListener(listener: CustomTimeListener?) {
        this.listener = listener
    }

    fun setData(data: List<CustomTimeData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ZmFragmentPbxSettingSubBusinessHoursBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The old listener is cleared before isChecked is set; otherwise rebinding a reused holder
        // would fire the previous row's listener and write a wrong isOpen.
        binding.timeCheckBox.setOnCheckedChangeListener(null)
        binding.timeCheckBox.text = item.dayName
        binding.timeCheckBox.isChecked = item.isOpen
        binding.pickerAmView.text = item.openTime
        binding.pickerPmView.text = item.closeTime
        // Time pickers are usable only while the day is open; update's notifyItemChanged rebinds
        // the row, so a checkbox change flips these states.
        binding.pickerAmView.isEnabled = item.isOpen
        binding.pickerPmView.isEnabled = item.isOpen
        binding.timeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            update(holder) { it.copy(isOpen = isChecked) }
        }
        binding.pickerAmView.setOnClickListener {
            // The position is read at click time, not captured at bind time, so a row that has
            // moved still edits its current item.
            pickTime(holder, items[holder.bindingAdapterPosition].openHour) { shown, stored ->
                update(holder) { it.copy(openTime = shown, openHour = stored) }
            }
        }
        binding.pickerPmView.setOnClickListener {
            pickTime(holder, items[holder.bindingAdapterPosition].closeHour) { shown, stored ->
                update(holder) { it.copy(closeTime = shown, closeHour = stored) }
            }
        }
    }

    private fun update(holder: Holder, change: (CustomTimeData) -> CustomTimeData) {
        val index = holder.bindingAdapterPosition
        // NO_POSITION means the row is no longer in the adapter, such as during a removal, so the
        // change is dropped.
        if (index == RecyclerView.NO_POSITION) return
        val changed = change(items[index])
        items[index] = changed
        notifyItemChanged(index)
        listener?.onCustomTimeChanged(changed)
    }

    /** Opens a time picker at the stored time; the picked time comes back as shown and as stored. */
    private fun pickTime(holder: Holder, storedHour: String, onPicked: (String, String) -> Unit) {
        // The stored time must match "H:mm:ss", such as "9:00:00"; any other text makes parse
        // throw.
        val time = LocalTime.parse(storedHour, STORED_FORMAT)
        // The final false argument gives a 12-hour clock; the adapter's context is used, or the
        // row's context when the adapter has none.
        TimePickerDialog(context ?: holder.itemView.context, { _, hourOfDay, minute ->
            val picked = LocalTime.of(hourOfDay, minute)
            // A pick of 17:30 is stored as "17:30:00" and shown as "5:30 PM" in an English locale.
            onPicked(picked.format(SHOWN_FORMAT), picked.format(STORED_FORMAT))
        }, time.hour, time.minute, false).show()
    }

    companion object {
        private val STORED_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm:ss")
        private val SHOWN_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a")
    }
}
