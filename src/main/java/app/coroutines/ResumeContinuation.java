/*
 * Restricted continuation that takes only a completion and no context. Its suspend body hands the
 * resumed value to t.i and returns it as is.
 */
package app.coroutines;

import app.coroutinecore.Continuation2;

import app.continuations.RestrictedContinuationBase;

import com.norroria.shadow.stetho.inspector.protocol.module.t;

public final class ResumeContinuation extends RestrictedContinuationBase {
  @Override
  public final Object invokeSuspend(Object obj) {
    t.i(obj);
    return obj;
  }

  public ResumeContinuation(Continuation2 completion) {
    super(completion);
  }
}
