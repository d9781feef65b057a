package us.zoom.prism.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import us.zoom.videomeetings.R

class ZMPrismNavigationNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    @IdRes
    val itemId: Int

    val text: CharSequence?

    @DrawableRes
    val iconRes: Int

    init {
        // defStyleAttr is not passed here, so theme defaults do not reach these three values; only
        // the layout and its style do.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNavigationNode,
            0,
            0,
        )

        // A reference such as @id/... gives its resource id, and a plain integer is read as is.
        // It is View.NO_ID when prismId is absent.
        itemId = array.getResourceId(R.styleable.ZMPrismNavigationNode_prismId, 0).takeIf { it != 0 }
            ?: array.getInt(R.styleable.ZMPrismNavigationNode_prismId, View.NO_ID)

        text = array.getString(
            R.styleable.ZMPrismNavigationNode_android_text,
        )

        // It is 0 when prismIcon is absent.
        iconRes = array.getResourceId(
            R.styleable.ZMPrismNavigationNode_prismIcon,
            0,
        )

        // Comes after every read, since the array must not be used once recycled.
        array.recycle()
    }
}
