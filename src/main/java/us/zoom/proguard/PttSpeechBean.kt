package us.zoom.proguard

/** One speech (a talk turn) in a push-to-talk channel. */
data class PttSpeechBean(val speechId: Long, val channelId: String, val speaker: PttSpeakerInfo?)
