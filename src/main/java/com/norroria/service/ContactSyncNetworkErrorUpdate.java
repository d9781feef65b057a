/*
 * A two-argument coroutine body that, when run, publishes a Result.Error to FlyCore's contact sync
 * state. The error wraps a FlyException with the message "Network Error" and code 805, so
 * observers of that state see the sync fail.
 */
package com.norroria.service;

import com.norroria.api.FlyCore;
import com.norroria.flycommons.Result;
import com.norroria.flycommons.exception.FlyException;

import kotlin.jvm.functions.Function2;

public final class ContactSyncNetworkErrorUpdate extends Ea.i implements Function2 {

   public ContactSyncNetworkErrorUpdate(Ca.f completion) {
      super(2, completion);
   }

   @Override
   public final Ca.f create(Object value, Ca.f completion) {
      return new ContactSyncNetworkErrorUpdate(completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope argument is ignored; each invoke builds a fresh instance around the given
      // continuation and runs its body once.
      return new ContactSyncNetworkErrorUpdate((Ca.f) continuation).invokeSuspend(ya.A_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Da.a suspended = Da.a.COROUTINE_SUSPENDED;
      com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
      Throwable errorMessage = new FlyException("Network Error", 805);
      FlyCore.getContactSyncState().setValue(new Result.Error(errorMessage));
      return ya.A_2.a;
   }
}
