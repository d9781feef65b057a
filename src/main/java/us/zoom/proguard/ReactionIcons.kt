package us.zoom.proguard

import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment

/** The icons of the meeting's reactions, drawn in the skin tone the user chose (Settings > Meetings > Reaction skin tone). */
object ReactionIcons {
    /** The skin tone the user chose for hand reactions (EmojiReactionSkinToneFragment's TONE_* values). */
    fun currentSkinTone(): Int = EmojiReactionSkinToneFragment.getSkinTone()

    /** True while the user keeps the default (yellow) skin tone. */
    fun isDefault(): Boolean = currentSkinTone() == EmojiReactionSkinToneFragment.TONE_DEFAULT
}
