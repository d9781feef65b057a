/*
 * Vertical LinearLayout base whose subclasses rebuild their rows in refreshContent;
 * clearChildViews drops every current child, and the constructor forces vertical orientation.
 */
package us.zoom.zphone.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

public abstract class BaseLinearLayout @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    fun clearChildViews() {
        removeAllViews()
    }

    abstract fun refreshContent()

    init {
        orientation = LinearLayout.VERTICAL
    }
}
