package us.zoom.proguard

/** How far a chat mail recording is: elapsed time (ms) and the input volume. */
class ChatMailRecordProgress(private val elapsedTime: Long, private val volume: Int) {
    fun getElapsedTime(): Long = elapsedTime

    fun getVolume(): Int = volume
}
