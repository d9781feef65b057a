package us.zoom.prism.badge

/** The kinds of prism badge: a dot, or a pill around a short text. */
object BadgeStyle {
    object Kind {
        enum class Size { DOT, TEXT }
    }
}
