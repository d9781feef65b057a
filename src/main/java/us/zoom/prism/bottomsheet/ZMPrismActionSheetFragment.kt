/*
 * A bottom-sheet dialog fragment that shows an optional title and message above a list of action
 * rows, each with text and an optional leading icon. The title, message and items can be set
 * before the view exists. They are kept in fields and applied in onViewCreated, and setters called
 * while the view is alive also write straight into the binding. The adapter is created with the
 * fragment, so a click listener can be attached at any time. Tapping a row reports the item to the
 * listener and then dismisses the sheet.
 */
package us.zoom.prism.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.recyclerview.ZMPrismLinearLayoutManager
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ActionSheetItem
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismActionSheetLayoutBinding
import us.zoom.videomeetings.databinding.ZmPrismActionSheetListItemLayoutBinding

abstract class ZMPrismActionSheetFragment : ZMPrismBottomSheetDialogFragment() {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView and is null otherwise.
     * The setters use that null to decide whether they should touch any views.
     */
    var binding: ZmPrismActionSheetLayoutBinding? = null
    private var titleText: CharSequence? = null
    private var messageText: CharSequence? = null

    /**
     * Kept so that items set before the view exists, or before it is recreated, are handed to the
     * adapter in onViewCreated.
     */
    private var items: List<ActionSheetItem>? = null

    fun setTitle(title: CharSequence?) {
        this.titleText = title
        // With no binding yet, only the field changes, and onViewCreated applies it later.
        binding?.let {
            it.title.text = title
            it.title.isVisible = !title.isNullOrEmpty()
            updateTitleBarVisibility()
        }
    }

    fun setMessage(message: CharSequence?) {
        this.messageText = message
        binding?.let {
            it.message.text = message
            it.message.isVisible = !message.isNullOrEmpty()
            updateTitleBarVisibility()
        }
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        adapter.itemClickListener = itemClickListener
    }

    /**
     * title / message 都无内容的时候，隐藏 Title Bar
     */
    private fun updateTitleBarVisibility() {
        val context = context ?: return
        val binding = binding ?: return
        // Reads the visibility already derived from the text, so it must run after the title and
        // message visibility have been updated.
        val hasTitle = binding.title.isVisible || binding.message.isVisible
        binding.titleBar.isVisible = hasTitle
        // The top list padding is added only under a visible title bar. The bottom padding is
        // applied in both cases.
        if (hasTitle) {
            binding.recyclerView.setPadding(
                0,
                context.resources.getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_top_padding),
                0,
                context.resources.getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_bottom_padding)
            )
        } else {
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                context.resources.getDimensionPixelSize(R.dimen.zm_prism_action_sheet_list_bottom_padding)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Replaces the dialog background with the default prism background color.
        dialog.setBackgroundColor(dialog.context.getColor(R.color.background_bg_default))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ZmPrismActionSheetLayoutBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that setters called after teardown do not write into detached views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val context = requireContext()

        binding.title.text = titleText
        binding.title.isVisible = !titleText.isNullOrEmpty()
        binding.message.text = messageText
        binding.message.isVisible = !messageText.isNullOrEmpty()
        updateTitleBarVisibility()

        val l = ZMPrismLinearLayoutManager(context)
        binding.recyclerView.layoutManager = l
        // The layout manager gets an accessibility provider built from itself and the same adapter
        // the RecyclerView uses.
        l.accessibilityProvider = ZMPrismLinearLayoutManager.LayoutManagerAccessibilityProvider(l, adapter)
        binding.recyclerView.adapter = adapter

        // Applies items that were set before the view was created. A null list leaves the
        // adapter's current list in place.
        this.items?.let {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }
    }

    fun setItems(items: List<ActionSheetItem>?) {
        this.items = items
        // Before the view exists, or once the fragment is detached, only the field is kept.
        if (binding == null || !isAdded) {
            return
        }
        // A null list keeps the adapter's existing items but still triggers a refresh.
        items?.let { adapter.items = it }
        adapter.notifyDataSetChanged()
    }

    /**
     * Created eagerly with the fragment, so setItemClickListener works even before onCreateView.
     */
    val adapter = ActionSheetAdapter()

    inner class ActionSheetAdapter : RecyclerView.Adapter<ActionSheetViewHolder>() {

        var items: List<ActionSheetItem> = emptyList()

        var itemClickListener: ItemClickListener? = null

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ActionSheetViewHolder {
            val binding = ZmPrismActionSheetListItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ActionSheetViewHolder(binding.root, binding.action, binding.leadingIcon)
        }

        override fun onBindViewHolder(holder: ActionSheetViewHolder, position: Int) {
            // A position past the end of the list binds nothing, so the holder keeps its previous
            // content.
            val item = items.getOrNull(position) ?: return
            // The listener is reattached on every bind so it captures the item now at this
            // position. dismissAllowingStateLoss lets the dismissal go ahead even after the
            // fragment state has been saved.
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemSelected(item)
                dismissAllowingStateLoss()
            }
            val ctx = holder.itemView.context
            // A disabled row view does not perform clicks, so disabled items never reach the
            // listener.
            holder.itemView.isEnabled = item.isEnabled
            holder.actionView.text = item.text
            val iconDrawable = item.icon?.getDrawable(ctx)
            holder.leadingIconView.setImageDrawable(iconDrawable)
            // The icon view is hidden when the item has no icon or the icon yields no drawable.
            holder.leadingIconView.isVisible = iconDrawable != null
            // Both branches set the text color and the icon tint on every bind, because a recycled
            // holder would otherwise keep the colors of its previous item.
            if (item.isDestructive) {
                holder.actionView.setTextColor(
                    IconProviderFactory.getInstance().getColorStateList(
                        ctx,
                        R.color.zm_prism_destructive_text_color
                    )
                )
                holder.leadingIconView.imageTintList = IconProviderFactory.getInstance().getColorStateList(
                    ctx,
                    R.color.zm_prism_destructive_text_color
                )
            } else {
                holder.actionView.setTextColor(
                    IconProviderFactory.getInstance().getColorStateList(
                        ctx,
                        R.color.zm_prism_default_text_color
                    )
                )
                holder.leadingIconView.imageTintList = IconProviderFactory.getInstance().getColorStateList(
                    ctx,
                    R.color.zm_prism_default_text_color
                )
            }
        }
    }

    /**
     * Called with the chosen item just before the sheet dismisses itself.
     */
    interface ItemClickListener {
        fun onItemSelected(item: ActionSheetItem)
    }

    /**
     * Keeps the row's text and icon views so that binding does not look them up again.
     */
    class ActionSheetViewHolder(
        itemView: View,
        val actionView: ZMPrismTextView,
        val leadingIconView: ZMPrismImageView
    ) : RecyclerView.ViewHolder(itemView)
}
