/*
 * Shows the given ProblemItem list in a RecyclerView, one binding-inflated row per item with its
 * title and description resources; tapping a row passes that row's ProblemItem to onItemClick.
 */
package us.zoom.proguard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.videomeetings.databinding.LayoutProblemSelectionItemBinding

/** The kinds of problem the user can pick; a tap hands the picked one on. */
class ProblemListAdapter(
    private val items: List<ProblemItem>,
    private val onItemClick: (ProblemItem) -> Unit
) : RecyclerView.Adapter<ProblemListAdapter.ProblemHolder>() {

    class ProblemHolder(val binding: LayoutProblemSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemHolder =
        ProblemHolder(LayoutProblemSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * No method here calls notify, so later changes to the passed list are not announced.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProblemHolder, position: Int) {
        val item = items[position]
        holder.binding.tvTitle.setText(item.titleRes)
        holder.binding.tvDescription.setText(item.descriptionRes)
        // The listener captures the item bound now, so a recycled holder reports its latest item.
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }
}
