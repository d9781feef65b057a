package us.zoom.proguard

/**
 * The instance the native bridge answers with while the meeting SDK is not initialized or could not
 * decode the native reply: the main conference, no room.
 */
class DefaultConfInstInfo : ConfInstInfo(CONF_INST_TYPE_DEFAULT, NO_ROOM) {
    companion object {
        const val CONF_INST_TYPE_DEFAULT = 1
    }
}
