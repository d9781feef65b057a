package unnamed

/** A kind of configuration change told apart by comparing two configurations. */
enum class ConfigChange {
    ORIENTATION,
    FONT_SCALE,
    UI_MODE,
    LOCALE,
    DENSITY,
    SCREEN_LAYOUT,
    SMALLEST_SCREEN_WIDTH,
    SCREEN_SIZE,
    COLOR_MODE
}
