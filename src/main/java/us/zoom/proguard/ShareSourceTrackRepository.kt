package us.zoom.proguard

/** The share source this device sends in each conference instance, from the moment its share starts. */
class ShareSourceTrackRepository {
    private val sendingSources = mutableMapOf<Int, Long>()

    fun onStartSendShare(confInstType: Int, shareSourceId: Long) {
        sendingSources[confInstType] = shareSourceId
    }
}
