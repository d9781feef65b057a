package us.zoom.zapp.customview.titlebar.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view of zm_zapp_title_bar_view (ZmZappTitleBarViewBinding); no behaviour is written for it: no line of the code gives one. */
class ZappTitleBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
