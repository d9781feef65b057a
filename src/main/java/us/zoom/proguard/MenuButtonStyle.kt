package us.zoom.proguard

/** Styles of a [MenuButton]: Alternate draws its text in the theme's second text colour. */
object MenuButtonStyle {
    enum class Type {
        Default,
        Alternate
    }
}
