/*
 * Holds the suspended state of a ContactSyncService.prepareContactSyncData(false, …) call. When
 * resumed, invokeSuspend stores the incoming result, sets the sign bit of label, and calls
 * prepareContactSyncData again with this same object.
 */
package com.norroria.service;

public final class ContactSyncDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public boolean savedFlag;
   public ContactSyncService savedService;
   public Object result;
   public int label;
   public final ContactSyncService service;

   public ContactSyncDataContinuation(ContactSyncService service, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.service.prepareContactSyncData(false, this);
   }
}
