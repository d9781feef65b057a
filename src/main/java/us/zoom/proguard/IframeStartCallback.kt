package us.zoom.proguard

/** Page side (JavaScript interface "android_iframe_check"): asks whether an iframe may start loading. */
interface IframeStartCallback {
    fun onIframeStart(iframeSrc: String): Boolean
}
