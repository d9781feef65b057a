package us.zoom.premeeting.ui

/** Kinds of [RoundedButton]: PRIMARY fills with the given colour, SECONDARY is outlined. */
enum class RoundedButtonType {
    PRIMARY,
    SECONDARY
}
