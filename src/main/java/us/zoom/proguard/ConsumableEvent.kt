package us.zoom.proguard

/** A LiveData value that is handled once (a navigation, a toast), however often it is observed. */
open class ConsumableEvent<out T>(private val content: T) {

    /** True once the content was taken by getContentIfNotHandled or consume. */
    var hasBeenHandled = false
        private set

    /** The content the first time, null afterwards. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    fun consume(): T? = getContentIfNotHandled()

    fun isConsumed(): Boolean = hasBeenHandled

    /** The content, whether or not it was handled. */
    fun peekContent(): T = content

    fun getContent(): T = content
}
