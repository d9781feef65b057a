/*
 * Builds a subscription prompt. It gives the layout a rounded gradient background and sets the
 * button and message text by whether a free trial applies. It also marks the message's trailing
 * link part and writes an accessibility description from all child texts. This work needs laid-out
 * child views, so it runs at once only when layout is done and none is pending. Otherwise it waits
 * for the first layout change, and both paths run the same steps in the same order.
 */
package com.belrozo.videobox

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.shapes.RoundRectShape
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.view.descendants

import com.belrozo.videobox.billing.PriceFormatter
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.DisplayUtils
import us.zoom.videomeetings.R

class ZmSubscriptionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismConstraintLayoutStyle,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // A view inside its constructor has not been laid out yet, so the else branch is the usual
        // path.
        if (isLaidOut && !isLayoutRequested) {
            applyGradientBackground(this, this)
            // Either child may be absent. The safe calls then skip that step without error.
            val button: TextView? = findViewById(R.id.btnSubscription)
            button?.text =
                if (PriceFormatter.isFreeTrial()) context.getString(R.string.zm_subscription_setting_free_trail_975379) else context.getString(
                    R.string.zm_subscription_setting_upgrade_now_975379
                )

            val textView: TextView? = findViewById(R.id.txtSubscription)
            textView?.let {
                val text: String =
                    if (PriceFormatter.isFreeTrial()) context.getString(R.string.zm_im_user_profile_subscription_free_trial_975379) else context.getString(
                        R.string.zm_im_user_profile_subscription_upgrade_975379
                    )
                val linkText: String =
                    if (PriceFormatter.isFreeTrial()) context.getString(R.string.zm_im_user_profile_subscription_free_trial_link_975379) else context.getString(
                        R.string.zm_im_user_profile_subscription_upgrade_link_975379
                    )
                val linkLength = linkText.length
                val spannable = SpannableString(text)
                // The link must be the tail of the full text. With a 30-character text and a
                // 10-character link, the span covers 20 to 30. A link longer than the text gives a
                // negative start, and setSpan rejects that with an exception.
                val start = text.length - linkLength
                val end = text.length
                // The light theme only underlines the link. The dark theme recolours it instead
                // and adds no underline.
                if (DisplayUtils.isLightTheme()) {
                    spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#2057B1")),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                textView.text = spannable
                // This runs after both labels are set, so the description reads the new text.
                // Every descendant TextView is joined with commas in traversal order, and the
                // button role string is added at the end.
                val preContentDescription = this.descendants
                    .filterIsInstance<TextView>()
                    .map(TextExtractor)
                    .joinToString(",")
                this.contentDescription =
                    "$preContentDescription, ${context.getString(R.string.zm_prism_acc_role_button)}"
            }
        } else {
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so that later relayouts do not rebuild the background, spans
                    // and description again.
                    v.removeOnLayoutChangeListener(this)
                    // Inside the anonymous listener, this means the listener, so the outer layout
                    // is named explicitly.
                    val layout = this@ZmSubscriptionLayout
                    applyGradientBackground(layout, layout)

                    val button: TextView? = layout.findViewById(R.id.btnSubscription)
                    button?.text =
                        if (PriceFormatter.isFreeTrial()) context.getString(R.string.zm_subscription_setting_free_trail_975379) else context.getString(
                            R.string.zm_subscription_setting_upgrade_now_975379
                        )

                    val textView: TextView? = layout.findViewById(R.id.txtSubscription)
                    textView?.let {
                        val text: String =
                            if (PriceFormatter.isFreeTrial()) context.getString(R.string.zm_im_user_profile_subscription_free_trial_975379) else context.getString(
                                R.string.zm_im_user_profile_subscription_upgrade_975379
                            )
                        val linkText: String =
                            if (PriceFormatter.isFreeTrial()) context.getString(R.string.zm_im_user_profile_subscription_free_trial_link_975379) else context.getString(
                                R.string.zm_im_user_profile_subscription_upgrade_link_975379
                            )
                        val linkLength = linkText.length
                        val spannable = SpannableString(text)
                        // Uses the same tail-of-text rule as the immediate path: the text must end
                        // with the link text.
                        val start = text.length - linkLength
                        val end = text.length
                        if (DisplayUtils.isLightTheme()) {
                            spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#2057B1")),
                                start, end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        textView.text = spannable
                        // Computed after the new span text is set, so the description matches what
                        // is shown.
                        val preContentDescription = layout.descendants
                            .filterIsInstance<TextView>()
                            .map(TextExtractor)
                            .joinToString(",")
                        layout.contentDescription =
                            "$preContentDescription, ${context.getString(R.string.zm_prism_acc_role_button)}"
                    }
                }
            })
        }
    }

    private fun setCustomGradientBackground(view: View) {
        // 16 dp in pixels, so at density 2.75 the radius is 44 px.
        val radiusConstraints = 16 * view.resources.displayMetrics.density  // 圆角弧度
        // Eight floats give the x and y radius for each of the four corners. Null inset arguments
        // make the shape a solid filled shape.
        val shape = RoundRectShape(FloatArray(8) { radiusConstraints }, null, null)
        // The same radius is passed to the drawable so its gradient pass matches the white base
        // shape.
        view.background = GradientBackgroundDrawable(shape, radiusConstraints)
    }

    companion object {
        @JvmStatic
        fun applyGradientBackground(layout: ZmSubscriptionLayout, view: View) {
            layout.setCustomGradientBackground(view)
        }
    }
}
