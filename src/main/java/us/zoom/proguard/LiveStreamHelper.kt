package us.zoom.proguard

/**
 * The meeting's live-stream switch and the whiteboard settings the host sets in the meeting's security settings:
 * whether whiteboards may be used, who may take over a shared whiteboard (0 host only, 1 everyone) and who may start
 * one (0 host, 1 internal users, 2 everyone). The core keeps them; until it is loaded they read as off / host.
 */
object LiveStreamHelper {

    @JvmStatic
    fun isLiveStreamEnabled(): Boolean = MainboardGate.isLoaded() && isLiveStreamEnabledImpl()

    /** The account locks the whiteboard setting: the host cannot change it. */
    @JvmStatic
    fun isWhiteboardSettingLocked(): Boolean = MainboardGate.isLoaded() && isWhiteboardSettingLockedImpl()

    @JvmStatic
    fun isWhiteboardEnabled(): Boolean = MainboardGate.isLoaded() && isWhiteboardEnabledImpl()

    @JvmStatic
    fun setWhiteboardEnabled(enabled: Boolean) {
        if (MainboardGate.isLoaded()) {
            setWhiteboardEnabledImpl(enabled)
        }
    }

    /** Everyone may take over a shared whiteboard (who-can-grab role 1). */
    @JvmStatic
    fun isAllCanGrab(): Boolean = MainboardGate.isLoaded() && getWhoCanGrabImpl() == 1

    @JvmStatic
    fun setWhoCanGrab(role: Int) {
        if (MainboardGate.isLoaded()) {
            setWhoCanGrabImpl(role)
        }
    }

    @JvmStatic
    fun getWhoCanStart(): Int = if (MainboardGate.isLoaded()) getWhoCanStartImpl() else 0

    @JvmStatic
    fun setWhoCanStart(role: Int) {
        if (MainboardGate.isLoaded()) {
            setWhoCanStartImpl(role)
        }
    }

    private external fun isLiveStreamEnabledImpl(): Boolean
    private external fun isWhiteboardSettingLockedImpl(): Boolean
    private external fun isWhiteboardEnabledImpl(): Boolean
    private external fun setWhiteboardEnabledImpl(enabled: Boolean)
    private external fun getWhoCanGrabImpl(): Int
    private external fun setWhoCanGrabImpl(role: Int)
    private external fun getWhoCanStartImpl(): Int
    private external fun setWhoCanStartImpl(role: Int)
}
