/*
 * Binds one button-module item into a list row and picks which of the switch, status text, next
 * chevron and call icon show, based on the item's UI type, then colours the row by its status.
 * Rows with a visible switch turn a row tap into a switch flip. The switch's checked-change
 * listener then forwards the event to the adapter's dispatchItemClick and refreshes the
 * accessibility text. Other rows forward the row click to the adapter directly. Because holders
 * are recycled, bind resets every view and listener it touches on each call.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.ktx.isViewVisible
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper

class AvayaButtonViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Runs for user flips, including row taps routed through toggleSwitch, but not for the
         * check state set in bind, since bind detaches the listener first. The event only reaches
         * an AvayaButtonModuleAdapter, and it carries the switch as the clicked view.
         */
        private fun onSwitchChanged(
            holder: AvayaButtonViewHolder,
            item: AvayaButtonModuleButtonItem,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {

            // Handled by listener for switch button.
            val adapter = holder.bindingAdapter
            if (adapter is AvayaButtonModuleAdapter) {
                adapter.dispatchItemClick(buttonView, item)
            }

            // Refreshed after every flip so the spoken on or off state follows the new checked
            // value.
            holder.updateContentDescription()
        }

        /**
         * Flipping isChecked fires the switch's checked-change listener, so a row tap ends in
         * onSwitchChanged. It does nothing when the layout has no switch.
         */
        private fun toggleSwitch(holder: AvayaButtonViewHolder, view: View?) {
            holder.switchView?.apply {
                isChecked = !isChecked
            }
        }

        /**
         * Used for rows without a visible switch and reports the whole row view, not the tapped
         * child, to the adapter.
         */
        private fun notifyItemClicked(
            holder: AvayaButtonViewHolder,
            item: AvayaButtonModuleButtonItem,
            view: View
        ) {

            val adapter = holder.bindingAdapter
            if (adapter is AvayaButtonModuleAdapter) {
                adapter.dispatchItemClick(holder.itemView, item)
            }

        }
    }
    var buttonId:String? = null
    var titleView: ZMPrismTextView? = null
    var switchView: ZMPrismSwitch? = null
    var stateView: ZMPrismTextView? = null
    var nextIcon: ZMPrismImageView? = null
    var iconView: ZMPrismImageView? = null
    var dividerView: View? = null

    /**
     * Views are looked up once per holder; any may be null if the inflated layout lacks that id,
     * hence the safe calls throughout.
     */
    init {
        titleView = itemView.findViewById(AppResources.ViewIds.tvTitle)
        switchView = itemView.findViewById(AppResources.ViewIds.itemSwitch)
        stateView = itemView.findViewById(AppResources.ViewIds.tvState)
        nextIcon = itemView.findViewById(AppResources.ViewIds.ivNext)
        iconView = itemView.findViewById(AppResources.ViewIds.ivIcon)
        dividerView = itemView.findViewById(AppResources.ViewIds.divider)
    }

    /**
     * Enabled state, background, divider colour and icon visibility are reset first because a
     * recycled holder would otherwise keep the previous item's look.
     */
    fun bind(buttonItem: AvayaButtonModuleButtonItem) {
        buttonId = buttonItem.buttonId
        itemView.isEnabled = true
        itemView.setBackgroundResource(AppResources.color.zm_psi_action_btn_bg)
        titleView?.text = buttonItem.getName()
        dividerView?.setBackgroundResource(AppResources.color.fill_fill_contrary_subtle_transparent)
        iconView?.visibility = View.GONE
        when (buttonItem.getButtonUIType()) {
            AvayaButtonModuleButtonItem.ButtonUIType.SINGLE_CLICKABLE -> {
                switchView?.visibility = View.GONE
                stateView?.visibility = View.GONE
                nextIcon?.visibility = View.GONE
                // Outside type 3 this flag only drives the highlight colours; itemView stays
                // enabled. For example, type 1 with status 3 is highlighted but clickable either
                // way.
                var enabled = buttonItem.status == 3

                // Group pickup: enabled and showing the call icon while a call can be picked up
                if(buttonItem.type == 3) {
                    // Type 3 replaces the rule: with status 3 and no pickup call reported, the row
                    // is disabled, greyed and shows no icon.
                    enabled = buttonItem.status == 2
                            || CmmAvayaServiceHelper.instance.hasPickupGroupCall()

                    itemView.isEnabled = enabled
                    iconView?.setImageResource(AppResources.drawable.zm_sip_start_call1)
                    iconView?.visibility = if(enabled) View.VISIBLE else View.GONE
                }

                if(enabled) {
                    itemView.setBackgroundResource(AppResources.color.fill_fill_subtler_primary)
                    dividerView?.setBackgroundResource(AppResources.color.border_border_primary)
                }
                // Only the type 3 branch ever disables itemView, so only those titles can be
                // greyed.
                titleView?.isEnabled = itemView.isEnabled
            }
            AvayaButtonModuleButtonItem.ButtonUIType.NEXT_CLICKABLE -> {
                switchView?.visibility = View.GONE
                stateView?.visibility = View.GONE
                nextIcon?.visibility = View.VISIBLE
            }

            AvayaButtonModuleButtonItem.ButtonUIType.NEXT_CLICKABLE_WITH_STATUS -> {
                switchView?.visibility = View.GONE
                stateView?.visibility = View.VISIBLE
                nextIcon?.visibility = View.VISIBLE
            }

            AvayaButtonModuleButtonItem.ButtonUIType.TOGGLE -> {
                switchView?.visibility = View.VISIBLE
                switchView?.contentDescription = buttonItem.label
                stateView?.visibility = View.GONE
                nextIcon?.visibility = View.GONE
            }
        }

        // Disabled by default and enabled only when the visible state view shows status 3. That
        // happens only for NEXT_CLICKABLE_WITH_STATUS, the sole type that shows the state view.
        nextIcon?.isEnabled = false
        stateView?.run {
            if(isViewVisible(this)) {
                if (buttonItem.status == 3) {
                    this.setText(AppResources.string.zm_switch_on_186458)
                    this.setTextColor(ContextCompat.getColor(this.context, AppResources.color.zm_v2_txt_action))
                    nextIcon?.isEnabled = true
                } else {
                    this.setText(AppResources.string.zm_switch_off_186458)
                    this.setTextColor(ContextCompat.getColor(this.context, AppResources.color.zm_v2_txt_secondary))
                }
            }
        }

        // Local copy allows the null check and the visibility test on one stable reference.
        val switchButton = switchView
        if (switchButton != null && isViewVisible(switchButton)) {

            // Detached before setting isChecked, so the programmatic check does not dispatch a
            // click for the previous or current item.
            switchView?.setOnCheckedChangeListener(null)

            itemView.setOnClickListener { view -> toggleSwitch(this, view) }

            // Type 8 inverts the mapping: status 3 gives unchecked and any other status gives
            // checked. For every other type only status 3 gives checked.
            val checked = if (buttonItem.type == 8) {
                buttonItem.status != 3
            } else {
                buttonItem.status == 3
            }

            switchView?.isChecked = checked
            switchView?.setOnCheckedChangeListener { button, isChecked ->
                onSwitchChanged(this, buttonItem, button, isChecked)
            }
        } else {
            itemView.setOnClickListener { view -> notifyItemClicked(this, buttonItem, view) }
        }

        updateContentDescription()
    }

    /**
     * For switch rows this builds "title,on-or-off text,switch label" from the current checked
     * state. Other rows get null, so a recycled holder drops a stale description.
     */
    private fun updateContentDescription() {
        val switchButton = switchView
        if (switchButton != null && isViewVisible(switchButton)) {
            itemView.contentDescription =
                    titleView?.text.toString() + "," + itemView.context.getString(
                if (switchView?.isChecked == true) AppResources.string.zm_switch_on_186458 else AppResources.string.zm_switch_off_186458
            ) + "," + itemView.context.getString(AppResources.string.zm_pbx_switch_button_102668)
        } else {
            itemView.contentDescription = null
        }
    }
}
