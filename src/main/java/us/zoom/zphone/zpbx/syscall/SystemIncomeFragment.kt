package us.zoom.zphone.zpbx.syscall

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.telecom.Call
import android.telecom.CallEndpoint
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.belrozo.videobox.view.AvatarView
import us.zoom.module.api.IMainService
import us.zoom.proguard.ActivityColorHelper
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.FragmentTransactionRunner
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.StatusBarHelper
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSipSysIncomeCallBinding

class SystemIncomeFragment : ZMDialogFragment(), View.OnClickListener {

    companion object Factory {
        const val TAG = "SystemIncomeFragment"
        private const val WAITING_DIALOG_TAG = "SystemIncomeWaitingDialog"

        fun createAndAttach(activity: SystemIncomeActivity, fragmentArguments: Bundle?): SystemIncomeFragment {
            val fragment = SystemIncomeFragment()
            fragment.arguments = fragmentArguments

            // The fragment is added into android.R.id.content as an ordinary fragment rather than
            // shown as a dialog window.
            FragmentTransactionRunner(activity.supportFragmentManager).execute { hn: FragmentTransactionHelper ->
                addFragmentToTransaction(fragment, hn)
            }

            return fragment
        }

        private fun addFragmentToTransaction(fragment: SystemIncomeFragment, hn: FragmentTransactionHelper) {
            hn.setReorderingAllowed(true)
            hn.add(android.R.id.content, fragment, TAG)
        }
    }

    private lateinit var binding: ZmSipSysIncomeCallBinding

    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null
    private var audioManager: AudioManager? = null
    private val timeoutHandler = Handler(Looper.getMainLooper())

    private var peerNumber: String? = null
    private var buddyName: String? = null

    /**
     * Fallback when no active state arrives after accepting.
     */
    private val finishTimeoutRunnable = Runnable {
        Logger2.warn(TAG, "Finish timeout - forcing activity finish")
        dismissWaitingAndFinish()
    }

    private val callStateListener = CallStateListener(this)

    fun getBinding(): ZmSipSysIncomeCallBinding = binding

    fun setBinding(binding: ZmSipSysIncomeCallBinding) {
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the call screen show over the lock screen, wake the display and stay on while
        // ringing.
        activity?.window?.run {
            addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }

        // The alert starts in onCreate, before any view exists, so it rings even if view creation
        // is slow.
        startIncomingAlert()
        SysCallManager.addListener(callStateListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBinding(ZmSipSysIncomeCallBinding.inflate(inflater, container, false))
        setupViews()
        return getBinding().root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarHelper.setStatusBarColor(
            activity,
            !DisplayUtils.isDarkMode(), R.color.zm_white, ActivityColorHelper.getColorMode(activity)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        timeoutHandler.removeCallbacks(finishTimeoutRunnable)

        val waitingDialog = parentFragmentManager.findFragmentByTag(WAITING_DIALOG_TAG)
        if (waitingDialog is WaitingDialog) {
            waitingDialog.dismissAllowingStateLoss()
        }

        SysCallManager.removeListener(callStateListener)
        stopAlerts()
    }

    private fun setupViews() {
        // Get current call number from SysCallManager
        peerNumber = SysCallManager.getCurrentCallNumber()
        buddyName = SysCallManager.getContactName(peerNumber)

        getBinding().panelEndCall.setOnClickListener(this)
        getBinding().panelAcceptCall.setOnClickListener(this)
        getBinding().panelEndAcceptCall.setOnClickListener(this)

        getBinding().btnIgnore.setText(R.string.zm_sip_sla_btn_ignore_82852)
        getBinding().btnIgnore.contentDescription = resources.getString(R.string.zm_sip_accessibility_btn_ignore_82852)

        updateCallerInfo()
    }

    fun isAlerting(): Boolean {
        return (ringtone?.isPlaying == true) || (vibrator?.hasVibrator() == true)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Hangs up and closes at once, with no waiting dialog or timeout.
            getBinding().panelEndCall -> {
                SysCallManager.hangUpCurrentCall()
                requireActivity().finish()
            }
            getBinding().panelAcceptCall -> {
                acceptCall()
            }
            getBinding().panelEndAcceptCall -> {
                endAndAcceptCall()
            }
        }
    }

    fun endCall() {
        SysCallManager.hangUpCurrentCall()
        requireActivity().finish()
    }

    private fun acceptCall() {
        Logger2.info(TAG, "Accepting call with waiting dialog")

        // The non-cancelable dialog covers the screen until the call turns active (listener path)
        // or the 5000 ms timeout fires.
        showWaitingDialog()
        stopAlerts()

        SysCallManager.answerCurrentCall()

        // Force the activity to finish if the call does not become active in time
        timeoutHandler.postDelayed(finishTimeoutRunnable, 5000L)
    }

    private fun endAndAcceptCall() {
        Logger2.info(TAG, "Ending current call and accepting new call with waiting dialog")

        showWaitingDialog()
        stopAlerts()

        // Used only when another call exists; the panel is visible only in that case.
        SysCallManager.endAndAcceptCall()

        timeoutHandler.postDelayed(finishTimeoutRunnable, 5000L)
    }

    /**
     * Can be reached twice, from the 150 ms active-state post and from the timeout. Removing the
     * callback and the isFinishing check make the second call a no-op for the finish.
     */
    fun dismissWaitingAndFinish() {
        timeoutHandler.removeCallbacks(finishTimeoutRunnable)

        val waitingDialog = parentFragmentManager.findFragmentByTag(WAITING_DIALOG_TAG)
        if (waitingDialog is WaitingDialog) {
            waitingDialog.dismissAllowingStateLoss()
            Logger2.info(TAG, "Waiting dialog dismissed")
        }

        // Delayed runnables can run after detach, where requireActivity would throw.
        if (isAdded && !requireActivity().isFinishing) {
            requireActivity().finish()
            // Must follow finish() to replace the default close animation with a fade.
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            Logger2.info(TAG, "Activity finished with animation")
        }
    }

    private fun showWaitingDialog() {
        val waitingDialog = WaitingDialog.newInstance(
            getString(R.string.zm_msg_waiting)
        )

        waitingDialog.isCancelable = false
        waitingDialog.show(parentFragmentManager, WAITING_DIALOG_TAG)

        Logger2.info(TAG, "Waiting dialog shown")
    }

    /**
     * Normal mode rings and vibrates, vibrate mode only vibrates, and silent or any other mode
     * does neither. The notification is shown in every mode.
     */
    private fun startIncomingAlert() {
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ringerMode = audioManager?.ringerMode

        Logger2.info(TAG, "System ringer mode: $ringerMode")

        when (ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> {
                startRingtone()
                startVibration()
            }
            AudioManager.RINGER_MODE_VIBRATE -> {
                startVibration()
            }
            AudioManager.RINGER_MODE_SILENT -> {
                Logger2.info(TAG, "Silent mode - no ringtone or vibration")
            }
        }

        ServiceLocator2.getInstance().getService(IMainService::class.java)?.showSystemIncomeNotification(requireContext())
    }

    private fun startRingtone() {
        try {
            val context = requireContext()
            // Null when the user picked no ringtone, and then the call is silent in normal mode.
            val defaultRingtoneUri: Uri? = RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_RINGTONE
            )

            if (defaultRingtoneUri != null) {
                ringtone = RingtoneManager.getRingtone(context, defaultRingtoneUri)

                ringtone?.apply {
                    // Ringtone usage routes playback through the ring stream so the ring volume
                    // applies.
                    audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                }

                ringtone?.play()
                Logger2.info(TAG, "Ringtone started")
            } else {
                Logger2.warn(TAG, "No default ringtone found")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Error starting ringtone: ${e.message}", e)
        }
    }

    private fun startVibration() {
        try {
            val context = requireContext()
            // The setting defaults to 0 when absent, so outside vibrate mode vibration happens only
            // when it is exactly 1.
            val vibrateWhenRinging = Settings.System.getInt(
                context.contentResolver,
                Settings.System.VIBRATE_WHEN_RINGING,
                0
            )

            if (vibrateWhenRinging != 1 && audioManager?.ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                Logger2.info(TAG, "Vibration disabled in system settings")
                return
            }

            // API 31 and later obtain the vibrator through VibratorManager; older releases use
            // VIBRATOR_SERVICE.
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            if (vibrator?.hasVibrator() == true) {
                // Pattern timings are off/on pairs: 0 off, 1000 on, 500 off, 1000 on. Repeat index
                // 0 loops it until cancel, so the last 1000 ms merges with the next 1000 ms into
                // 2000 ms buzzes separated by 500 ms gaps.
                val vibrationEffect = VibrationEffect.createWaveform(longArrayOf(0, 1000, 500, 1000), 0)

                vibrator?.vibrate(vibrationEffect)
                Logger2.info(TAG, "Vibration started")
            } else {
                Logger2.warn(TAG, "Device does not support vibration")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "Error starting vibration: ${e.message}", e)
        }
    }

    private fun stopRingtone() {
        try {
            ringtone?.stop()
            // Clearing the reference makes repeat stops no-ops.
            ringtone = null
            Logger2.info(TAG, "Ringtone stopped")
        } catch (e: Exception) {
            Logger2.error(TAG, "Error stopping ringtone: ${e.message}", e)
        }
    }

    private fun stopVibration() {
        try {
            vibrator?.cancel()
            vibrator = null
            Logger2.info(TAG, "Vibration stopped")
        } catch (e: Exception) {
            Logger2.error(TAG, "Error stopping vibration: ${e.message}", e)
        }
    }

    /**
     * Called from several paths (accept, volume key, removal, onDestroy), so every step must
     * tolerate being repeated.
     */
    fun stopAlerts() {
        stopRingtone()
        stopVibration()
        ServiceLocator2.getInstance().getService(IMainService::class.java)?.removeSystemIncomeNotification(requireContext())
    }

    /**
     * Either volume key silences ringing and vibration but leaves the call ringing. Returning true
     * stops the volume change.
     */
    fun handleVolumeKey(keyCode: Int): Boolean {
        Logger2.info(TAG, "onVolumeKeyPressed, keyCode: $keyCode")

        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                stopAlerts()
                Logger2.info(TAG, "Volume key pressed - stopping ringtone and vibration")
                return true
            }
        }
        return false
    }

    /**
     * Re-run on every call state change, so the button set follows the current number of calls.
     */
    private fun updateCallerInfo() {
        // Get current call number from SysCallManager
        peerNumber = SysCallManager.getCurrentCallNumber()
        buddyName = SysCallManager.getDisplayNameForNumber(peerNumber)

        getBinding().avatar.show(
            AvatarView.AvatarParams(0, true)
                .setName(buddyName, buddyName)
                .setPath(SysCallManager.getContactPhotoUri(requireContext(), peerNumber)?.toString())
        )
        getBinding().tvBuddyName.text = buddyName
        getBinding().peerNumber.text = peerNumber

        // With several calls, accept becomes hold-and-accept and the end-and-accept panel appears.
        if (SysCallManager.hasMultipleCalls()) {
            getBinding().panelAcceptCall.visibility = View.VISIBLE
            getBinding().btnAcceptCall.setImageResource(R.drawable.zm_sip_hold_accept)
            getBinding().btnAcceptCall.contentDescription = getString(R.string.zm_sip_hold_accept_61381)
            getBinding().txtAccpetCall.setText(R.string.zm_sip_hold_accept_61381)
            getBinding().panelEndAcceptCall.visibility = View.VISIBLE
        } else {
            getBinding().panelAcceptCall.visibility = View.VISIBLE
            getBinding().btnAcceptCall.setImageResource(R.drawable.zm_sip_start_call1)
            getBinding().btnAcceptCall.contentDescription = getString(R.string.zm_btn_accept_sip_61381)
            getBinding().txtAccpetCall.setText(R.string.zm_btn_accept_sip_61381)
            getBinding().panelEndAcceptCall.visibility = View.GONE
        }
        getBinding().btnIgnore.visibility = View.GONE
    }

    /**
     * Listens to call state changes from SysCallManager
     */
    class CallStateListener(private val fragment: SystemIncomeFragment) :
        SysCallManager.CallListenerAdapter() {

        override fun onCallStateChanged(call: Call, state: Int) {
            super.onCallStateChanged(call, state)
            Logger2.info(TAG, "onStateChanged: state=$state")

            // Finish the activity shortly after the call becomes active
            if (state == Call.STATE_ACTIVE) {
                Logger2.info(TAG, "Call state changed to active, finishing income activity")
                fragment.view?.postDelayed(
                    { fragment.dismissWaitingAndFinish() },
                    150L
                )
            }

            // Runs for every state, including the one that triggers finishing.
            fragment.updateCallerInfo()
        }
        /**
         * Any removed call closes this screen, not only the ringing one.
         */
        override fun onCallRemoved(call: Call?) {
            Logger2.info("SystemInCallFragment", "onCallRemoved")
            fragment.requireActivity().finish()
            fragment.stopAlerts()
        }

        override fun onCallAdded(call: Call?) {
        }

        override fun onCanAddCallChanged(canAddCall: Boolean) {
        }

        override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        }
        override fun onMuteStateChanged(isMuted: Boolean) {
        }

        override fun onAvailableEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
        }
    }

}
