/*
 * Drives the page from SysCallManager: callListener, added in onCreate and removed in onDestroy,
 * turns each call added, removed or changed into refreshCalls, which redraws from the manager's
 * state rather than from the event's arguments. refreshCalls picks the one-call or two-call
 * layout, fills each row through showCall and finishes the activity once the manager has no calls.
 * Clicks and panel actions go straight to the manager or to the current telecom Call. The view
 * binding is the state they share, and each handler returns early while it is null.
 */
package us.zoom.zphone.zpbx.syscall

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.telecom.Call
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.InCallPanelListener
import us.zoom.proguard.Logger2
import us.zoom.proguard.PrismMenuAdapter
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.StatusBarHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipSysInCallBinding

/**
 * The page of a call the system (telecom) placed through this app: the peer and the call's state
 * and time (two rows while a second call is on hold; tapping the held one swaps them), end call,
 * and the in-call panel's mute, keypad (DTMF), audio route and hold. The page closes when the last
 * call ends.
 */
class SystemInCallFragment : ZMDialogFragment(), View.OnClickListener, InCallPanelListener {

    companion object {
        const val TAG = "SystemInCallFragment"

        /**
         * Action ids as the in-call panel reports them to onPanelItemClick; 3 has no constant
         * because it is among UNSUPPORTED_ACTIONS.
         */
        private const val ACTION_MUTE = 0
        private const val ACTION_KEYPAD = 1
        private const val ACTION_AUDIO = 2
        private const val ACTION_HOLD = 4

        /** Panel buttons a system call has no use for (add call, transfer, record, meet, More). */
        private val UNSUPPORTED_ACTIONS = intArrayOf(3, 5, 6, 7, 8)

        /** A row of the audio route menu: the route in use shows selected with a check mark. */
        @JvmStatic
        fun bindRouteItem(holder: PrismMenuAdapter.ViewHolder, item: PrismMenuItem, position: Int) {
            // A route row's action holds its audio source, so it is compared with the manager's
            // current device.
            val inUse = item.action == SysCallManager.getCurrentAudioDevice()
            holder.getContentView().isSelected = inUse
            // Both the visible and the gone cases are written on each bind, so a row bound again
            // never keeps a check from an earlier bind.
            holder.getContentView().findViewById<ImageView>(R.id.trailingIcon)?.let {
                it.setImageResource(BaseMenuItem.ICON_CHECK)
                it.visibility = if (inUse) View.VISIBLE else View.GONE
            }
        }

        /** Routes the call's audio to the chosen row's device (its action is the audio source). */
        @JvmStatic
        fun selectRouteItem(item: PrismMenuItem) {
            Logger2.info(TAG, "selectRouteItem: ${item.action}")
            // From API level 34 the route goes through the manager's endpoint request; below that,
            // through setAudioRoute.
            if (Build.VERSION.SDK_INT >= 34) {
                SysCallManager.requestEndpointForAudioSource(item.action)
            } else {
                SysCallManager.setAudioRoute(item.action)
            }
        }

        /**
         * Any source not listed, 1 included, gets the earpiece label: 3 gives the Bluetooth label
         * and 1 the ear phone label.
         */
        private fun routeLabel(source: Int): Int = when (source) {
            0 -> R.string.zm_description_btn_audio_source_speaker_phone
            2 -> R.string.zm_description_btn_audio_source_wired
            3 -> R.string.zm_description_btn_audio_source_bluetooth
            else -> R.string.zm_description_btn_audio_source_ear_phone
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; a null value means there is no view to
     * draw into.
     */
    private var binding: ZmSipSysInCallBinding? = null
    /**
     * Kept so that an open route menu can be dismissed before a new one opens and when the view
     * goes away.
     */
    private var routeMenu: ActionMenu? = null

    /**
     * Call events trigger a full redraw, while mute events update only the panel's mute button.
     */
    private val callListener = object : SysCallManager.CallListenerAdapter() {
        override fun onCallAdded(call: Call?) {
            refreshCalls()
        }

        override fun onCallRemoved(call: Call?) {
            Logger2.info(TAG, "onCallRemoved")
            refreshCalls()
        }

        override fun onCallStateChanged(call: Call, state: Int) {
            refreshCalls()
        }

        override fun onMuteStateChanged(isMuted: Boolean) {
            binding?.panelInCall?.setMuted(isMuted)
        }

        override fun onCallAudioStateChanged(audioState: android.telecom.CallAudioState) {
            binding?.panelInCall?.setMuted(audioState.isMuted)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is added to the activity's window and is not cleared anywhere on this page.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registered for the fragment's whole life, not just the view's, so events can arrive with
        // no view; refreshCalls then returns on the null binding.
        SysCallManager.addListener(callListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ZmSipSysInCallBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.btnEndCall.setOnClickListener(this)
        viewBinding.btnHideKeyboard.setOnClickListener(this)
        viewBinding.panelMultiCall2.setOnClickListener(this)
        viewBinding.keyboard.setOnKeyDialListener { key -> playDtmf(key) }
        viewBinding.panelInCall.setInCallPanelListener(this)
        for (action in UNSUPPORTED_ACTIONS) {
            viewBinding.panelInCall.getMenuItem(action)?.isEnabled = false
        }
        // Also makes the first draw: the binding is already set, so refreshCalls runs and may
        // finish the activity if no call is left.
        showKeypad(false)
        return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setStatusBarColor(
            activity,
            !DisplayUtils.isDarkMode(), R.color.zm_white, ActivityColorHelper.getColorMode(activity)
        )
    }

    override fun onResume() {
        super.onResume()
        refreshCalls()
    }

    override fun onDestroyView() {
        // The menu and the chronometers are released while the binding still refers to them.
        routeMenu?.dismiss()
        routeMenu = null
        binding?.let {
            it.txtOneDialTimer.stop()
            it.txtMultiDialTimer1.stop()
            it.txtMultiDialTimer2.stop()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addListener call in onCreate.
        SysCallManager.removeListener(callListener)
    }

    override fun onClick(v: View?) {
        // Clicks that arrive after the view is gone are ignored.
        val viewBinding = binding ?: return
        when (v) {
            viewBinding.btnEndCall -> SysCallManager.hangUpCurrentCall()
            viewBinding.btnHideKeyboard -> showKeypad(false)
            // The second row is the call on hold: tapping it makes it the current call.
            viewBinding.panelMultiCall2 -> {
                SysCallManager.swapCalls()
                // Redraws at once rather than waiting for the state-change events.
                refreshCalls()
            }
        }
    }

    override fun onPanelItemClick(action: Int) {
        when (action) {
            // Toggles from the manager's mute flag; the button itself is updated by the listener's
            // mute callbacks and by refreshCalls.
            ACTION_MUTE -> SysCallManager.setMicrophoneMuted(!SysCallManager.isMuted)
            ACTION_KEYPAD -> showKeypad(true)
            ACTION_AUDIO -> showRouteMenu()
            ACTION_HOLD -> {
                val call = SysCallManager.getCurrentCall() ?: return
                // Toggles the current call only; the hold button's selected state follows once the
                // state-change event runs refreshCalls.
                if (call.details.state == Call.STATE_HOLDING) call.unhold() else call.hold()
            }
        }
    }

    private fun playDtmf(key: String?) {
        val call = SysCallManager.getCurrentCall()
        if (call == null || key.isNullOrEmpty()) {
            return
        }
        // Only the first character is played, so a key of "12" sounds '1'. The tone is stopped at
        // once, making each key press a short tone.
        call.playDtmfTone(key[0])
        call.stopDtmfTone()
    }

    /** The keypad covers the call rows while it is open. */
    private fun showKeypad(show: Boolean) {
        val viewBinding = binding ?: return
        viewBinding.keyboard.visibility = if (show) View.VISIBLE else View.GONE
        viewBinding.btnHideKeyboard.visibility = if (show) View.VISIBLE else View.GONE
        viewBinding.panelInCall.setDTMFMode(show)
        // Runs after setDTMFMode, since refreshCalls chooses which call rows to show from the
        // panel's isCallStateHidden.
        refreshCalls()
    }

    private fun showRouteMenu() {
        val viewBinding = binding ?: return
        val devices = SysCallManager.getAvailableDevices()
        if (devices.isNullOrEmpty()) {
            return
        }
        // Negative sources are dropped and each row keeps its source as its action: devices [0,
        // -1, 3] give a speaker row and a Bluetooth row.
        val items = devices.filter { it >= 0 }.map { source ->
            PrismMenuItem(getString(routeLabel(source))).apply { action = source }
        }
        routeMenu?.dismiss()
        routeMenu = ActionMenu.create(requireContext()).apply {
            setItems(items)
            setOnBindListener(PrismMenuAdapter.Listener { holder, item, position -> bindRouteItem(holder, item, position) })
            setOnMenuItemClickListener(ActionMenu.ActionMenuCallback { item -> selectRouteItem(item) })
            show(viewBinding.anchorView)
        }
    }

    /** Shows the calls as they are now; with none left the page closes. */
    private fun refreshCalls() {
        val viewBinding = binding ?: return
        // With no call left the whole host activity finishes, not just this fragment.
        if (!SysCallManager.hasCalls()) {
            activity?.finish()
            return
        }
        val current = SysCallManager.getCurrentCall()
        // While the keypad is open, both call layouts are hidden whatever the call count.
        val keypadShown = viewBinding.panelInCall.isCallStateHidden()
        val multiple = SysCallManager.hasMultipleCalls()
        // Keypad closed with two calls: the one-call layout is hidden and the two-call layout
        // shows; with one call it is the other way round.
        viewBinding.oneCallPanelLayout.visibility = if (keypadShown || multiple) View.GONE else View.VISIBLE
        viewBinding.multiCallPanelLayout.visibility = if (keypadShown || !multiple) View.GONE else View.VISIBLE
        if (multiple) {
            showCall(current, viewBinding.txtMultiBuddyName1, viewBinding.txtMultiDialState1, viewBinding.txtMultiDialTimer1)
            showCall(SysCallManager.otherCall, viewBinding.txtMultiBuddyName2, viewBinding.txtMultiDialState2,
                viewBinding.txtMultiDialTimer2)
            // The second row's state text, such as the on-hold text, is wrapped into the
            // tap-to-swap string as its format argument.
            viewBinding.txtMultiDialState2.text =
                getString(R.string.zm_sip_call_on_hold_tap_to_swap_61381, viewBinding.txtMultiDialState2.text)
        } else {
            showCall(current, viewBinding.txtOneBuddyName, viewBinding.txtOneDialState, viewBinding.txtOneDialTimer)
        }
        // Selected only when the current call is holding; with no current call it is not selected.
        viewBinding.panelInCall.getMenuItem(ACTION_HOLD)?.isSelected = current?.details?.state == Call.STATE_HOLDING
        viewBinding.panelInCall.setMuted(SysCallManager.isMuted)
    }

    /** A call's row: its contact's name (else the number), then its state, or its time once it is connected. */
    private fun showCall(call: Call?, name: TextView, state: TextView, timer: Chronometer) {
        // A missing call blanks the row and stops its timer.
        if (call == null) {
            name.text = ""
            state.text = ""
            timer.stop()
            timer.visibility = View.GONE
            return
        }
        val number = SysCallManager.getCallNumber(call)
        name.text = SysCallManager.getDisplayNameForNumber(number) ?: number
        when (call.details.state) {
            Call.STATE_ACTIVE -> {
                state.visibility = View.GONE
                timer.visibility = View.VISIBLE
                // Backdating the base by the call's duration makes the chronometer show the time
                // already spent: a duration of 90 000 ms starts the display at 01:30. The return
                // keeps the timer visible.
                timer.base = SystemClock.elapsedRealtime() - SysCallManager.getCallDurationMillis(call)
                timer.start()
                return
            }
            Call.STATE_HOLDING -> state.setText(R.string.zm_sip_on_hold_61381)
            // Dialing and connecting share one text; any other state shows a blank state line.
            Call.STATE_DIALING, Call.STATE_CONNECTING -> state.setText(R.string.zm_mm_msg_sip_calling_14480)
            else -> state.text = ""
        }
        state.visibility = View.VISIBLE
        // For every state but active, the timer is stopped and hidden, so only the state text
        // shows.
        timer.stop()
        timer.visibility = View.GONE
    }
}
