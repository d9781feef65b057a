package us.zoom.proguard

/** The recording a chat mail draft holds: its file, length in seconds, and whether it goes out private. */
class DraftMedia(val filePath: String, val durationInSeconds: Int, val isPrivate: Boolean)
