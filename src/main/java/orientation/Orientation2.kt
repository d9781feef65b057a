package orientation

/** Which way the screen stands. */
enum class Orientation2 {
    PORTRAIT,
    LANDSCAPE
}
