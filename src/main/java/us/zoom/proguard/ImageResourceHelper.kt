package us.zoom.proguard

import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * Sets a prism image view's image from a resource through AppCompat (vector drawables, theme
 * colours); the view's setImageResource override hands the id here, and the drawable is set with
 * setImageDrawable. At creation, the android:src of the attributes or style is resolved the same way.
 */
class ImageResourceHelper(private val view: ImageView) {

    fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src), defStyleAttr, 0)
        val resId = a.getResourceId(0, 0)
        a.recycle()
        if (resId != 0) setImageResource(resId)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        view.setImageDrawable(if (resId == 0) null else AppCompatResources.getDrawable(view.context, resId))
    }
}
