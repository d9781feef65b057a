package us.zoom.proguard

import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextDirection
import com.belrozo.videobox.view.AvatarView

/**
 * One row of the in-person meeting transcript: a speaker header (renamable or not) or a piece of
 * content. speakerId, id and time are the native caption message's (time in its seconds);
 * timeText is the time as shown.
 */
sealed class ChatItem {
    var speakerId: Long = 0L
    var id: String = ""
    var time: Long = 0L
    var contentDescription: String = ""

    /** Header of a known speaker; onRename gets the row position, the message id and the name. */
    data class SpeakerItem(
        val avatarParams: AvatarView.Params,
        val name: String,
        val timeText: String,
        val isRenamable: Boolean = false,
        val onRename: (Int, String, String) -> Unit
    ) : ChatItem()

    /** Header of a speaker the meeting could not identify. */
    data class UnknownSpeakerItem(
        val avatarParams: AvatarView.Params,
        val name: String,
        val timeText: String
    ) : ChatItem()

    /** Transcript text, laid out in the direction of its language. */
    data class ContentItem(
        val text: String,
        val timeText: String,
        val textDirection: TextDirection = TextDirection.Content,
        val alignment: Alignment.Horizontal = Alignment.Start
    ) : ChatItem()
}
