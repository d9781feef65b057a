package us.zoom.proguard

/**
 * A data source's state: loading (with a progress value handed on once), success with its data
 * (null when the source has none) and what asked for it ([getTriggerBy], the source's own codes),
 * failure (with its cause when the source knows it), or a load given up before it ended (cancelled).
 */
class DataSourceState<T>(
    private val status: Int,
    private val data: T? = null,
    private var progress: Any? = null,
    private val triggerBy: Int = 0,
    private val error: Throwable? = null
) {
    fun isLoading(): Boolean = status == LOADING

    fun isSuccess(): Boolean = status == SUCCESS

    fun isFailure(): Boolean = status == FAILURE

    fun isCancelled(): Boolean = status == CANCELLED

    fun getTriggerBy(): Int = triggerBy

    fun getError(): Throwable? = error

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
        const val CANCELLED = 3
    }
}
