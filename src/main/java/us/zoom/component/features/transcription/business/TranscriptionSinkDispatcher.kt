/*
 * Keeps a set of TranscriptionModel observers and runs a caller-supplied block on each one inside
 * a coroutine on the main dispatcher. Adding, removing and clearing change the set at once on the
 * calling thread. Dispatch is asynchronous and returns before any observer runs.
 */
package us.zoom.component.features.transcription.business

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger2
import us.zoom.proguard.TranscriptionModel

/**
 * 通知 Transcription Observer
 */
class TranscriptionSinkDispatcher(
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) {
    companion object {
        private const val TAG = "TranscriptionSinkDispatcher"
    }

    /**
     * A Kotlin mutable set ignores a duplicate add and iterates in insertion order, so observers
     * receive events in the order they were first added.
     */
    private val observers = mutableSetOf<TranscriptionModel>()

    fun addSink(observer: TranscriptionModel) {
        observers.add(observer)
    }

    fun removeSink(observer: TranscriptionModel) {
        observers.remove(observer)
    }

    fun clearObservers() {
        observers.clear()
    }

    fun getObserverCount(): Int = observers.size

    /**
     * 在主线程中分发观察者事件
     */
    fun dispatchToObservers(block: TranscriptionModel.() -> Unit) {
        // launch returns immediately, and if the scope is already cancelled the block never runs.
        scope.launch(mainDispatcher) {
            // 遍历快照，避免分发过程中集合被修改
            observers.toList().forEach { observer ->
                try {
                    observer.block()
                } catch (e: Exception) {
                    // A failing observer is only logged, and the loop goes on to the remaining
                    // observers.
                    Logger2.b(TAG, "Error dispatching to observer: ${observer::class.java.simpleName}", e)
                }
            }
        }
    }
}
