package us.zoom.proguard

/** The title row of the in-person meeting's top bar: the title, the back action and the end (close) action. */
class TopBarTitleItem(
    val title: String,
    val onBackClick: () -> Unit,
    val onEndClick: () -> Unit
)
