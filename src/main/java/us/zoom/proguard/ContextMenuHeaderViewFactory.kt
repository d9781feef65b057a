package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import us.zoom.videomeetings.databinding.ZmListviewDialogHeaderBinding

/** The header of a row's context menu: the row's name (txtName) with its smaller line, e.g. the number. */
object ContextMenuHeaderViewFactory {

    @JvmStatic
    fun create(context: Context?, title: String?, subtitle: String?): View? {
        context ?: return null
        val binding = ZmListviewDialogHeaderBinding.inflate(LayoutInflater.from(context))
        binding.txtName.text = title
        if (subtitle.isNullOrEmpty()) {
            binding.headSmallTitles.visibility = View.GONE
        } else {
            binding.headSmallTitles.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf(subtitle))
        }
        return binding.root
    }
}
