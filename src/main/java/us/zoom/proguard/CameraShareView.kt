/*
 * Shows a camera's live picture through a render view inflated into this share view. setCameraId
 * only remembers the id, and start() begins rendering it, so it must be called before start().
 * switchCamera remembers the new id and starts rendering it at once.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import com.belrozo.videobox.view.video.VideoRenderer
import us.zoom.videomeetings.databinding.CameraShareOutUiLayoutBinding

/** Shares the live camera, with zoom buttons. */
class CameraShareView(private val onLoading: () -> Unit, context: Context) : BaseShareOutView(context) {

    private val binding = CameraShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)

    private var cameraId: String? = null

    init {
        binding.cameraRenderView.init(context, VideoRenderer.Type.ShareCamera, false)
        binding.controlView.setTouchViewControl(binding.cameraRenderView)
        // onLoading is handed to the renderer and runs when the renderer calls back as it starts
        // running.
        binding.cameraRenderView.onRunningCallback = onLoading
    }

    fun setCameraId(cameraId: String) {
        this.cameraId = cameraId
    }

    fun switchCamera(cameraId: String) {
        this.cameraId = cameraId
        binding.cameraRenderView.startRunning(cameraId)
    }

    override fun start() {
        // With no id set yet, start() does nothing.
        cameraId?.let { binding.cameraRenderView.startRunning(it) }
    }

    override fun stop() {
        binding.cameraRenderView.stopRunning(false)
    }

    override fun onVideoRotationChanged() {
        binding.cameraRenderView.requestLayout()
    }
}
