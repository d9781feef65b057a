package us.zoom.proguard

/** Who talks in a push-to-talk speech. */
data class PttSpeakerInfo(val userId: String, val userName: String, val jid: String)
