package com.belrozo.videobox.confapp.meeting.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view of zm_conf_control_view_panel* (their bindings); no behaviour is written for it: no line of the code gives one. */
class ZmBulletEmojiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
