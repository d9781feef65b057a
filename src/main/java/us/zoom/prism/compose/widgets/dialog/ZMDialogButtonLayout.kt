package us.zoom.prism.compose.widgets.dialog

/**
 * Chooses how the dialog's action buttons are arranged.
 */
enum class ZMDialogButtonLayout {
    Horizontal, // Arranges buttons side by side
    Vertical,   // Arranges buttons stacked vertically
}
