/*
 * Builds an incoming-call screen in code, without a layout file: a ripple background, four round
 * avatar images, the callers' names, a status line, and decline and answer buttons. showCall fills
 * the names, avatars and status from CallManager on creation and again for every new intent.
 * Answering goes through c, which on success may send an Attended event to Dart and bring the host
 * app forward, while d stops the ripple and finishes the screen. CallKitState.activeCount is
 * raised in onCreate and lowered in onDestroy.
 */
package com.ixvodor.ixvodor_plugin.call

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.avatar.AvatarHelper
import app.avatar.CallKitClickListener
import app.avatar.CallKitState
import app.avatar.CallUiUtils.getCallStatusText
import com.ixvodor.ixvodor_plugin.R
import com.ixvodor.ixvodor_plugin.call.widgets.CircleImageView
import com.ixvodor.ixvodor_plugin.call.widgets.RippleBackgroundView
import com.norroria.flycall.webrtc.api.CallActionListener
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import flutter.bridge.FlutterEventBridge
import org.json.JSONObject

/**
 * The incoming-call screen the plugin shows over the host app: who calls, the call's state, and
 * buttons to answer or decline.
 */
class CallKitUiActivity : Activity() {

    /** Log tag. */
    @JvmField
    val p_2 = "CallKitUiActivity"

    private lateinit var ripple: RippleBackgroundView
    private lateinit var names: TextView
    private lateinit var status: TextView
    private val callImages = ArrayList<CircleImageView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Counts live instances of this screen; onDestroy lowers it again, so each create and
        // destroy pair leaves the count balanced.
        CallKitState.activeCount++
        val density = resources.displayMetrics.density
        val root = FrameLayout(this).apply { setBackgroundColor(Color.parseColor("#1B1B1F")) }
        ripple = RippleBackgroundView(this)
        root.addView(ripple, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // Sizes are given in dp and scaled by the density; at density 3, for example, the 64
            // dp top padding is 192 px.
            setPadding(0, (64 * density).toInt(), 0, (48 * density).toInt())
        }
        val images = LinearLayout(this).apply { gravity = Gravity.CENTER }
        // There are always four avatar slots, and showCall passes all four, indexes 0 to 3, to
        // buildMemberNames.
        repeat(4) {
            val image = CircleImageView(this)
            val side = (72 * density).toInt()
            images.addView(image, LinearLayout.LayoutParams(side, side).apply { marginEnd = (8 * density).toInt() })
            callImages.add(image)
        }
        names = TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 22f
            gravity = Gravity.CENTER
        }
        status = TextView(this).apply {
            setTextColor(Color.LTGRAY)
            textSize = 16f
            gravity = Gravity.CENTER
        }
        val buttons = LinearLayout(this).apply { gravity = Gravity.CENTER }
        val decline = ImageView(this).apply {
            setImageResource(R.drawable.ic_call_decline)
            contentDescription = "Decline"
            // Decline passes 1 to the click listener, while the answer button passes 0.
            setOnClickListener(CallKitClickListener(this@CallKitUiActivity, 1))
        }
        val accept = ImageView(this).apply {
            setImageResource(R.drawable.ic_call_answer)
            contentDescription = "Answer"
            setOnClickListener(CallKitClickListener(this@CallKitUiActivity, 0))
        }
        val buttonSide = (72 * density).toInt()
        // The 96 dp end margin sets the gap between the decline and answer buttons.
        buttons.addView(decline, LinearLayout.LayoutParams(buttonSide, buttonSide).apply { marginEnd = (96 * density).toInt() })
        buttons.addView(accept, LinearLayout.LayoutParams(buttonSide, buttonSide))
        column.addView(images)
        column.addView(names)
        column.addView(status)
        // This zero-height child with weight 1 takes all the spare height, which pushes the
        // buttons to the bottom.
        column.addView(FrameLayout(this), LinearLayout.LayoutParams(0, 0, 1f))
        column.addView(buttons)
        root.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        showCall()
        ripple.startRippleAnimation()
    }

    /**
     * When the activity is reused, a new intent only refreshes the content from CallManager; the
     * intent itself is not read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showCall()
    }

    private fun showCall() {
        // The user list is copied into a new ArrayList before buildMemberNames receives it.
        names.text = AvatarHelper.buildMemberNames(
            this, ArrayList(CallManager.getCallUsersList()),
            callImages[0], callImages[1], callImages[2], callImages[3]
        )
        status.text = CallManager.getCallStatusText(this)
    }

    /**
     * Answers the call. Once answered the screen closes; with [openApp] Dart is also told that the
     * call was attended and the host app is brought to the front.
     */
    fun c(openApp: Boolean) {
        CallManager.answerCall(object : CallActionListener {
            override fun onResponse(isSuccess: Boolean, flyException: FlyException?) {
                LogMessage.d(p_2, "isSuccess $isSuccess message ${flyException?.message}")
                // On failure, only the log line is written and the screen stays open.
                if (!isSuccess) {
                    return
                }
                if (openApp) {
                    // Sends a JSON string with callStatus set to Attended, plus the current user,
                    // call type and call mode.
                    FlutterEventBridge.updateCallSink("contus.ixvodor/onCallStatusUpdated", JSONObject().apply {
                        put("callStatus", "Attended")
                        put("userJid", CallManager.getCurrentUserId())
                        put("callType", CallManager.getCallType())
                        put("callMode", CallManager.getCallMode())
                    }.toString())
                }
                // The screen closes before the host app is started.
                d()
                if (openApp) {
                    // cloneFilter keeps the launch intent's filter fields but drops its extras.
                    // The action is then cleared, and the flags bring the app's task forward.
                    // Nothing starts if the package has no launch intent.
                    packageManager.getLaunchIntentForPackage(packageName)?.cloneFilter()?.let {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        it.action = null
                        startActivity(it)
                    }
                }
            }
        })
    }

    /** Stops the rings and closes the screen. */
    fun d() {
        ripple.stopRippleAnimation()
        finish()
    }

    override fun onDestroy() {
        // Lowers the count raised in onCreate; this runs on every exit, including the finish
        // called from d.
        CallKitState.activeCount--
        ripple.stopRippleAnimation()
        super.onDestroy()
    }
}
