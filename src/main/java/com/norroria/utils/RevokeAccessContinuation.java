/*
 * A continuation frame for DeleteApiUtils.revokeAccess: on resume it stores the result, sets the
 * sign bit of label and calls revokeAccess again with itself as the continuation.
 */
package com.norroria.utils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevokeAccessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeleteApiUtils utils;

    public RevokeAccessContinuation(DeleteApiUtils utils, Continuation completion) {
        super(completion);
        this.utils = utils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.utils.revokeAccess(null, this);
    }
}
