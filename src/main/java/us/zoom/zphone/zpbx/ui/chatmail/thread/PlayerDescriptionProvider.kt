/*
 * Supplies the spoken descriptions for the voicemail player button's play, pause and loading
 * states. Each one fills a string resource with the spoken form of the holder's duration text,
 * read at call time, so it follows the remaining time last written there.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread

import android.content.Context
import us.zoom.proguard.AccessibilityUtils2
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton

/**
 * One instance is created per view holder in initPlayerButton. It keeps the holder itself, so it
 * describes whichever message that holder is bound to at the moment.
 */
class PlayerDescriptionProvider (
    private val context: Context,  // Inject the Context
    private val holder: VoicemailThreadViewHolder          // Inject the ViewHolder
) : AudioPlayerControllerButton.ContentDescriptionProvider {
    override fun getPlayDescription(): CharSequence {
        return context.getString(
            R.string.zm_chat_voicemail_card_play_button_acc,
            AccessibilityUtils2.getSpokenText(holder.durationText)
        )
    }

    override fun getPauseDescription(): CharSequence {
        return context.getString(
            R.string.zm_chat_voicemail_card_pause_button_acc,
            AccessibilityUtils2.getSpokenText(holder.durationText)
        )
    }

    override fun getLoadingDescription(): CharSequence {
        return context.getString(
            R.string.zm_chat_voicemail_card_loading_acc,
            AccessibilityUtils2.getSpokenText(holder.durationText)
        )
    }
}
