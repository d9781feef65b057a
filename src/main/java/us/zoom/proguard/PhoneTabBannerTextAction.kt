package us.zoom.proguard

import android.view.View

/** A text button on the phone tab's banner. */
class PhoneTabBannerTextAction(
    val text: String,
    val clickListener: View.OnClickListener?,
)
