package us.zoom.proguard

/** How an apps page's title bar looks: the main process's launcher, an app page, the meeting's apps panel. */
enum class ZappTitleBarStyle {
    PTLauncher,
    App,
    Conference
}
