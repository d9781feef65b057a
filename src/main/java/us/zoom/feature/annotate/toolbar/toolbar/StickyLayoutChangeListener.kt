/*
 * One-shot layout listener: on the first layout of the view it is attached to, it removes itself
 * and has the container's sticky helper reposition flReallyBar.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import android.view.View

// 布局完成后将吸附位置应用到flReallyBar上
class StickyLayoutChangeListener(private val container: AnnoToolbarContainer) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this);//无需后续的「监听尺寸变化」需要了
        container.mStickyHelper.updateStickyPosition(container.mAdapter.flReallyBar)
    }
}
