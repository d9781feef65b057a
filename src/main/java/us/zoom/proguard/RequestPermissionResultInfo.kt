package us.zoom.proguard

/** A permission request's answer as the share view hears it (ZmAnnotationLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT). */
data class RequestPermissionResultInfo(val requestCode: Int, val grantResult: Int)
