/*
 * Shows the numbered fix steps as a RecyclerView list. Each row is inflated through its view
 * binding, and the holder keeps that binding. Binding a position writes that step's number and
 * text into the row. The list is set when the adapter is built, and the adapter offers no way to
 * change it.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.LayoutQuickFixItemBinding

/** The numbered steps the user can try to fix a call problem. */
class QuickFixAdapter(private val items: List<QuickFixItem>) :
    RecyclerView.Adapter<QuickFixAdapter.QuickFixHolder>() {

    class QuickFixHolder(val binding: LayoutQuickFixItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickFixHolder =
        QuickFixHolder(LayoutQuickFixItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: QuickFixHolder, position: Int) {
        val item = items[position]
        holder.binding.tvNumber.text = item.number.toString()
        holder.binding.tvQuickFixText.text = item.text
    }
}
