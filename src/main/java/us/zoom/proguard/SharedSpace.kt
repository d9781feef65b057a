package us.zoom.proguard

/** A shared space as the drafts pages read it: its id and the session that stands for it (its general channel). */
data class SharedSpace(
    val spaceId: String,
    val sessionId: String
)
