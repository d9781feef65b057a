package us.zoom.proguard

/**
 * A data source's state: loading (with a progress value handed on once), success with its data
 * (null when the source has none), or failure.
 */
class DataSourceState<T>(
    private val status: Int,
    private val data: T? = null,
    private var progress: Any? = null
) {
    fun isLoading(): Boolean = status == LOADING

    fun isSuccess(): Boolean = status == SUCCESS

    fun isFailure(): Boolean = status == FAILURE

    fun getData(): T? = data

    /** Hands the progress to [block] once; later calls get nothing. */
    fun consumeProgress(block: (Any) -> Unit) {
        val value = progress ?: return
        progress = null
        block(value)
    }

    companion object {
        const val LOADING = 0
        const val SUCCESS = 1
        const val FAILURE = 2
    }
}
