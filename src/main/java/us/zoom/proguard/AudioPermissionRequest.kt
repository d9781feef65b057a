package us.zoom.proguard

/** The request code of the in-person meeting's microphone permission request. */
object AudioPermissionRequest {
    private const val REQUEST_CODE = 1001

    fun getRequestCode(): Int = REQUEST_CODE
}
