package us.zoom.proguard

import us.zoom.zimmsg.mentions.MentionsContext

/** Hears the mentions a mentions list now shows (after it changed them). */
interface MentionsUpdateListener {
    fun onMentionsUpdated(result: List<MentionsContext>)
}
