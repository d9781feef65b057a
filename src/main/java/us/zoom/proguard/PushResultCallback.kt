package us.zoom.proguard

/** The notice an AAN notice sheet shows: the user's app asks to start, or an app asks the host. */
sealed class PushResultCallback {
    class SendRequest(val info: RtmsConfirmInfo) : PushResultCallback()

    class ReceiveResp(val info: RtmsReqToastInfo) : PushResultCallback()
}
