package us.zoom.proguard

/**
 * Counts the outcomes of one kind of request ([D] the request, [R] the success flag, [C] the
 * result code) and logs each one; the counts show in the queue's diagnostics.
 */
abstract class TelemetryBase<D, R, C>(private val name: String) {
    @Volatile
    var successCount: Long = 0
        private set

    @Volatile
    var failureCount: Long = 0
        private set

    protected fun record(data: D, success: R, code: C, reason: String) {
        if (success == true) successCount++ else failureCount++
        Logger2.info(TAG, "[$name] ${describe(data)} success=$success code=$code reason=$reason")
    }

    protected abstract fun describe(data: D): String

    companion object {
        private const val TAG = "Telemetry"
    }
}
