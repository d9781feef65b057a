/*
 * Gives ZMPrismSwitch a second class name with the same constructors, default style attribute and
 * behavior.
 */
package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet
import us.zoom.videomeetings.R

class ZMPrismToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSwitchStyle,
) : ZMPrismSwitch(context, attrs, defStyleAttr)
