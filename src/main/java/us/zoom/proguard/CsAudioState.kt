package us.zoom.proguard

import us.zoom.zphone.zpbx.syscall.SysCallManager

/** Where the audio of a call on the device's own phone (the system call) goes, as the system reported it last. */
object CsAudioState {
    fun isSpeakerOn(): Boolean = SysCallManager.getCurrentAudioDevice() == 0

    fun isWiredHeadsetOn(): Boolean = SysCallManager.getCurrentAudioDevice() == 2

    fun isBluetoothOn(): Boolean = SysCallManager.getCurrentAudioDevice() == 3
}
