/*
 * For each UploadResult emitted, hands the result to the H member of the held stateFlow and then
 * calls m with null on it.
 */
package com.norroria.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadStateClearer implements FlowCollector {

  public final gc.v stateFlow;

  public UploadStateClearer(gc.v stateFlow) {
    this.stateFlow = stateFlow;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // Only UploadResult elements are accepted; others fail this cast.
    UploadResult result = (UploadResult) value;
    boolean isSuccess = ((gc.u) stateFlow).H.i(result) instanceof gc.p;
    ((gc.u) stateFlow).m(null);
    return Unit.INSTANCE;
  }
}
