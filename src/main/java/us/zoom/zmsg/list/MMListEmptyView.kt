/*
 * Empty-state view for a list. It inflates its layout into itself and keeps the icon, title,
 * subtitle and action text views from the binding. showEmptyState fills them from resource ids and
 * hides the subtitle and the action when their id is 0. focusTips moves accessibility focus to the
 * title.
 */
package us.zoom.zmsg.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AccessibilityUtils
import us.zoom.videomeetings.databinding.LayoutZmListEmptyViewBinding

/**
 * 列表暂无数据的状态
 */
@StabilityInferred(parameters = 0)
class MMListEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon: ZMPrismImageView
    private val tips: ZMPrismTextView
    private val subTips: ZMPrismTextView
    private val react: ZMPrismTextView

    init {
        // With attachToParent true, the layout's views become children of this LinearLayout.
        val binding = LayoutZmListEmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
        icon = binding.ivIcon
        tips = binding.tvTips
        subTips = binding.tvSubTips
        react = binding.tvReact
    }

    fun showEmptyState(
        @DrawableRes iconRes: Int,
        @StringRes tipsRes: Int,
        @StringRes subTipsRes: Int,
        @StringRes rectRes:Int = 0,
        listener: OnClickListener?= null,
    ) {
        icon.setImageResource(iconRes)
        tips.setText(tipsRes)
        // An id of 0 means there is no subtitle, so the line is hidden rather than looked up.
        if (subTipsRes != 0) {
            subTips.text = context.getString(subTipsRes)
            subTips.visibility = View.VISIBLE
        } else {
            subTips.visibility = View.GONE
        }
        // The listener is set only in this branch, so a later call with rectRes 0 hides the action
        // view and leaves its last listener in place.
        if (rectRes !=0){
            react.text = context.getString(rectRes)
            react.visibility = View.VISIBLE
            react.setOnClickListener(listener)
        } else{
            react.visibility = View.GONE
        }
    }

    fun focusTips() {
        // Does nothing unless touch exploration is on; then it focuses the title and announces it.
        if (AccessibilityUtils.isTouchExplorationEnabled(context)) {
            tips.requestFocus()
            AccessibilityUtils.sendAccessibilityEvent(tips, AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }
}
