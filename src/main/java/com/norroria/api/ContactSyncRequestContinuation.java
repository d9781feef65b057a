/*
 * Extends Kotlin's ContinuationImpl to keep resume state for
 * FlyComposer.buildMobileContactSyncRequestData. On resume it stores the result, sets label's top
 * bit and calls that method again with false and itself. It then returns that method's value.
 * Nothing shown here reads or writes flag.
 */
package com.norroria.api;

public final class ContactSyncRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean flag;
    public int label;
    public final FlyComposer flyComposer;
    public Object result;

    public ContactSyncRequestContinuation(FlyComposer flyComposer, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.flyComposer = flyComposer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.flyComposer.buildMobileContactSyncRequestData(false, this);
    }
}
