package com.belrozo.videobox.webwb.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import us.zoom.videomeetings.databinding.ZmMeetingwbErrorTipLayoutBinding

/**
 * The whiteboard page's error state (zm_meetingwb_error_tip_layout): an icon, the error text and a
 * refresh button that reloads the board. Hidden until [showError]; [hideError] hides it again.
 */
class WebWbErrorTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ZmMeetingwbErrorTipLayoutBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        binding = ZmMeetingwbErrorTipLayoutBinding.inflate(LayoutInflater.from(context), this)
        isVisible = false
    }

    /** Shows [tip] (also read by accessibility); the refresh button shows only with an [onRefresh]. */
    fun showError(tip: CharSequence, onRefresh: (() -> Unit)? = null) {
        binding.tvErrorTip.text = tip
        binding.tvErrorTip.contentDescription = tip
        binding.btnRefresh.isVisible = onRefresh != null
        binding.btnRefresh.setOnClickListener(onRefresh?.let { refresh -> OnClickListener { refresh() } })
        isVisible = true
    }

    fun hideError() {
        isVisible = false
    }
}
