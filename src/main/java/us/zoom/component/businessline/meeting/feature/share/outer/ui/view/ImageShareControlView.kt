/*
 * Provides a six-button panel for zooming and panning a shared image. Each button maps to the
 * matching ShareControl action of BaseShareControlView, which forwards it only when the target
 * allows that action.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import us.zoom.videomeetings.R

class ImageShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseShareControlView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Runs from the base constructor; each requireViewById throws if its id is missing from the
     * inflated layout.
     */
    override fun setupViews() {
        inflate(context, R.layout.image_share_out_control_ui_layout, this)
        requireViewById<View>(R.id.btnZoomIn).setOnClickListener(this)
        requireViewById<View>(R.id.btnZoomOut).setOnClickListener(this)
        requireViewById<View>(R.id.btnUp).setOnClickListener(this)
        requireViewById<View>(R.id.btnDown).setOnClickListener(this)
        requireViewById<View>(R.id.btnLeft).setOnClickListener(this)
        requireViewById<View>(R.id.btnRight).setOnClickListener(this)
    }

    /**
     * Clicks from any other view, or a null view, match no branch and do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnZoomIn -> zoomIn()
            R.id.btnZoomOut -> zoomOut()
            R.id.btnUp -> up()
            R.id.btnDown -> moveDown()
            R.id.btnLeft -> moveLeft()
            R.id.btnRight -> moveRight()
        }
    }
}
