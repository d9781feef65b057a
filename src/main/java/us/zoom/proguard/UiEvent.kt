package us.zoom.proguard

/** A one-shot event for a UI: its content is taken once. */
open class UiEvent<out T>(private val content: T) {
    var isHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? {
        if (isHandled) {
            return null
        }
        isHandled = true
        return content
    }

    fun peekContent(): T = content
}
