package us.zoom.component.blbase.blcore.utils

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.proguard.Logger2

/**
 * Executes [block] in a specified thread mode and waits for its completion within a given timeout.
 *
 * @param threadMode The thread mode in which to run the block (Unspecified, Main or Worker).
 * @param block The function to execute.
 * @return The result of the block or null if the execution timed out.
 */
fun <T> runInThreadModeBlocked(
    threadMode: Int,
    block: () -> T,
): T? {
    // Direct execution if thread mode is not specified, or if Main mode is requested from the main thread.
    return if (threadMode == IZmBusinessLineThreadMode.Unspecified.ordinal ||
        (threadMode == IZmBusinessLineThreadMode.Main.ordinal && Looper.myLooper() == Looper.getMainLooper())
    ) {
        // Runs on the caller's thread with no 300 ms limit.
        block()
    } else {
        // Determine the coroutine dispatcher based on the thread mode.
        val dispatcher = when (threadMode) {
            IZmBusinessLineThreadMode.Main.ordinal -> Dispatchers.Main
            // Any other mode value also runs on Dispatchers.Default.
            IZmBusinessLineThreadMode.Worker.ordinal -> Dispatchers.Default
            else -> Dispatchers.Default
        }
        // Launch the block asynchronously in the specified thread context.
        val deffered = CoroutineScope(dispatcher).async {
            block()
        }
        // Wait for the block to complete, handling timeout if necessary.
        runBlocking {
            try {
                // Waits at most 300 ms. A null result means either a timeout or a block that
                // returned null.
                withTimeout(300) {
                    deffered.await()
                }
            } catch (e: TimeoutCancellationException) {
                Logger2.w("runInThreadModeBlocked", "Waiting timeout, maxExecTime=300ms")
                // The block is not a suspend function, so cancel only stops it if it has not
                // started. A running block runs to completion.
                deffered.cancel()
                null
            }
        }
    }
}

/**
 * Executes [block] in a specified thread mode without waiting for it.
 *
 * @param threadMode The thread mode in which to run the block (Unspecified, Main or Worker).
 * @param block The function to execute.
 */
fun <T> runInThreadModeNonBlocked(
    threadMode: Int,
    block: () -> T,
) {
    // Execute directly if thread mode is not specified.
    if (threadMode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        block()
        return
    }

    // Determine the coroutine dispatcher based on the thread mode.
    val dispatcher = when (threadMode) {
        IZmBusinessLineThreadMode.Main.ordinal -> Dispatchers.Main
        IZmBusinessLineThreadMode.Worker.ordinal -> Dispatchers.Default
        else -> Dispatchers.Default
    }
    // Launch the block asynchronously in the specified thread context without blocking.
    CoroutineScope(dispatcher).launch {
        block()
    }
}
