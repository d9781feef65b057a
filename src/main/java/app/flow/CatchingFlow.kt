/*
 * Wraps an upstream flow so that a handler runs once after it ends. On failure the handler gets
 * the thrown error before that error is rethrown. On normal completion it gets null, run through a
 * SafeCollector.
 */
package app.flow

import app.flow.internal.SafeCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow<T>(
	private val upstream: Flow<T>,
	private val handler: suspend FlowCollector<T>.(Throwable?) -> Unit,
): Flow<T> {
	
	override suspend fun collect(collector: FlowCollector<T>) {
		try {
			upstream.collect(collector)
		} catch (e: Throwable) {
			ThrowingEmitter<T>(e).invokeSafely(handler, e)
			throw e
		}
		
		// Normal completion: run the handler through a safe collector
		val safeCollector = SafeCollector(collector, currentCoroutineContext())
		try {
			safeCollector.handler(null)
		} finally {
			// The SafeCollector is released even if the handler throws.
			safeCollector.releaseIntercepted()
		}
	}
}
