/*
 * Continuation bound to a coroutine context. Its suspend body passes the resumed value to t.i and
 * then returns that same value unchanged.
 */
package app.coroutines;

import app.coroutinecore.Continuation2;

import app.continuations.ContinuationBase;

import com.norroria.shadow.stetho.inspector.protocol.module.t;

import kotlin.coroutines.CoroutineContext;

public final class ContextualContinuation extends ContinuationBase {
  @Override
  public final Object invokeSuspend(Object obj) {
    t.i(obj);
    return obj;
  }

  public ContextualContinuation(CoroutineContext context, Continuation2 completion) {
    super(context, completion);
  }
}
