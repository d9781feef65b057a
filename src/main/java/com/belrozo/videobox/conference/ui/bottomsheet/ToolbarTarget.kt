package com.belrozo.videobox.conference.ui.bottomsheet

/** A toolbar button the meeting's sheets click on the meeting screen's behalf (ToolbarClickHandler's event). */
sealed class ToolbarTarget {
    /** The captions button. */
    object Captions : ToolbarTarget()
}
