/*
 * Keeps the resume state for ChatConnectionManager.prepareXMPPConnection2. On resume it stores the
 * incoming result, sets the top bit of label and calls that method again with itself as the
 * argument, returning whatever the method returns.
 */
package com.norroria.api;

public final class ChatConnectionContinuation extends Ea.c_2 {
    public Object result;
    public int label;
    public final ChatConnectionManager chatConnectionManager;

    public ChatConnectionContinuation(ChatConnectionManager chatConnectionManager, Ca.f continuation) {
        super(continuation);
        this.chatConnectionManager = chatConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.chatConnectionManager.prepareXMPPConnection2(this);
    }
}
