/*
 * Button sizes, each pairing its inner padding with a label size; Compact is four dp less padding
 * on each side and two sp smaller text.
 */
package us.zoom.proguard

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Sizes of [MeetingButtons.MeetingButton]: Compact is the smaller one. */
enum class BtnSize(val padding: PaddingValues, val fontSize: TextUnit) {
    /**
     * 16 dp across, 8 dp down, 14 sp text.
     */
    Regular(PaddingValues(horizontal = 16.dp, vertical = 8.dp), 14.sp),
    Compact(PaddingValues(horizontal = 12.dp, vertical = 4.dp), 12.sp)
}
