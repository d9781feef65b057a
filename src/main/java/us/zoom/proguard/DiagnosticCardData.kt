package us.zoom.proguard

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** What a card of the call diagnostics shows at first: its status icon, texts and measured value. */
class DiagnosticCardData(
    @DrawableRes val iconRes: Int,
    val title: String,
    val description: String,
    val value: String,
    @ColorRes val valueColorRes: Int,
    @DrawableRes val valueBackgroundRes: Int,
    val isExpanded: Boolean
)
