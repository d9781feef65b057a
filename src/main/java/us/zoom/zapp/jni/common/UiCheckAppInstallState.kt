package us.zoom.zapp.jni.common

/** Receives whether an app is installed for the user (the apps core's answer to checkAppInstallState). */
interface UiCheckAppInstallState {
    fun _OnCheckAppInstallState(appId: String, state: Int)
}
