package us.zoom.proguard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import us.zoom.component.features.transcription.data.TranscriptionItem

/**
 * What the transcription detail sheet shows: its title, what is being transcribed, the label of its
 * action (stop, or ask the host to stop), and whether it shows at all.
 */
@Parcelize
data class TranscriptionDetailState(
    val title: String = "",
    val items: List<TranscriptionItem> = emptyList(),
    val actionButtonTitle: String = "",
    val shouldShow: Boolean = true,
) : Parcelable {
    companion object {
        /** A shown sheet with the default title and action label and nothing listed. */
        @JvmStatic
        fun createDefault(): TranscriptionDetailState = TranscriptionDetailState()
    }
}
