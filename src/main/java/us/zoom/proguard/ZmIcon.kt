package us.zoom.proguard

/** The icons a meeting panel's header shows on its navigation button. */
enum class ZmIcon {
    Close,
    Back,
}
