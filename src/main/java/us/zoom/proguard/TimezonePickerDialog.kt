package us.zoom.proguard

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import us.zoom.videomeetings.databinding.ZmTimeZonePickerDialogBinding

/** A dialog listing the time zones; picking one hands its id to onPicked and closes the dialog. */
class TimezonePickerDialog(
    context: Context,
    themeResId: Int,
    private val onPicked: (String) -> Unit
) : Dialog(context, themeResId) {

    init {
        val binding = ZmTimeZonePickerDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.timeZoneListview.setOnTimeZoneSelectedListener { timeZoneId ->
            onPicked(timeZoneId)
            dismiss()
        }
    }
}
