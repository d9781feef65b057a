package us.zoom.proguard

import android.view.View
import androidx.annotation.DrawableRes

/** An icon button on the phone tab's banner, with what a screen reader says for it. */
class PhoneTabBannerIconAction(
    @DrawableRes val iconRes: Int,
    val description: String?,
    val clickListener: View.OnClickListener?,
)
