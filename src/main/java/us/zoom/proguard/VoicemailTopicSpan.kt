package us.zoom.proguard

import android.content.Context
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R

/**
 * A voicemail topic (the intent the phone system found in the voicemail) drawn as a chip: the topic's
 * name on a rounded box, the highlighted box for a topic that can be tapped.
 */
class VoicemailTopicSpan(
    context: Context,
    val topicName: String,
    val topicId: String?,
    val clickable: Boolean,
) : RoundedBackgroundSpan(
    ContextCompat.getColor(
        context,
        if (clickable) R.color.zm_chat_voicemail_icon_background_color else R.color.zm_v2_label_account_status_bg
    )
)
