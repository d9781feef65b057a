package us.zoom.proguard

/** What the user did in an apps page's title bar. */
enum class ZappTitleBarAction {
    Back,
    Close,
    Finish,
    ShowAic,
    SentApps,
    MoreMenu,
    OpenedApps
}
