package us.zoom.proguard

/** How a compose page picks its theme: [AutoWithMaterial3Theme] follows the system's dark setting. */
enum class ZmThemeMode {
    AutoWithMaterial3Theme
}
