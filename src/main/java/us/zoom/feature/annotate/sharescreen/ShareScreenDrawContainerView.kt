/*
 * Hosts an AnnoRenderViewContainer in a full-screen overlay window so annotations can be drawn on
 * top of other apps. The container is created in init, bound to a lifecycle through bindLifecycle,
 * and the whole view is added to and removed from a WindowManager by attachToWindow and
 * detachFromWindow.
 */
package us.zoom.feature.annotate.sharescreen

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import us.zoom.feature.annotate.core.view.AnnoRenderViewContainer

class ShareScreenDrawContainerView @JvmOverloads constructor(
  val ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(ctx, attrs, defStyleAttr) {

  private var renderContainer: AnnoRenderViewContainer? = null


  /**
   * Built lazily and reused, so each attach gets the same top-left anchored, screen-filling
   * overlay parameters.
   */
  private val annoViewWindowParams by lazy {
    val lp = WindowManager.LayoutParams()
    lp.gravity = Gravity.TOP or Gravity.START
    lp.format = PixelFormat.RGBA_8888
    lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
    lp.width = WindowManager.LayoutParams.MATCH_PARENT
    lp.height = WindowManager.LayoutParams.MATCH_PARENT
    lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY

    lp
  }


  init {
    // Clears any children first so the render container is the only child of this layout.
    removeAllViews()
    renderContainer = AnnoRenderViewContainer(ctx)
    addView(renderContainer)
  }


  fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
    renderContainer?.observeAnnoState(lifecycleOwner)
  }

  fun attachToWindow(context: Context, windowManager: WindowManager) {
    windowManager.addView(this, this.annoViewWindowParams)
  }

  fun detachFromWindow(windowManager: WindowManager) {
    windowManager.removeView(this)
  }

  companion object {
    private const val TAG = "ShareScreenDrawContainer"
  }
}
