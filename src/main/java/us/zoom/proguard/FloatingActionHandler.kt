package us.zoom.proguard

import android.graphics.drawable.Drawable

/** A page's floating action button: shown or not, its icon and label from the page, its click to the page. */
interface FloatingActionHandler {
    fun setShowFAB(show: Boolean)

    fun setFabAxLabel(axLabel: String)

    fun setFabIcon(icon: Drawable)

    fun onFloatingActionClicked()
}
