package us.zoom.proguard

/**
 * How an AlertDialog2 looks: [Default] (the pages' plain dialog), a [Preset] of the design system, and the style of
 * the confirm button ([DialogActionButtonStyle.Danger]: a red confirm button for destructive actions).
 */
sealed class DialogStyle {
    object Default : DialogStyle()

    enum class Preset {
        DEFAULT
    }

    enum class DialogActionButtonStyle {
        Danger
    }
}
