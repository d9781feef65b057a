package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.ZmTranslationLanguageItemBinding
import us.zoom.zmsg.chatapp.summary.SummaryActionBottomSheetFragment
import us.zoom.zmsg.translation.BottomSheetMenuItem

/**
 * The rows of a chat action sheet: each shows its text and, when picked before, a check. A tap runs
 * the row's action with the sheet and closes the sheet when the row asks for it.
 */
class SummaryAdapter(
    private val items: List<BottomSheetMenuItem>,
    private val fragment: DialogFragment
) : RecyclerView.Adapter<SummaryAdapter.ViewHolder>() {

    /**
     * The smart summary's menu card: a picked row goes back to the summary's web app as the reply to its
     * DLAct_ShowMenuCard (DLEv_ShowMenuCard, the row's JSON), and the sheet closes.
     */
    constructor(items: List<MenuItem>, sheet: SummaryActionBottomSheetFragment) : this(items.map { item ->
        object : BottomSheetMenuItem {
            override val text: String = item.getText()

            override fun shouldDismiss(): Boolean = true

            override fun onSelected(fragment: Fragment) {
                AppBridgeRegistry.getInstance().send(ZmActionResult("DLEv_ShowMenuCard").apply { payload = item.buildJson() })
            }
        }
    }, sheet)

    class ViewHolder(val binding: ZmTranslationLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ZmTranslationLanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.translationText.text = item.text
        holder.binding.selectedLanguage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            item.onSelected(fragment)
            if (item.shouldDismiss()) {
                fragment.dismiss()
            }
        }
    }
}
