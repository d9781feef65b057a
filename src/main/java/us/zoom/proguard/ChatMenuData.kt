package us.zoom.proguard

/** The chat entry of a meeting row's menu: what choosing it does. */
class ChatMenuData(
    val onClick: () -> Unit
)
