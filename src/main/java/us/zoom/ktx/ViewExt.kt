package us.zoom.ktx

import android.graphics.Rect
import android.view.View

/** Whether the view is shown (VISIBLE, not INVISIBLE or GONE). */
fun View.isViewVisible(): Boolean = visibility == View.VISIBLE

/** Whether view is there and shown (VISIBLE). */
@JvmName("isViewShown")
fun isViewVisible(view: View?): Boolean = view?.isViewVisible() == true

/** Whether some part of the view is on the screen now: it and its ancestors are shown and it is not clipped away. */
fun View.isVisibleOnScreen(): Boolean = isShown && getGlobalVisibleRect(Rect())
