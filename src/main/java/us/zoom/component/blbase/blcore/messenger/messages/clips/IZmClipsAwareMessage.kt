package us.zoom.component.blbase.blcore.messenger.messages.clips

enum class IZmClipsAwareMessage {

    // get zClips's awareness info
    QUERY_IS_IN_FRONT,

    // notify zClips to stop and clean up
    ACTION_STOP_ZCLIPS_WITH_CLEAN_UP;


    companion object {
        /**
         * Out-of-range ordinals, including negatives, return an error string instead of throwing.
         */
        fun nameOf(ordinal: Int): String {
            if (ordinal < 0 || ordinal >= entries.size) {
                return "Error! Invalid Ordinal"
            }
            return IZmClipsAwareMessage.entries[ordinal].name
        }
    }
}
