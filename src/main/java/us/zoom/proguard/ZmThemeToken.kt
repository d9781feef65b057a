package us.zoom.proguard

/** Where a composable is shown, and the theme it takes there. */
enum class ZmThemeToken(val style: ZmThemeStyle) {
    Sheet(ZmThemeStyle.Default)
}
