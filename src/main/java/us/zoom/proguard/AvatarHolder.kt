package us.zoom.proguard

import android.graphics.drawable.Drawable

/**
 * The view an [us.zoom.zmsg.view.AvatarController] draws into: it takes the picture (or the name to draw
 * initials from), the presence badge and the deactivated look, and tells when it comes on or off screen.
 */
interface AvatarHolder {

    interface Listener {
        fun onAttachedToWindow()

        fun onDetachedFromWindow()
    }

    fun setOnAttachStateChangeListener(listener: Listener)

    fun isAttached(): Boolean

    /** The picture; null shows the initials of the name (or the default avatar). */
    fun setAvatarDrawable(drawable: Drawable?)

    fun setName(name: String?, colorSeed: String?)

    fun setStatusInfo(statusInfo: StatusInfo)

    fun setDeactivated(deactivated: Boolean)

    /** Size in pixels a picture is loaded at. */
    fun getImageSize(): Int

    /** Size in pixels of a group picture (several avatars in one). */
    fun getGroupAvatarSize(): Int

    fun invalidate()
}
