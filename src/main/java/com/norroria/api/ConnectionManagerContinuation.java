/*
 * Continuation object that lets ChatConnectionManager.handleXmppRetryDuringFailure be suspended
 * and resumed. It keeps the step counter and the last result, and on each resume it stores the new
 * result and calls that method again, passing itself.
 */
package com.norroria.api;

public final class ConnectionManagerContinuation extends Ea.c_2 {

    public int label;

    public Object result;

    public final ChatConnectionManager connectionManager;

    public ConnectionManagerContinuation(ChatConnectionManager chatConnectionManager, Ca.f continuation) {
        super(continuation);
        this.connectionManager = chatConnectionManager;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the state machine as resumed
        label |= 0x80000000;
        return this.connectionManager.handleXmppRetryDuringFailure(this);
    }
}
