/*
 * A coroutine body that sets FlyCore's contact sync state to Result.InProgress when run, so
 * observers see a sync under way. Both invoke and create build a new instance around the given
 * continuation and ignore the other argument.
 */
package com.norroria.service;

import com.norroria.api.FlyCore;
import com.norroria.flycommons.Result;

import kotlin.jvm.functions.Function2;

public final class ContactSyncProgressUpdate extends Ea.i implements Function2 {

   public ContactSyncProgressUpdate(Ca.f completion) {
      super(2, completion);
   }

   @Override
   public final Ca.f create(Object value, Ca.f completion) {
      return new ContactSyncProgressUpdate(completion);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return new ContactSyncProgressUpdate((Ca.f) continuation).invokeSuspend(ya.A_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Da.a suspended = Da.a.COROUTINE_SUSPENDED;
      com.norroria.shadow.stetho.inspector.protocol.module.t.i(result);
      FlyCore.getContactSyncState().setValue(Result.InProgress.INSTANCE);
      return ya.A_2.a;
   }
}
