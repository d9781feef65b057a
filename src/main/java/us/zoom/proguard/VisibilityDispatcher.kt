package us.zoom.proguard

/**
 * Takes a status view's visibility requests (its setVisibility) and applies them to the view
 * through [ViewStatusHost.reallyVisibility]; the view then tells [listener].
 */
class VisibilityDispatcher(private val host: ViewStatusHost) {

    fun interface Listener {
        fun onVisibilityChanged()
    }

    /** Told after each visibility the view applied. */
    var listener: Listener? = null

    fun dispatchVisibility(visibility: Int) {
        host.reallyVisibility = visibility
    }
}
