/*
 * Fills a ListView with one row per line call id. Each row looks up its call in SipLineManager to
 * show a device icon, a device label, the peer name or number, and a switch button. Tapping a
 * button does one of two things. If there is no listener, or hasPermission(17) returns false, it
 * asks SipLineManager to switch now and turns the button into a spinning loading icon. Otherwise
 * it stores the call id until doSwitchCall() runs. Buttons with a running spinner are tracked in
 * runningAnimationList so dismiss() can stop them when the sheet closes.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.PermissionsSwitchCallListener
import us.zoom.proguard.SipLineManager
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.server.CmmSIPLineCallItem

@StabilityInferred(parameters = 0)
class SwitchCallAdapter(
    private val context: Context,
    var switchLineCallIdList: List<String>,
    private val permissionsSwitchCallListener: PermissionsSwitchCallListener?
) : BaseAdapter(), View.OnClickListener {

    /**
     * Call id saved by onClick for a pending switch. doSwitchCall() clears it after use, so a
     * second call does nothing.
     */
    private var onClickLineCallId: String? = null
    /**
     * Buttons whose loading animation was started. bindView adds a button only if it is absent,
     * and removes it when the row is rebound out of the loading state.
     */
    private val runningAnimationList = arrayListOf<ZMPrismButton>()

    override fun getCount(): Int = switchLineCallIdList.size
    /**
     * Returns null for an out-of-range position rather than throwing, because onClick passes a
     * button's stored tag straight through here.
     */
    override fun getItem(position: Int): String? {
        return if (position < 0 || position >= switchLineCallIdList.size) {
            null
        } else {
            switchLineCallIdList[position]
        }
    }

    /**
     * Row ids are just positions, so they do not follow a call when the id list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Views are recycled, so each widget's visibility, click listener, tag, text and icon is set
     * on every bind; otherwise a previous row's state would show through.
     */
    private fun bindView(convertView: View, position: Int) {
        convertView.setBackgroundResource(R.color.zm_white)

        val deviceIcon = convertView.findViewById<AppCompatImageView>(R.id.switch_call_device_icon)
        val deviceText = convertView.findViewById<TextView>(R.id.zm_pbx_switch_call_device_name)
        val userIconImage = convertView.findViewById<AppCompatImageView>(R.id.switch_call_phone_icon)
        val userName = convertView.findViewById<TextView>(R.id.zm_pbx_switch_call_user_name)
        val switchingButton = convertView.findViewById<ZMPrismButton>(R.id.zm_pbx_switch_call_button)
        switchingButton?.setOnClickListener(this)
        // onClick reads this position tag to find which call the tapped button belongs to.
        switchingButton?.tag = position
        deviceIcon?.visibility = View.VISIBLE
        userIconImage?.visibility = View.VISIBLE
        switchingButton?.visibility = View.VISIBLE

        val lineCallId = switchLineCallIdList[position]
        // If the item is null, the icon, the device text and the name all end up null.
        val item = SipLineManager.getInstance().getLineCallItem(lineCallId)
        val deviceType = item?.deviceType

        deviceIcon?.setImageDrawable(deviceType?.let { SwitchCallUtils.getDeviceIcon(it, context) })
        deviceText?.text = deviceType?.let { SwitchCallUtils.getDeviceText(it, context) }
        val name = item?.peerName
        // The peer name is preferred. A null or empty name falls back to the phone number, e.g.
        // peerName "" and phoneNumber "555" shows "555".
        if (!TextUtils.isEmpty(name)) {
            userName?.text = name
        } else {
            userName?.text = item?.phoneNumber
        }
        // A call that is still loading shows only the animated spinner, with no label.
        if (item != null && item.isLoading) {
            switchingButton?.text = ""
            switchingButton?.setIconResource(R.drawable.zm_ic_loading_light_night_animated)
            val icon = switchingButton?.getIcon()
            if (icon is Animatable) {
                icon.start()
                if (switchingButton != null && !runningAnimationList.contains(switchingButton)) {
                    runningAnimationList.add(switchingButton)
                }
            }
        } else {
            // Otherwise the row shows the switch label. Any spinner left on a recycled button is
            // stopped and untracked so it does not keep animating.
            switchingButton?.text = context.getString(R.string.zm_single_switch_call_switch_btn_247529)
            val icon = switchingButton?.getIcon()
            if (icon is Animatable) {
                icon.stop()
                runningAnimationList.remove(switchingButton)
            }
            switchingButton?.setIcon(null)
        }
    }

    /**
     * Stops every tracked spinner but leaves the list itself unchanged.
     */
    fun dismiss() {
        for (item in runningAnimationList) {
            val icon = item.getIcon()
            if (icon is Animatable) {
                icon.stop()
            }
        }
    }

    /**
     * Sends the switch saved by onClick, at most once per saved id.
     */
    fun doSwitchCall() {
        if (onClickLineCallId != null) {
            SipLineManager.getInstance().switchCall(onClickLineCallId)
            onClickLineCallId = null
        }
    }

    /**
     * Inflates the row layout only when there is no view to recycle; both paths go through
     * bindView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return if (convertView == null) {
            val contentView = View.inflate(context, R.layout.view_stub_zm_phone_switch_call, null)
            contentView?.visibility = View.VISIBLE
            bindView(contentView, position)
            contentView
        } else {
            bindView(convertView, position)
            convertView
        }
    }

    /**
     * Reacts only to the switch button, mapping its tag back to a call through getItem and
     * SipLineManager.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.zm_pbx_switch_call_button) {
            val item = v.getTag()
            var lineCallItem: CmmSIPLineCallItem? = null
            if (item is Int) {
                lineCallItem = SipLineManager.getInstance().getLineCallItem(getItem(item))
            }

            // This branch switches immediately and shows a spinner on the tapped button until the
            // row is rebound. The other branch only records the id.
            if (permissionsSwitchCallListener == null || !permissionsSwitchCallListener.hasPermission(17)) {
                SipLineManager.getInstance().switchCall(lineCallItem?.lineCallId)
                if (v is ZMPrismButton) {
                    v.text = ""
                    v.setIconResource(R.drawable.zm_ic_loading_light_night_animated)
                    val icon = v.getIcon()
                    if (icon is Animatable) {
                        icon.start()
                        runningAnimationList.add(v)
                    }
                }
            } else {
                // The switch is carried out later through doSwitchCall()
                onClickLineCallId = lineCallItem?.lineCallId
            }
        }
    }
}
