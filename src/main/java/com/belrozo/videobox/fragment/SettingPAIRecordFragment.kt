/*
 * Hosts a screen that records audio for up to 60 seconds and reports the result. The view model's
 * record start time LiveData drives the UI: a positive millisecond timestamp starts a countdown
 * that a main-looper Handler refreshes every second, and certain negative values switch the button
 * to a progress, idle or closing state. Tapping the button first makes sure microphone permission
 * is held, calls startRecording again once it is granted, and then asks the view model to record.
 * A separate result LiveData opens a success or failure dialog.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.BackPressHandler2
import us.zoom.proguard.PAIRecordViewModel
import us.zoom.proguard.PermissionHelper
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSettingPaiRecordBinding

open class SettingPAIRecordFragment : ZMDialogFragment(), View.OnClickListener, BackPressHandler2 {

    private val viewModel: PAIRecordViewModel by viewModels()
    private lateinit var mBindingView: ZmFragmentSettingPaiRecordBinding
    /**
     * Holds only the window flags this fragment turned on, so onDestroy clears just those and
     * leaves flags the activity already had.
     */
    private var mAddedWindowFlags = 0
    /**
     * Stays null on tablets, where the orientation is not forced, so onDestroy restores an
     * orientation only when one was saved.
     */
    private var mPreviousOrientation: Int? = null

    /**
     * Each MSG_UPDATE_TIMER tick reads the current start time and calls updateRecordingCountdown,
     * which posts the next tick one second later while recording lasts.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_UPDATE_TIMER -> {
                    val startTimeEvent = viewModel.getRecordStartTime().value
                    
                    updateRecordingCountdown(startTimeEvent?.getContent())
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: Activity? = activity
        if (activity != null) {
            val window = activity.window
            val flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            // Masks out flags the window already has. For example, if FLAG_KEEP_SCREEN_ON was
            // already set, it is left out of mAddedWindowFlags and survives onDestroy.
            mAddedWindowFlags = flags and window.attributes.flags.inv()
            window.addFlags(flags)
            
            // Only non-tablet devices are locked to portrait, and the earlier orientation is saved
            // first so it can be restored.
            if (!ZmDeviceUtils.isTabletNew(activity)) {
                mPreviousOrientation = activity.requestedOrientation
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onDestroy() {
        // Undoes the window flag and orientation changes from onActivityCreated. The fields are
        // then reset so that a second call does nothing.
        activity?.let { host ->
            host.window.clearFlags(mAddedWindowFlags)
            mPreviousOrientation?.let { host.requestedOrientation = it }
        }
        mAddedWindowFlags = 0
        mPreviousOrientation = null
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBindingView = ZmFragmentSettingPaiRecordBinding.inflate(inflater, container, false)
        return mBindingView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener, observers and top bar are wired only while an activity is attached.
        if (activity != null) {
            mBindingView.btnRecording.setOnClickListener(this)
            observeViewModel()
            setupTopBar(savedInstanceState)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending countdown tick, so no tick touches the binding after the view is gone.
        // If the task manager is null, nothing runs.
        handler.removeMessages(MSG_UPDATE_TIMER)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result is not handled here but wrapped in an EventTask and pushed to the event task
        // manager. If that manager is null, the result is dropped.
        getEventTaskManager()?.push("SettingPAIRecordFragment.requestMic", object : EventTask() {
            override fun run(ui: EventTarget) {
                handlePermissionResult(requestCode, permissions, grantResults)
            }
        })
    }

    override fun setTabletFragmentResult(args: Bundle?) {
        if (args == null) {
            return
        }

        FragmentResultHelper.sendResult(this, args)
    }

    override fun onClick(v: View) {
        if (v == mBindingView.btnRecording) {
            startRecording()
        }
    }

    /**
     * Returns true while the top bar is disabled, which updateCountdownButton and
     * showProgressState do during recording or processing. It returns false after
     * resetRecordButton has enabled the bar again.
     */
    override fun onbackpressed(): Boolean {
        return !mBindingView.topBar.isEnabled
    }

    private fun showRecordResultDialog(event: ConsumableEvent<Int>) {
        // Code 1 opens a success dialog that cannot be cancelled, code -1 opens a failure dialog,
        // and any other code is ignored.
        when (val resultCode: Int = event.getContent()) {
            1 -> {
                val ctx: Context = requireContext()
                // Closing the success dialog sets RESULT_OK on the host activity and finishes the
                // fragment.
                ZMPrismAlertDialogBuilder(ctx)
                    .setTitle(R.string.zm_title_pai_success_804107)
                    .setMessage(R.string.zm_msg_pai_success_804107)
                    .setPositiveButton(R.string.zm_btn_close
                    ) { _, _ -> setResultAndClose() }
                    .setCancelable(false)
                    .show()
            }
            -1 -> {
                // Both the button and any dismissal bring the record button back to its idle
                // state, so the user can try again.
                val ctx2: Context = requireContext()
                ZMPrismAlertDialogBuilder(ctx2)
                    .setTitle(R.string.zm_title_pai_fail_804107)
                    .setMessage(R.string.zm_msg_pai_fail_804107)
                    .setPositiveButton(R.string.zm_btn_close
                    ) { _, _ -> resetRecordUi() }
                    .setOnDismissListener { resetRecordUi() }
                    .show()
            }
            else -> {
                // 空实现
            }
        }
    }

    private fun startRecording() {
        // Without microphone permission, this asks for it and returns. handlePermissionResult
        // calls this method again after the permission is granted.
        if (!PermissionHelper.hasRecordAudioPermission(VideoBoxApplication.getNonNullInstance())) {
            val permissions: Array<String> = arrayOf("android.permission.RECORD_AUDIO")
            zm_requestPermissions(permissions, REQUEST_RECORD_AUDIO)
            return
        }
        // A blocked view model shows an error dialog and does not start recording.
        if (viewModel.isRecordingBlocked()) {
            ZMPrismAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_error)
                .setMessage(R.string.zm_pbx_voicemail_drop_dialog_message_fail_598171)
                .setPositiveButton(R.string.zm_btn_close
                ) { _, _ -> }
                .show()
            return
        }
        viewModel.startRecording()
    }

    private fun closeFragmentOnCancel() {
        closeFragment()
    }

    private fun setResultAndClose() {
        activity?.setResult(Activity.RESULT_OK)
        closeFragment()
    }

    private fun resetRecordUi() {
        resetRecordButton()
    }

    private fun closeFragment() {
        finishFragment(true)
    }

    private fun resetRecordButton() {
        mBindingView.btnRecording.isEnabled = true
        // Sets the idle look: an enabled button with the start label and the primary colour, the
        // top bar enabled, and the spinner hidden.
        mBindingView.btnRecording.text = getString(R.string.zm_msg_start_recording_378194)
        mBindingView.btnRecording.setBackgroundColor(
            resources.getColorStateList(R.color.zm_prism_basic_button_primary_bg_color, null))
        
        mBindingView.topBar.isEnabled = true
        mBindingView.progressBar.visibility = View.GONE
    }

    private fun updateCountdownButton(remaining: Long) {
        // Sets the recording look: the stop label with the seconds left, the danger colour, and
        // the top bar disabled so back and cancel are blocked.
        mBindingView.btnRecording.text = getString(R.string.zm_stop_recording_count_804107, remaining)
        mBindingView.btnRecording.setBackgroundColor(
            resources.getColorStateList(R.color.zm_prism_basic_button_primary_danger_bg_color, null))
        
        mBindingView.topBar.isEnabled = false
        mBindingView.progressBar.visibility = View.GONE
    }

    private fun updateRecordingCountdown(startTime: Long?) {
        // Only positive values are treated as a timestamp in milliseconds. Null, zero and negative
        // values stop the ticking.
        if (startTime != null && startTime > 0L) {
            // Recording is limited to 60 seconds; show the seconds left
            val elapsed: Long = (System.currentTimeMillis() - startTime) / 1000
            // Integer division rounds the elapsed time down. For example, a start 15,400 ms ago
            // gives 15 elapsed and 45 remaining, and one 59,900 ms ago gives 1 remaining.
            val remaining: Long = 60 - elapsed
            
            // At 60 seconds or more, the view model is told to stop, and no further tick is
            // posted.
            if (remaining <= 0) {
                viewModel.stopRecording()
                return
            }
            
            updateCountdownButton(remaining)

            
            // Posts the next tick, which keeps the label refreshed once per second.
            handler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, 1000L)
        } else {
            handler.removeMessages(MSG_UPDATE_TIMER)
        }

        // Non-positive sentinel values pick a UI state: -3 shows progress, -4 to -6 reset the
        // button, -7 closes the screen, and -1 and -2 change nothing. A positive timestamp matches
        // none of these cases.
        when (startTime) {
            -2L, -1L -> {}
            -3L -> showProgressState()
            -6L, -4L, -5L -> resetRecordButton()
            -7L -> closeFragment()
        }
    }

    private fun showProgressState() {
        mBindingView.btnRecording.isEnabled = false
        // The label is cleared while the spinner is shown, and the button stays disabled until a
        // reset.
        mBindingView.btnRecording.text = ""
        mBindingView.topBar.isEnabled = false
        mBindingView.progressBar.visibility = View.VISIBLE
    }

    private fun setupTopBar(savedInstanceState: Bundle?) {
        mBindingView.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onCancel() {
                closeFragmentOnCancel()
            }

            override fun onBack() {
                closeFragment()
            }
        })
        
        // Starts the screen in the idle record state.
        resetRecordButton()
    }

    private fun handlePermissionResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        // Null arrays are ignored.
        if (permissions == null || grantResults == null) {
            return
        }
        val permissionsLength = permissions.size
        for (i in 0 until permissionsLength) {
            // Stops at the first permission that was not granted.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                val activity: FragmentActivity? = activity
                // Returns silently when there is no activity, when the system would show a
                // rationale, or when this is another request. Otherwise it shows the
                // unable-to-access dialog.
                if (activity == null || ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])
                    || requestCode != REQUEST_RECORD_AUDIO
                ) {
                    return
                }
                PermissionUnableAccessDialog.showDialog(activity.supportFragmentManager, permissions[i])
                return
            }
        }
        // When every permission is granted, recording is tried again, and this time the permission
        // check passes.
        if (requestCode == REQUEST_RECORD_AUDIO) {
            startRecording()
        }
    }

    private fun observeViewModel() {
        viewModel.getRecordStartTime().observe(viewLifecycleOwner) { event ->
            updateRecordingCountdown(event.getContent())
        }

        viewModel.getRecordResult().observe(viewLifecycleOwner) { event ->
            showRecordResultDialog(event)
        }

        // Registers the view model on the fragment lifecycle rather than the view lifecycle, so it
        // gets the fragment's lifecycle callbacks.
        lifecycle.addObserver(viewModel)
    }

    companion object {
        private const val TAG = "SettingPAIRecordFragment"

        private const val MSG_UPDATE_TIMER = 1

        /**
         * Links the microphone request in startRecording to its result in handlePermissionResult.
         */
        private const val REQUEST_RECORD_AUDIO = 12

        @JvmStatic
        fun show(fragment: Fragment?, requestCode: Int) {
            if (fragment == null) {
                return
            }
            SimpleActivity.show(
                fragment,
                SettingPAIRecordFragment::class.java.name,
                Bundle(),
                requestCode,
                3,
                false,
                0
            )
        }
    }
}
