package us.zoom.proguard

import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Sets a prism view's background from a resource through AppCompat, so vector drawables, colour
 * state lists and theme-attribute colours work on every platform. The view's setBackgroundResource
 * override hands the id here; the drawable is set with View.setBackground, never back through
 * setBackgroundResource. At creation, the android:background of the attributes or default style is
 * resolved the same way.
 */
class BackgroundHelper(private val view: View) {

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background), defStyleAttr, 0)
        val resId = a.getResourceId(0, 0)
        a.recycle()
        if (resId != 0) {
            setBackgroundResource(resId)
        }
    }

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) = loadAttributes(attrs, defStyleAttr)

    fun initBackground(attrs: AttributeSet?, defStyleAttr: Int) = loadAttributes(attrs, defStyleAttr)

    /** 0 removes the background. */
    fun setBackgroundResource(@DrawableRes resId: Int) {
        view.background = if (resId == 0) null else AppCompatResources.getDrawable(view.context, resId)
    }

    fun setBackgroundRes(@DrawableRes resId: Int) = setBackgroundResource(resId)

    fun setBackgroundResId(@DrawableRes resId: Int) = setBackgroundResource(resId)

    fun setResource(@DrawableRes resId: Int) = setBackgroundResource(resId)

    fun onSetBackgroundResource(@DrawableRes resId: Int) = setBackgroundResource(resId)
}
