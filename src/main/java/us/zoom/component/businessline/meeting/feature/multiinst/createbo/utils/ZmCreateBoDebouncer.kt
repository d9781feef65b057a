/*
 * Runs an action after a delay, so that only the last call in a quick burst takes effect.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 防抖工具类
 * @param delayMillis 延迟时间（毫秒）
 */
class ZmCreateBoDebouncer(private val delayMillis: Long = 500L) {
    private var debounceJob: Job? = null

    fun debounce(scope: CoroutineScope, action: () -> Unit) {
        // A new call cancels the pending one, so each call restarts the wait.
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(delayMillis)
            if (isActive) action()
        }
    }
}
