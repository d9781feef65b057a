package us.zoom.proguard

/** Which buttons the meeting's top bar shows. */
interface TopbarAPI {
    fun canShowMinimizeBtn(): Boolean
    fun canShowRoomOptionBtn(): Boolean
    fun canShowSoundOutputBtn(): Boolean
}
