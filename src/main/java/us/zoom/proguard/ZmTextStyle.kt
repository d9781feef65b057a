package us.zoom.proguard

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text style of the meeting's Compose screens ([CaptionText]): size, weight and line height. */
open class ZmTextStyle(
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val lineHeight: TextUnit
) {
    /** Body text: transcript speaker names and times, list rows. */
    object Body : ZmTextStyle(14.sp, FontWeight.Medium, 20.sp)
}
