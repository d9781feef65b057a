package us.zoom.proguard

/** A message page's action helper, one of the page's extensions; [release] drops what it holds when the page's view goes. */
class ActionHelper {
    fun release() {}
}
