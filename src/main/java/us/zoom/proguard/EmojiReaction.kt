package us.zoom.proguard

/** One emoji reaction received in a webinar: the emoji (the key of its icon) and its reaction category. */
data class EmojiReaction(val iconKey: String, val category: Int)
