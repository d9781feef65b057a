package us.zoom.proguard

import com.belrozo.videobox.fragment.EmojiReactionSkinToneFragment
import us.zoom.videomeetings.R

/** The icons of the meeting's reactions, drawn in the skin tone the user chose (Settings > Meetings > Reaction skin tone). */
object ReactionIcons {
    /** The skin tone the user chose for hand reactions (EmojiReactionSkinToneFragment's TONE_* values). */
    fun currentSkinTone(): Int = EmojiReactionSkinToneFragment.getSkinTone()

    /** True while the user keeps the default (yellow) skin tone. */
    fun isDefault(): Boolean = currentSkinTone() == EmojiReactionSkinToneFragment.TONE_DEFAULT

    /** The thumbs-up icon in [skinTone]: one drawable for every tone (the resources hold no toned art). */
    fun thumbUpIcon(skinTone: Int): Int = R.drawable.reaction_1f44d

    /** The raised-hand icon in [skinTone]: one drawable for every tone (the resources hold no toned art). */
    fun getRaiseHandIcon(skinTone: Int): Int = R.drawable.icon_toolbar_raise_hand

    /**
     * The participant list's icon of the non-verbal feedback [nvfType] in [skinTone]. Placeholder: no line of the tree
     * maps the core's feedback types to drawables, so it gives none.
     */
    fun getNvfIconRes(nvfType: Int, skinTone: String): Int? = null

    /** The participant list's raised-hand icon in [skinTone]: one drawable for every tone, as [getRaiseHandIcon]. */
    fun getSkinToneIconRes(skinTone: String): Int = R.drawable.icon_toolbar_raise_hand

    /** The account hides the skin-toned reactions while the user has chosen no skin tone (the native core's answer). */
    fun isHideReactionsIfNoSkin(): Boolean = MainboardGate.isLoaded() && isHideReactionsIfNoSkinImpl()

    /** The drawable of the emoji [unicode] (reaction_<its code points in hex>), or null when the resources hold none. */
    fun iconRes(unicode: String): Int? {
        val name = unicode.codePoints().filter { it != 0xFE0F }.toArray()
            .joinToString("_", prefix = "reaction_") { Integer.toHexString(it) }
        val context = AppContext3.getContext()
        return context.resources.getIdentifier(name, "drawable", context.packageName).takeIf { it != 0 }
    }

    private external fun isHideReactionsIfNoSkinImpl(): Boolean
}
