package us.zoom.captions.ui

import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * The prompt about a request for captions; only its tag is read here (the approved-translation prompt is not
 * shown while a dialog under it is up).
 */
class ZmOnRequestCaptionsDialog : ZMDialogFragment() {
    companion object {
        private const val TAG = "ZmOnRequestCaptionsDialog"

        @JvmStatic
        fun getDialogTag(): String = TAG
    }
}
