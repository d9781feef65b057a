/*
 * Provides a zoom-only control panel. It inflates the camera layout, attaches itself as the click
 * listener of the zoom-in and zoom-out buttons, and routes clicks into the gated zoom calls of
 * BaseShareControlView.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import us.zoom.videomeetings.R

class CameraShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseShareControlView(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        private const val TAG = "CameraShareControlView"
    }

    /**
     * Called from the base constructor; requireViewById throws if either button id is absent from
     * the inflated layout.
     */
    override fun setupViews() {
        inflate(context, R.layout.camera_share_out_control_ui_layout, this)
        requireViewById<View>(R.id.zoomInButton).setOnClickListener(this)
        requireViewById<View>(R.id.zoomOutButton).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.zoomInButton -> {
                zoomIn()
            }

            R.id.zoomOutButton -> {
                zoomOut()
            }
        }
    }
}
