/*
 * Spacing values of the transfer list's error section, kept as Int, so each use converts with .dp.
 */
package us.zoom.premeeting.ui

/** Sizes of the transfer meeting list. */
object TransferPresenterConstants {
    object ErrorSection {
        const val ERROR_MESSAGE_PADDING_DP = 16
        const val BUTTON_HORIZONTAL_MARGIN_DP = 16
        const val BUTTON_VERTICAL_MARGIN_DP = 8
        const val BUTTON_START_PADDING_DP = 8
        const val BUTTON_TOP_SPACER_HEIGHT_DP = 16
    }
}
