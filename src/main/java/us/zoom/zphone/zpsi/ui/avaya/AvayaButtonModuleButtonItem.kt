/*
 * Models one button row with a fixed id and numeric type and a changeable label and status.
 * getButtonUIType turns the type code into one of four UI behaviours.
 */
package us.zoom.zphone.zpsi.ui.avaya

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.ListItem2

@StabilityInferred(parameters = 0)
data class AvayaButtonModuleButtonItem(
    val buttonId: String,
    var label: String,
    val type: Int,
    var status: Int
) : ListItem2 {

    override fun getName(): String = label
    
    enum class ButtonUIType {
        SINGLE_CLICKABLE,
        TOGGLE,
        NEXT_CLICKABLE,
        NEXT_CLICKABLE_WITH_STATUS
    }

    /**
     * Types 2 and 7 map to NEXT_CLICKABLE_WITH_STATUS. Any unlisted code, such as 0 or 10, falls
     * back to SINGLE_CLICKABLE, as 3 and 9 do.
     */
    fun getButtonUIType(): ButtonUIType {
        return when (type) {
            2, 7 -> ButtonUIType.NEXT_CLICKABLE_WITH_STATUS
            3, 9 -> ButtonUIType.SINGLE_CLICKABLE
            4, 5 -> ButtonUIType.NEXT_CLICKABLE
            6, 8 -> ButtonUIType.TOGGLE
            else -> ButtonUIType.SINGLE_CLICKABLE
        }
    }
}
