/*
 * Shows the dropdown of destination types for one forward type and caller type, and reports the
 * user's pick. The Builder packs the forward flag, the selected type and two integer codes into
 * arguments. onCreateView turns the codes back into a caller bean from MitelServiceHelper's
 * config, fills a fresh adapter from that bean's valid destinations and sets up the toggle. Item
 * clicks move the selection and may reset the switch, and the send button passes the selected
 * value and switch state to the ActionListener before dismissing.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.CallForwardDropdownAdapter
import us.zoom.proguard.CallForwardDropdownItem
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.OnItemClickListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMitelCfDropdownContextMenuDialogBinding
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCallerBean
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper

/**
 * Context menu dialog for a call forward type dropdown, used in Mitel call forwarding.
 * The forward toggle's visibility follows the selected destination type.
 */
@StabilityInferred(parameters = 0)
class MitelCallForwardDropdownContextMenuDialog(private val ownerContext: Context? = null) : BaseContextMenuDialog() {

    companion object {
        const val TAG = "MitelCallForwardDropdownContextMenuDialog"
        private const val ARG_IS_FORWARD_ENABLED = "ARG_IS_FORWARD_ENABLED"
        private const val ARG_SELECTED_TYPE = "ARG_SELECTED_TYPE"
        private const val ARG_CALL_FORWARD_TYPE = "ARG_CALL_FORWARD_TYPE"
        private const val ARG_CALL_FORWARD_CALLER_TYPE = "ARG_CALL_FORWARD_CALLER_TYPE"

        fun newBuilder(context: Context): Builder = Builder(context)

        /**
         * Makes one item per destination with a non-empty type, using the type as both label and
         * value and selecting it when it equals selectedType. A null bean or an empty list gives
         * an empty list, and duplicate matching types each become a selected item.
         */
        fun buildItems(callerBean: MitelCallForwardCallerBean?, selectedType: String?): MutableList<CallForwardDropdownItem> {
            val destinations = callerBean?.validDestinations
            val items = mutableListOf<CallForwardDropdownItem>()
            if (!destinations.isNullOrEmpty()) {
                for (i in destinations) {
                    val type = i.type
                    if (type.isNotEmpty()) {
                        items.add(CallForwardDropdownItem(type, type, i.type == selectedType))
                    }
                }
            }
            return items
        }
    }

    /**
     * Set in onCreateView, so any method that reads binding or adapter must not run before it.
     */
    private lateinit var binding: ZmMitelCfDropdownContextMenuDialogBinding
    private lateinit var adapter: CallForwardDropdownAdapter
    private var actionListener: ActionListener? = null

    private fun updateToggleVisibility(callerBean: MitelCallForwardCallerBean?, selectedType: String?) {
        // Finds the destination whose type equals selectedType and reads its input flag. A null
        // bean, no match or a false flag shows the toggle row, and only true hides it.
        val isToggable = callerBean?.validDestinations
            ?.find { it.type == selectedType }
            ?.input ?: false
        binding.layoutCallForwardToggle.isVisible = !isToggable
    }

    fun updateItems(list: List<CallForwardDropdownItem>?) {
        adapter.clear()
        adapter.addAll(list)
    }

    /**
     * Maps the two argument codes onto the config: forward type 0, 1 or 2 picks always, noAnswer
     * or whenBusy, and caller type 0, 1 or 2 picks allCaller, internalCaller or externalCaller.
     * For example, codes 1 and 2 give config.noAnswer.externalCaller. Any other code, including
     * the -1 the Builder stores, or a missing config, returns null.
     */
    private fun resolveCallerBean(): MitelCallForwardCallerBean? {
        val config = MitelServiceHelper.getInstance().getCallForwardConfig() ?: return null
        val callForwardType = arguments?.getInt(ARG_CALL_FORWARD_TYPE)
        val type = when (callForwardType) {
            0 -> config.always
            1 -> config.noAnswer
            2 -> config.whenBusy
            else -> null
        } ?: return null
        return when (arguments?.getInt(ARG_CALL_FORWARD_CALLER_TYPE)) {
            0 -> type.allCaller
            1 -> type.internalCaller
            2 -> type.externalCaller
            else -> null
        }
    }

    /**
     * Scans the items in adapter order and returns the first one flagged as selected, or null when
     * none is.
     */
    private fun findSelectedItem(): CallForwardDropdownItem? {
        for (i in 0 until adapter.itemCount) {
            val item = adapter.getItem(i)
            if (item?.isSelected == true) {
                return item
            }
        }
        return null
    }

    private fun submitSelection() {
        // With no selected item the listener is not called, yet the dialog is still dismissed.
        findSelectedItem()?.let { item ->
            actionListener?.onCallForwardChanged(item.value, binding.switchCallForwardToggle.isChecked)
        }
        dismiss()
    }

    fun setActionListener(l: ActionListener?) {
        actionListener = l
    }

    override fun getDialogTheme(): Int {
        return if (ZmDeviceUtils.inTabletMode()) 2 else 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ZmMitelCfDropdownContextMenuDialogBinding.inflate(inflater, container, false)
        adapter = CallForwardDropdownAdapter(ownerContext)
        // Missing arguments read as false, so the switch starts off.
        binding.switchCallForwardToggle.isChecked = arguments?.getBoolean(ARG_IS_FORWARD_ENABLED) == true

        val callerBean = resolveCallerBean()
        updateToggleVisibility(callerBean, arguments?.getString(ARG_SELECTED_TYPE))

        // The toggle and the list read the same selected type argument, so the initially selected
        // row and the toggle visibility agree.
        adapter.addAll(buildItems(callerBean, arguments?.getString(ARG_SELECTED_TYPE)))
        setAdapter(adapter)
        return binding.root
    }

    override fun onItemClick(v: View?, position: Int) {
        itemClickListener?.onItemClick(v, position)

        // Clears the first previously selected item before the clicked one is marked.
        val prev = findSelectedItem()
        prev?.isSelected = false
        prev?.setHighlighted(false)

        // Mark the clicked item as selected
        val selected = adapter.getItem(position)
        selected?.let { item ->
            item.isSelected = true
            item.setHighlighted(true)
            // Choosing a different type, or making the first pick, turns the switch off, while
            // clicking the item that is already selected keeps the switch's state.
            if (prev == null || prev.value != item.value) {
                binding.switchCallForwardToggle.isChecked = false
            }

            updateToggleVisibility(resolveCallerBean(), item.value)
        }

        // Rebinds every row, because both the old selection and the new one change highlight.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)

        if (AccessibilityUtils.isTouchExplorationEnabled(ownerContext)) {
            // With touch exploration on, focus moves to the clicked row after 500 ms, giving the
            // refreshed list time to rebind that position.
            v?.postDelayed(
                Runnable {
                    menuList?.findViewHolderForLayoutPosition(position)?.itemView?.let {
                        AccessibilityUtils.requestAccessibilityFocus(it)
                    }
                },
                500
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val constContent = view.findViewById<ConstraintLayout>(R.id.content_layout)
        binding.btnSend.setOnClickListener {
            this.submitSelection()
        }
        if (context != null && DisplayUtils.isLandscape(context)) {
            // In landscape the content is capped at half the display width; for example, a 2400 px
            // display gives a 1200 px maximum.
            constContent?.maxWidth = DisplayUtils.getDisplayWidth(context!!) / 2
        }
    }

    interface ActionListener {
        /**
         * The empty default body means an implementation that ignores changes need not override
         * it.
         */
        fun onCallForwardChanged(selectedType: String, isForwardEnabled: Boolean) {}
    }

    @StabilityInferred(parameters = 0)
    class Builder(val context: Context?) {
        var adapter: BaseListAdapter2<CallForwardDropdownItem>? = null
        var itemClickListener: OnItemClickListener? = null
        var actionListener: ActionListener? = null
        val showDivider = true
        var forwardEnabled = false
        var selectedType: String? = null
        var callForwardType: Int? = null
        var callerType: Int? = null

        fun withAdapter(
            adapter: BaseListAdapter2<CallForwardDropdownItem>,
            itemClickListener: OnItemClickListener?
        ) = apply {
            this.adapter = adapter
            this.itemClickListener = itemClickListener
        }
        fun withActionListener(actionListener: ActionListener) = apply { this.actionListener = actionListener }
        fun withSelection(isForwardEnabled: Boolean, selectedType: String, callForwardType: Int, callerType: Int) = apply {
            this.forwardEnabled = isForwardEnabled
            this.selectedType = selectedType
            this.callForwardType = callForwardType
            this.callerType = callerType
        }
        private fun create(builder: Builder): MitelCallForwardDropdownContextMenuDialog {
            val dialog = MitelCallForwardDropdownContextMenuDialog(builder.context)
            dialog.setShowDivider(builder.showDivider)
            dialog.setAdapter(builder.adapter)
            dialog.setItemClickListener(builder.itemClickListener)
            dialog.setActionListener(builder.actionListener)
            dialog.setContext(builder.context)

            val argument = Bundle()
            argument.putBoolean(ARG_IS_FORWARD_ENABLED, builder.forwardEnabled)
            argument.putString(ARG_SELECTED_TYPE, builder.selectedType)
            // Missing codes are stored as -1, which resolveCallerBean maps to no caller bean.
            argument.putInt(ARG_CALL_FORWARD_TYPE, builder.callForwardType ?: -1)
            argument.putInt(ARG_CALL_FORWARD_CALLER_TYPE, builder.callerType ?: -1)
            dialog.arguments = argument
            return dialog
        }

        fun build(): MitelCallForwardDropdownContextMenuDialog = create(this)

        fun show(fragmentManager: FragmentManager?): MitelCallForwardDropdownContextMenuDialog {
            val dialog = create(this)
            dialog.showDialog(fragmentManager)
            return dialog
        }
    }
}
