package us.zoom.proguard

/** The phone tab's call bar: told when the call permissions it asked for were granted, and released with the tab's view. */
interface PbxCallHandler {
    fun onPermissionsGranted(requestCode: Int)

    fun release()
}
