package us.zoom.meeting.advisory.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view of activity_foldable_conf_multitasking and zm_conf_control_view_panel* (their bindings); no behaviour is written for it: no line of the code gives one. */
class AdvisoryMessageDisplayContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
