/*
 * Inflates a layout with an icon and message text inside a content container, then lets callers
 * set the icon and message, reach the container, and detach the view from its parent. When touch
 * exploration is on and the message is spannable, its clickable spans are stripped and focus moves
 * from the text to the container.
 */
package us.zoom.uicommon.widget

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import us.zoom.proguard.AccessibilityUtils
import us.zoom.videomeetings.R

internal class ZMBigToastView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val icon: ImageView
    private val message: TextView
    private val contentView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.zm_big_toast, this)
        contentView = findViewById<View>(R.id.contentView)!!
        icon = findViewById<ImageView>(R.id.imgIcon)!!
        message = findViewById<TextView>(R.id.tvMessage)!!
        // LinkMovementMethod lets clickable spans in the message respond to taps.
        message.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setIconResource(@DrawableRes drawableRes: Int) {
        // -1 hides the icon instead of loading a drawable.
        if (drawableRes == -1) {
            icon.visibility = GONE
        } else {
            icon.setImageResource(drawableRes)
            icon.visibility = VISIBLE
        }
    }

    fun getContentView(): View {
        return contentView
    }

    fun setMessage(msg: CharSequence) {
        if (AccessibilityUtils.isTouchExplorationEnabled(context) && msg is Spannable) {
            // A single link is triggered through the content view, which takes the focus instead of the text
            val spans = msg.getSpans(0, msg.length, ClickableSpan::class.java)
            if (spans.size == 1) {
                contentView.setOnClickListener { clickSpan(spans) }
            }
            // The listener keeps its own reference to the span array, so removing the spans here
            // still lets a single span fire. With two or more spans, none stays clickable.
            spans.forEach { msg.removeSpan(it) }
            message.isFocusable = false
            message.isFocusableInTouchMode = false
            contentView.isFocusable = true
            contentView.isFocusableInTouchMode = true
        }
        message.text = msg
    }

    fun dismiss() {
        val parent = getParent()
        // Does nothing when the parent is not a ViewGroup.
        if (parent is ViewGroup) {
            (parent as ViewGroup).removeView(this)
        }
    }

    private fun clickSpan(spans: Array<ClickableSpan>) {
        spans[0].onClick(message)
    }
}
