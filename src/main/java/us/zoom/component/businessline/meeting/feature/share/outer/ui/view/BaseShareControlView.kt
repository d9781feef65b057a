/*
 * Forwards zoom and pan requests from a LinearLayout control panel to a ShareControl target
 * supplied later through setTouchViewControl. Each can* query asks the target and reads false
 * while no target is set. Each action reaches the target only when its matching can* query is
 * true. Subclasses inflate their own layout and wire their buttons in setupViews, which the
 * constructor calls.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import us.zoom.proguard.ShareControl

abstract class BaseShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ShareControl {

    /**
     * Null until setTouchViewControl is called; while null, every can* query is false and every
     * action does nothing.
     */
    private var control: ShareControl? = null

    abstract fun setupViews()

    /**
     * Runs during construction, before subclass property initializers, so a setupViews
     * implementation must not rely on them.
     */
    init {
        setupViews()
    }

    fun setTouchViewControl(control: ShareControl) {
        this.control = control
    }

    override fun canZoomIn() = control?.canZoomIn() == true

    override fun canZoomOut() = control?.canZoomOut() == true

    override fun canMoveUp() = control?.canMoveUp() == true

    override fun canMoveDown() = control?.canMoveDown() == true

    override fun canMoveLeft() = control?.canMoveLeft() == true

    override fun canMoveRight() = control?.canMoveRight() == true

    override fun zoomIn() {
        if (canZoomIn()) {
            control?.zoomIn()
        }
    }

    override fun zoomOut() {
        if (canZoomOut()) {
            control?.zoomOut()
        }
    }

    override fun up() {
        if (canMoveUp()) {
            control?.up()
        }
    }

    override fun moveDown() {
        if (canMoveDown()) {
            control?.moveDown()
        }
    }

    override fun moveLeft() {
        if (canMoveLeft()) {
            control?.moveLeft()
        }
    }

    override fun moveRight() {
        if (canMoveRight()) {
            control?.moveRight()
        }
    }
}
