package us.zoom.feature.videoeffects.ui.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view of zm_activity_create_avatar (ZmActivityCreateAvatarBinding); no behaviour is written for it: no line of the code gives one. */
class ZmPreview3DAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr)
