package us.zoom.proguard

import android.content.Context

/** What a checkable prism view tells accessibility services for its checked state. */
fun interface StateDescriptionStrategy {
    fun getStateDescription(context: Context, checked: Boolean): CharSequence?
}
