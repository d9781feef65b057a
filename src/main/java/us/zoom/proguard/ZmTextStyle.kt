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

    /** Regular text: a meeting row's name. */
    object Regular : ZmTextStyle(17.sp, FontWeight.Normal, 24.sp)

    /** Small text under a row's name; [Caption.Regular]: a row's time texts. */
    object Caption : ZmTextStyle(12.sp, FontWeight.Normal, 16.sp) {
        object Regular : ZmTextStyle(14.sp, FontWeight.Normal, 20.sp)
    }

    /** A title line: a list's empty note. */
    object TitleStyle : ZmTextStyle(17.sp, FontWeight.Normal, 24.sp)

    /** A row's second line (host, room); [subtitle] its lighter form (joiners, device). */
    object SubtitleStyle : ZmTextStyle(14.sp, FontWeight.Medium, 20.sp) {
        val subtitle: ZmTextStyle = ZmTextStyle(14.sp, FontWeight.Normal, 20.sp)
    }

    /** A list section's header label. */
    object Header : ZmTextStyle(13.sp, FontWeight.Bold, 18.sp)

    /** An info line of a row (event lobby). */
    object Info : ZmTextStyle(13.sp, FontWeight.Normal, 18.sp)

    /** The title in the middle of a page's top bar. */
    object NavigationTitleStyle : ZmTextStyle(17.sp, FontWeight.SemiBold, 24.sp)

    /** A list's footer line (a learn-more prompt). */
    object FooterStyle : ZmTextStyle(12.sp, FontWeight.Normal, 16.sp)

    /** The label of a page's main button. */
    object ButtonStyle : ZmTextStyle(16.sp, FontWeight.SemiBold, 22.sp)

    /** A section's small heading or a row's detail line (settings sections, caption details). */
    object DetailStyle : ZmTextStyle(13.sp, FontWeight.Normal, 18.sp) {
        val medium: ZmTextStyle = ZmTextStyle(13.sp, FontWeight.Medium, 18.sp)
    }
}
