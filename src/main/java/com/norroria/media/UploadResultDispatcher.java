/*
 * Passes each UploadResult from a flow unchanged to a delegate collector.
 */
package com.norroria.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadResultDispatcher implements FlowCollector {

  public final FlowCollector delegate;

  public UploadResultDispatcher(FlowCollector delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    UploadResult uploadResult = (UploadResult) value;
    Object result = delegate.emit(uploadResult, continuation);
    // The suspension marker is returned as it is so the calling coroutine suspends; any other
    // delegate result is replaced by Unit to signal completion.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
