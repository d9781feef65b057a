/*
 * Adapts each AvatarHolder call to one ZMPrismAvatarView: setters forward to the matching view
 * method, both image and group sizes come from the view's target size, and the view's attach and
 * detach events are passed on to the one listener last given.
 */
package us.zoom.zmsg.view

import android.graphics.drawable.Drawable
import android.view.View
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.proguard.AvatarHolder
import us.zoom.proguard.StatusInfo

/** An [AvatarHolder] over the prism avatar view that the chat lists and headers show. */
class PrismAvatarHolder(private val view: ZMPrismAvatarView) : AvatarHolder {

    private var attachListener: View.OnAttachStateChangeListener? = null

    /**
     * The wrapper added before is removed first, so at most one listener from this holder stays on
     * the view and a replaced listener gets no more events.
     */
    override fun setOnAttachStateChangeListener(listener: AvatarHolder.Listener) {
        attachListener?.let { view.removeOnAttachStateChangeListener(it) }
        val l = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = listener.onAttachedToWindow()

            override fun onViewDetachedFromWindow(v: View) = listener.onDetachedFromWindow()
        }
        attachListener = l
        view.addOnAttachStateChangeListener(l)
    }

    override fun isAttached(): Boolean = view.isAttachedToWindow

    override fun setAvatarDrawable(drawable: Drawable?) = view.setProfilePicture(drawable)

    override fun setName(name: String?, colorSeed: String?) = view.setNameAndColor(name, colorSeed)

    override fun setStatusInfo(statusInfo: StatusInfo) = view.setPresenceStatus(statusInfo.toUserStatus())

    override fun setDeactivated(deactivated: Boolean) = view.setInactive(deactivated)

    override fun getImageSize(): Int = view.getTargetSize()

    override fun getGroupAvatarSize(): Int = view.getTargetSize()

    /**
     * Asks the view's current drawable, when there is one, and then the view itself to redraw.
     */
    override fun invalidate() {
        view.drawable?.invalidateSelf()
        view.invalidate()
    }
}
