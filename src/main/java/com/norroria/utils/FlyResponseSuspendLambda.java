/*
 * A Kotlin suspend lambda written in Java that reports success to a FlyCallback when run as a
 * coroutine. create and invoke each build a fresh instance bound to the given continuation.
 * invokeSuspend then calls flyResponse(true, null, params) and returns Unit without ever
 * suspending.
 */
package com.norroria.utils;

import com.norroria.flycommons.FlyCallback;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlyResponseSuspendLambda extends SuspendLambda implements Function2 {
    public final FlyCallback callback;
    public final HashMap params;


    public FlyResponseSuspendLambda(FlyCallback callback, HashMap params, Continuation completion) {
      super(2, completion);
      this.callback = callback;
      this.params = params;
   }

   @Override
   public final Continuation create(Object value,  Continuation completion) {

      return new FlyResponseSuspendLambda(callback, params, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return new FlyResponseSuspendLambda(callback, params, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend( Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
       // throwOnFailure rethrows the exception carried by a failed resume value, so the callback
       // is skipped in that case.
       ResultKt.throwOnFailure(value);
       callback.flyResponse(true, null, params);
      return Unit.INSTANCE;
   }
}
