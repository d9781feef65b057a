package us.zoom.zapp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view of zm_fragment_zapp_common_layout (ZmFragmentZappCommonLayoutBinding); no behaviour is written for it: no line of the code gives one. */
class ZappViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
