package com.norroria.service;

import com.norroria.api.FlyCore;
import com.norroria.flycommons.Result;
import com.norroria.flycommons.exception.FlyException;

import kotlin.jvm.functions.Function2;

/**
 * Publishes a failed contact sync state when run. Each call builds a fresh instance and runs it
 * immediately.
 */
public final class ContactSyncNetworkErrorUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

   public ContactSyncNetworkErrorUpdate(kotlin.coroutines.Continuation completion) {
      super(2, completion);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ContactSyncNetworkErrorUpdate(completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return new ContactSyncNetworkErrorUpdate((kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // A new FlyException with message "Network Error" and code 805 is built on every run.
      Throwable errorMessage = new FlyException("Network Error", 805);
      FlyCore.getContactSyncState().setValue(new Result.Error(errorMessage));
      return kotlin.Unit.INSTANCE;
   }
}
