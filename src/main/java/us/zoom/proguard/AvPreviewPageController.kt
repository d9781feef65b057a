package us.zoom.proguard

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler

/**
 * A join-flow page's controller with the audio and video preview (video preview, waiting room): the
 * [ZmAVPreviewBizHandler] over the page API's data source, the preview's requests the page hands on, and the result
 * of the camera permission the preview asked for.
 */
abstract class AvPreviewPageController(
    private val appCtx: Context,
    tag: String,
    avPreviewApi: ZmAVPreviewApi?,
    dataSource: AvPreviewDataSource,
) : ZmAbsComposePageController() {

    protected val audioHelper = ZmAVPreviewBizHandler(tag, avPreviewApi, dataSource, appCtx, clearScope)

    /** The request code of the camera permission the preview asked for; 0 while it asked for none. */
    private var cameraRequestCode = 0

    override fun getContext(): Context = appCtx

    fun audioHelper(): ZmAVPreviewBizHandler = audioHelper

    fun handleEvent(activity: FragmentActivity, event: PreviewEvent) {
        if (event is PreviewEvent.CameraPermission) {
            cameraRequestCode = event.requestCode
        }
        audioHelper.handleRequest(activity, event)
    }

    /** The camera permission the preview asked for: the preview shows the camera once it is granted. */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ): Boolean {
        if (cameraRequestCode == 0 || requestCode != cameraRequestCode) {
            return false
        }
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            audioHelper.onCamPermGranted(requestCode)
        }
        return true
    }
}
