/*
 * Dialog for whiteboard security settings: a whiteboard on/off option, who can grab sharing (host
 * or all), and who can start (roles 0, 1 or 2). onCreateView inflates the binding and calls
 * refreshAll, which reads every current value from LiveStreamHelper. Each click updates the check
 * marks or checkbox at once and then writes the new value back through LiveStreamHelper. A command
 * handler is registered in onResume and unregistered in onPause. While registered, a
 * status-changed event with cmd 258 makes it call refreshAll again.
 */
package com.belrozo.videobox.dialog.conf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.context.ZmUISessionType
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import us.zoom.proguard.ConfStatusEvent
import us.zoom.proguard.InnerMsgRegistrar
import us.zoom.proguard.LiveStreamHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ProgressAnimationUtil
import us.zoom.proguard.UICmdListenerBase
import us.zoom.proguard.UICommand
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentInMeetingSettingsSecurityWhiteboardBinding

class ZmInMeetingSettingSecurityWhiteboardDialog : ZMDialogFragment(),
    View.OnClickListener {

    companion object {
        private const val TAG = "ZmInMeetingSettingSecurityWhiteboardDialog"

        @JvmStatic
        fun showDialog(activity: FragmentActivity?) {
            val fragmentManager = activity?.supportFragmentManager
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            val args = Bundle()
            val dlg = ZmInMeetingSettingSecurityWhiteboardDialog()
            dlg.arguments = args
            // showNow runs the fragment transaction immediately instead of scheduling it.
            dlg.showNow(fragmentManager!!, TAG)
        }

        @JvmStatic
        fun dismissDialog(activity: FragmentActivity?) : Boolean =
            activity?.let { ZMDialogFragment.dismiss(it.supportFragmentManager, TAG) } ?: false

    }

    /**
     * Assigned in onCreateView; every access uses safe calls, so the update methods do nothing
     * while it is null.
     */
    private var binding: ZmFragmentInMeetingSettingsSecurityWhiteboardBinding? = null

    /**
     * The same set is passed to register and unregister, so both calls cover exactly the
     * status-changed command.
     */
    private val subscribedCmds: HashSet<ZmConfUICmdType> = hashSetOf(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED)
    /**
     * Created on the first onResume and reused on later resumes.
     */
    private var commandHandler: UICommandHandler? = null

    class UICommandHandler(target: ZmInMeetingSettingSecurityWhiteboardDialog) :
        UICmdListenerBase<ZmInMeetingSettingSecurityWhiteboardDialog>(target) {

        override fun <T> handleUICommand(cmd: UICommand<T>): Boolean {
            Logger2.log(
                UICommandHandler::class.java.name,
                "handleUICommand cmd=%s",
                cmd.toString()
            )

            // If the reference no longer yields a dialog, the command is reported as not handled.
            val target = this.mRef?.get() ?: return false

            val cmdType = cmd.getInfo().getCmdType()
            val data = cmd.getData()
            return if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                // Returns true only for a ConfStatusEvent with cmd 258; any other status event or
                // command type returns false.
                if (data is ConfStatusEvent && data.cmd == 258) {
                    target.refreshAll()
                    true
                } else {
                    false
                }
            } else false
        }
    }

    private fun setupClickListeners() {
        // Runs before the listeners are attached, so the first frame shows stored values; it
        // depends on binding having been assigned just before.
        refreshAll()
        binding?.let {
            it.btnBack.setOnClickListener(this)
            it.llHostGrabShare.setOnClickListener(this)
            it.llAllGrabShare.setOnClickListener(this)
            it.llHostCanStart.setOnClickListener(this)
            it.llInternalCanStart.setOnClickListener(this)
            it.llAllCanStart.setOnClickListener(this)
            it.optionWhiteboards.setOnClickListener(this)
        }
    }

    private fun refreshAll() {
        updateGrabVisibility()
        updateStartVisibility()
        updateWhiteboardOption()
    }

    private fun updateWhiteboardOption() {
        // The checkbox always mirrors the stored flag. When locked, the option and panels are
        // disabled; when unlocked and off, only the option is enabled; when unlocked and on, all
        // are enabled.
        val settingLocked = LiveStreamHelper.isWhiteboardSettingLocked()
        val whiteboardEnabledInPT = LiveStreamHelper.isWhiteboardEnabled()
        binding?.chkWhiteboards?.isChecked = whiteboardEnabledInPT

        if (settingLocked) {
            // locked: the option and both panels are disabled
            binding?.optionWhiteboards?.let { ProgressAnimationUtil.setEnabled(it, false) }
            setPanelsEnabled(false)
        } else {
            if (!whiteboardEnabledInPT) {
                // whiteboard off: only the option itself stays usable
                binding?.optionWhiteboards?.let { ProgressAnimationUtil.setEnabled(it, true) }
                setPanelsEnabled(false)
            } else {
                binding?.optionWhiteboards?.let { ProgressAnimationUtil.setEnabled(it, true) }
                setPanelsEnabled(true)
            }
        }
    }

    private fun updateGrabVisibility() {
        val canGrab = LiveStreamHelper.isAllCanGrab()
        // Exactly one icon shows; for example, isAllCanGrab true hides the host icon and shows the
        // all icon.
        binding?.ivHostCanGrab?.visibility = if (canGrab) View.GONE else View.VISIBLE
        binding?.ivAllCanGrab?.visibility = if (canGrab) View.VISIBLE else View.GONE
    }

    private fun updateStartVisibility() {
        // A role of 0 marks host, 1 internal and 2 all; any other value leaves all three icons
        // hidden.
        val role = LiveStreamHelper.getWhoCanStart()
        binding?.ivHostCanStart?.visibility = if (role == 0) View.VISIBLE else View.GONE
        binding?.ivInternalCanStart?.visibility = if (role == 1) View.VISIBLE else View.GONE
        binding?.ivAllCanStart?.visibility = if (role == 2) View.VISIBLE else View.GONE
    }

    private fun setPanelsEnabled(enabled: Boolean) {
        binding?.panelWhoCanGrab?.let { ProgressAnimationUtil.setEnabled(it, enabled) }
        binding?.panelWhoCanStart?.let { ProgressAnimationUtil.setEnabled(it, enabled) }
    }

    private fun setWhiteboardsEnabled(enabled: Boolean) {
        // The UI is updated before the setting is written, so it does not wait for a status event;
        // the option's own enabled state is not touched.
        binding?.chkWhiteboards?.isChecked = enabled
        setPanelsEnabled(enabled)

        LiveStreamHelper.setWhiteboardEnabled(enabled)
    }

    private fun setGrabShare(host: Boolean) {
        binding?.ivHostCanGrab?.visibility = if (host) View.VISIBLE else View.GONE
        binding?.ivAllCanGrab?.visibility = if (!host) View.VISIBLE else View.GONE

        // Maps host true to role 0 and false to role 1, whereas reading back uses the isAllCanGrab
        // boolean.
        val role = if (!host) 1 else 0
        LiveStreamHelper.setWhoCanGrab(role)
    }

    private fun setStartRole(role: Int) {
        // Same icon mapping as updateStartVisibility, applied before the role is stored.
        binding?.ivHostCanStart?.visibility = if (role == 0) View.VISIBLE else View.GONE
        binding?.ivInternalCanStart?.visibility = if (role == 1) View.VISIBLE else View.GONE
        binding?.ivAllCanStart?.visibility = if (role == 2) View.VISIBLE else View.GONE

        LiveStreamHelper.setWhoCanStart(role)
    }

    override fun onClick(v: View) {
        when {
            // Clicks are matched against the current binding's views, so a click arriving while
            // binding is null matches no branch.
            v == binding?.btnBack -> dismiss()
            v == binding?.optionWhiteboards -> {
                // Toggles from the checkbox state; for example, a checked box leads to
                // setWhiteboardsEnabled(false).
                val enabled = binding?.chkWhiteboards?.isChecked == true
                setWhiteboardsEnabled(!enabled)
            }
            v == binding?.llHostGrabShare -> setGrabShare(true)
            v == binding?.llAllGrabShare -> setGrabShare(false)
            v == binding?.llHostCanStart -> setStartRole(0)
            v == binding?.llInternalCanStart -> setStartRole(1)
            v == binding?.llAllCanStart -> setStartRole(2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ZMDialogHeaderStatusBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ZmFragmentInMeetingSettingsSecurityWhiteboardBinding.inflate(
            inflater,
            container,
            false
        )
        // Listeners and the initial refresh need binding, so this has to follow the inflate call.
        setupClickListeners()
        return binding?.root
    }

    override fun onPause() {
        super.onPause()

        commandHandler?.also {
            // Unregisters the same handler and command set that onResume registered, so status
            // refreshes stop while the dialog is paused.
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, it, subscribedCmds)
        }
    }

    override fun onResume() {
        super.onResume()

        if (commandHandler == null) {
            commandHandler = UICommandHandler(this)
        } else {
            // A reused handler is pointed back at this instance before it is registered again.
            commandHandler?.setTarget(this)
        }
        // commandHandler is non-null here because the branch above either creates it or keeps the
        // existing one.
        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, commandHandler!!, subscribedCmds)
    }
}
