package us.zoom.proguard

import us.zoom.videomeetings.R

/**
 * The animated art of the standard meeting reactions (clap, thumbs up, heart, joy, open mouth, tada): an emoji,
 * given as its unicode text in any skin tone, to its raw Lottie resource. Other emoji have no animation.
 */
object EmojiParser {
    private val animations: Map<String, Int> by lazy {
        mapOf(
            "\uD83D\uDC4F" to R.raw.zm_reaction_anim_clap,
            "\uD83D\uDC4D" to R.raw.zm_reaction_anim_thumbsup,
            "\u2764" to R.raw.zm_reaction_anim_heart,
            "\uD83D\uDE02" to R.raw.zm_reaction_anim_joy,
            "\uD83D\uDE2E" to R.raw.zm_reaction_anim_open_mouth,
            "\uD83C\uDF89" to R.raw.zm_reaction_anim_tada,
        )
    }

    /** Builds the table (the meeting does it at start; the first lookup does it otherwise). */
    fun init() {
        animations.size
    }

    /** The animation of the emoji, or null when it has none. */
    fun getEmojiResId(unicode: String): Int? = animations[baseEmoji(unicode)]

    /** The emoji without its skin tone (U+1F3FB..U+1F3FF) and emoji presentation selector (U+FE0F). */
    private fun baseEmoji(unicode: String): String {
        val out = StringBuilder()
        var i = 0
        while (i < unicode.length) {
            val cp = unicode.codePointAt(i)
            if (cp !in 0x1F3FB..0x1F3FF && cp != 0xFE0F) {
                out.appendCodePoint(cp)
            }
            i += Character.charCount(cp)
        }
        return out.toString()
    }
}
