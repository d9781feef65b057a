/*
 * Forwards each UploadResult to a delegate collector; emit only casts the value and calls
 * forwardResult, which can also be called directly with a typed result.
 */
package com.norroria.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadResultForwarder implements FlowCollector {

  public final FlowCollector delegate;

  public UploadResultForwarder(FlowCollector delegate) {
    this.delegate = delegate;
  }

  public final Object forwardResult(UploadResult uploadResult, Continuation continuation) {
    Object result = delegate.emit(uploadResult, continuation);
    // COROUTINE_SUSPENDED must be returned untouched so the coroutine suspends; every other result
    // is normalized to Unit.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    return forwardResult((UploadResult) value, continuation);
  }
}
