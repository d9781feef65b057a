/*
 * Asks the user to rate a finished PBX call, either inside PBXCallFeedbackActivity through show or
 * as a container dialog through showDialog. The fragment reads the call id from its arguments and
 * starts a 30-second timeout that closes it. It also listens for call-service updates that may
 * replace the id. A great tap sends feedback at once; a had-issues tap opens the problem-selection
 * screen or switches to a comment view, and in both cases cancels the timeout. The comment view
 * blocks back and cancel and survives recreation through saved state.
 */
package us.zoom.zphone.zpbx.ui.feedback

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.Group
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneCallErrorHelper
import us.zoom.proguard.orderFlagPBXCallEnd
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom
import us.zoom.zphone.zpbx.fragment.PhoneProblemSelectionFragment
import us.zoom.zphone.zpbx.server.IPBXCallServiceListenerUI

@StabilityInferred(parameters = 0)
class PBXCallFeedbackFragment : ZMDialogFragment(), View.OnClickListener, SimpleActivity.FragmentKeyboardListener {

    private var cancelButton: Button? = null
    private var submitButton: Button? = null
    private var greatView: View? = null
    private var hadIssuesView: View? = null
    private var commentInput: EditText? = null
    private var reachedLimitView: TextView? = null
    private var askGroup: Group? = null
    private var whatWrongGroup: Group? = null

    /**
     * Set from the arguments and updated by callListener; passed to every sendCallFeedback call.
     */
    private var callId: String? = null

    /**
     * Main-looper handler used only for the timeout; onDestroy clears everything queued on it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * True while the rating choice is shown; set false once the comment view appears, after which
     * onBackPressed reports the press as handled.
     */
    private var backPressNotHandled = true

    /**
     * Fires after timeoutMillis unless a had-issues tap or a restored comment view removes it
     * first.
     */
    private val timeoutRunnable: Runnable = Runnable { finishFragment(true) }

    companion object {

        private const val TAG = "PBXCallFeedbackFragment"
        private const val ARG_CALL_ID = "arg_call_id"
        private const val STATE_SHOW_COMMENT = "state_show_comment"
        private const val STATE_COMMENT = "state_comment"

        /**
         * 30000 ms, that is, 30 seconds without a choice before the fragment closes itself.
         */
        private const val timeoutMillis = 30000L

        /**
         * Process-wide flag shared by all instances. It is set in onCreate and cleared in
         * onDestroy, so both show methods do nothing while a feedback fragment exists.
         */
        private var feedbackVisible = false

        @JvmStatic
        fun show(activity: Activity?, callId: String?) {
            if (feedbackVisible) {
                return
            }
            // Requires a ZMActivity and a non-empty call id; anything else is dropped without a
            // log.
            if (activity is ZMActivity && !callId.isNullOrEmpty()) {
                val args = Bundle()
                args.putString(ARG_CALL_ID, callId)
                PBXCallFeedbackActivity.show(activity, args)
            }
        }

        @JvmStatic
        fun showDialog(activity: Activity?, callId: String?) {
            if (feedbackVisible) {
                return
            }
            if (activity is ZMActivity && !callId.isNullOrEmpty()) {
                val args = Bundle()
                args.putString(ARG_CALL_ID, callId)
                val fm = activity.supportFragmentManager
                // Shows the fragment in a container dialog on the current activity instead of
                // starting PBXCallFeedbackActivity.
                ZmContainerDialogFragment.show(fm, PBXCallFeedbackFragment::class.java.name, args)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackVisible = true
        callId = arguments?.getString(ARG_CALL_ID)
        // Without a call id the fragment closes at once, before the timeout or listener are set
        // up; feedbackVisible stays true until onDestroy.
        if (callId.isNullOrEmpty()) {
            Logger2.e(
                "PBXCallFeedbackFragment",
                "some thing is wrong, call id is null, finish."
            )
            finishFragment(false)
            return
        }
        // Posted on every creation, including recreation, which is why a restored comment view
        // removes it again in onViewCreated.
        handler.postDelayed(timeoutRunnable, timeoutMillis)
        IPBXCallServiceListenerUI.getInstance().addListener(callListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.zm_fragment_pbx_call_feedback,
            container,
            false
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        feedbackVisible = false
        // Passing null removes every pending callback and message, including timeoutRunnable.
        handler.removeCallbacksAndMessages(null)
        IPBXCallServiceListenerUI.getInstance().removeListener(callListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cancelButton = view.findViewById(R.id.btnCancel)
        cancelButton!!.setOnClickListener(this)
        submitButton = view.findViewById(R.id.btnSubmit)
        submitButton!!.setOnClickListener(this)
        greatView = view.findViewById(R.id.llGreat)
        greatView!!.setOnClickListener(this)
        hadIssuesView = view.findViewById(R.id.llHadIssues)
        hadIssuesView!!.setOnClickListener(this)
        commentInput = view.findViewById(R.id.edtFeedback)
        // Registered before reachedLimitView is looked up, hence the null check in
        // afterTextChanged.
        commentInput!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (reachedLimitView != null) {
                    // At 500 or more characters the limit notice appears. Below that, or when the
                    // input is null and the length falls back to -1, the notice is hidden.
                    reachedLimitView!!.visibility =
                        if ((commentInput?.length() ?: -1) >= 500) View.VISIBLE else View.GONE
                }
            }
        })
        reachedLimitView = view.findViewById(R.id.tvReachedLimit)
        askGroup = view.findViewById(R.id.gpAsk)
        whatWrongGroup = view.findViewById(R.id.gpWhatWrong)

        //恢复填写comment的界面
        if (savedInstanceState != null
            && savedInstanceState.getBoolean(STATE_SHOW_COMMENT, false)
        ) {
            // Repeats the had-issues switch: hide the rating, show the comment view, lock back and
            // cancel, and refill the saved text. The timeout that onCreate just reposted is also
            // cancelled.
            askGroup?.visibility = View.GONE
            whatWrongGroup?.visibility = View.VISIBLE
            backPressNotHandled = false
            containerFragment?.isCancelable = false
            commentInput?.setText(savedInstanceState.getString(STATE_COMMENT, ""))
            handler.removeCallbacks(timeoutRunnable)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State is saved only while the comment view is visible, so recreation from the rating
        // view starts over with a fresh timeout.
        if (whatWrongGroup?.visibility == View.VISIBLE) {
            //如果当前显示comment界面，就需要恢复, 记录状态
            outState.putBoolean(STATE_SHOW_COMMENT, true)
            outState.putString(STATE_COMMENT, commentInput?.text?.toString())
        }
    }

    override fun onKeyboardOpen() {
    }

    override fun onKeyboardClosed() {
    }

    /**
     * Returning false leaves search requests and tip-layer touches unhandled by this fragment.
     */
    override fun onSearchRequested(): Boolean {
        return false
    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        // Returns false (not handled) in the rating view and true once the comment view is
        // showing.
        return !backPressNotHandled
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                finishFragment(true)
            }

            R.id.llGreat -> {
                // Sends feedback with value 1 and an empty comment, then closes.
                CmmSIPCallManager.getInstance()
                    .sendCallFeedback(callId, 1, "")
                finishFragment(true)
            }

            R.id.llHadIssues -> {
                // When orderFlagPBXCallEnd() is true, call details from the log entry are saved
                // under AFTER_CALL, then the problem-selection screen opens and this fragment
                // closes. A missing log entry skips the save but still opens that screen.
                if (orderFlagPBXCallEnd()) {
                    val logBean = PhoneCallErrorHelper.getCallLogEntry(callId)
                    if (logBean != null) {
                        val phone = logBean.peerNumber
                        val startTime = logBean.callStartTime
                        Logger2.i(TAG, "callStartTime : $startTime, phone: $phone logBean : $logBean")
                        PhoneCallErrorHelper.ProblemListMapper.saveCallInfo(CallBeanFrom.AFTER_CALL, callId, phone, logBean.callStartTime)
                    }
                    PhoneProblemSelectionFragment.start(this)
                    finishFragment(true)
                } else {
                    // Otherwise the comment view replaces the rating inside this fragment, and
                    // back and cancel can no longer dismiss it.
                    askGroup?.visibility = View.GONE
                    whatWrongGroup?.visibility = View.VISIBLE
                    backPressNotHandled = false
                    containerFragment?.isCancelable = false
                }

                // Both branches stop the 30-second timeout.
                handler.removeCallbacks(timeoutRunnable)
            }

            R.id.btnSubmit -> {
                val comment = commentInput?.text?.toString() ?: ""
                // Sends value 2 with the typed comment, which is an empty string if the input is
                // null.
                CmmSIPCallManager.getInstance()
                    .sendCallFeedback(callId, 2, comment)
                //close input method if it's opening.
                KeyboardUtils.hideSoftKeyboard(context, commentInput)
                finishFragment(true)
            }
        }
    }

    /**
     * Initialized during construction, so it exists before onCreate registers it.
     */
    private val callListener: IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter =
        object : IPBXCallServiceListenerUI.IPBXCallServiceListenerAdapter() {

            override fun notifyCallQualityFeedback(
                callId: String?,
            ) {
                // An empty id is ignored. Otherwise both the field and the arguments are updated,
                // so a recreated fragment reads the new id in onCreate.
                if (!callId.isNullOrEmpty()) {
                    this@PBXCallFeedbackFragment.callId = callId
                    arguments?.putString(ARG_CALL_ID, callId)
                }
            }

        }
}
