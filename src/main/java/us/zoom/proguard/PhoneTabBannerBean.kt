package us.zoom.proguard

/**
 * What the phone tab's banner shows: the message, an optional title, notice line, checkbox and page
 * count ("1/3" when several banners wait), and its buttons, each a [PhoneTabBannerTextAction] or a
 * [PhoneTabBannerIconAction]. [needAccessibilityFocus] moves the screen reader to the banner.
 */
data class PhoneTabBannerBean(
    val content: CharSequence?,
    val title: CharSequence? = null,
    val subContent: CharSequence? = null,
    val checkboxText: String? = null,
    val pageCount: String? = null,
    val actions: List<Any> = emptyList(),
    val needAccessibilityFocus: Boolean = false,
)
