/*
 * Hosts floating reaction items and ties a ZmFloatingReactionDirector to window attachment. The
 * director is created, with the subclass-supplied callback, on attach, and it is stopped and
 * dropped on detach. startRunning and stopRunning forward to the director, so startRunning before
 * attachment only logs an error. Items come from the overridable createItemView and are added or
 * removed through the helpers below.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import us.zoom.component.businessline.meeting.feature.reaction.floating.director.ZmFloatingReactionDirector
import us.zoom.proguard.Logger2

open class ZmFloatingReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmFloatingReactionView"
    }

    private var director: ZmFloatingReactionDirector? = null

    open fun createCustomReactionHandler(): ZmFloatingReactionDirector.EmojiCallback? {
        return null
    }

    open fun createItemView(): ZmFloatingReactionItemView {
        return ZmFloatingReactionItemView(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new director is built on every attach, so after a detach and reattach the caller must
        // call startRunning again.
        director = ZmFloatingReactionDirector(this).apply {
            callback = createCustomReactionHandler()
        }
    }

    override fun onDetachedFromWindow() {
        director?.stopRunning()
        director = null
        super.onDetachedFromWindow()
    }

    fun startRunning() {
        Logger2.info(TAG, "startRunning called")
        director?.startRunning()
        if (director == null) {
            Logger2.error(TAG, "startRunning failed, called too early")
        }
    }

    fun stopRunning() {
        Logger2.info(TAG, "stopRunning called")
        director?.stopRunning()
    }

    fun createAndAddItemView(): ZmFloatingReactionItemView {
        val itemView = createItemView()
        // FrameLayout draws later children on top, so the newest item appears above earlier ones.
        addView(itemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return itemView
    }

    fun removeItemView(itemView: ZmFloatingReactionItemView) {
        removeView(itemView)
    }
}
