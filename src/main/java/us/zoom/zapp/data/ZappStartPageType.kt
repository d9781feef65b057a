package us.zoom.zapp.data

/** What an apps page shows first: the launcher (the apps list), or an app a user was invited to. */
enum class ZappStartPageType {
    LAUNCHER_PAGE,
    INVITED_APP_PAGE
}
