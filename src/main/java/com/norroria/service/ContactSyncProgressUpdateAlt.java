package com.norroria.service;

import com.norroria.api.FlyCore;
import com.norroria.flycommons.Result;

import kotlin.jvm.functions.Function2;

/**
 * Same as ContactSyncProgressUpdate: sets the contact sync state to in progress when run, with the
 * scope argument unused.
 */
public final class ContactSyncProgressUpdateAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {

   public ContactSyncProgressUpdateAlt(kotlin.coroutines.Continuation completion) {
      super(2, completion);
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new ContactSyncProgressUpdateAlt(completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a fresh instance and runs it immediately, so no state carries over
      // between runs.
      return new ContactSyncProgressUpdateAlt((kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      FlyCore.getContactSyncState().setValue(Result.InProgress.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }
}
