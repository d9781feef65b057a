package us.zoom.premeeting.ui

/** A button under the transfer list's error message: its text and its tap. */
class TransferErrorButtonModel(
    val labelText: String,
    val onClick: () -> Unit
)
