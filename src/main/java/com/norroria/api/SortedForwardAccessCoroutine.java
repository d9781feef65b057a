/*
 * Coroutine body that passes the captured list and the $1$1 ChatManager requestForwardAccess
 * sortedBy comparator to za.t.P0. It gives whatever that call returns to the OnAccessGranted
 * listener, with false as the second argument. A fresh instance from create carries the same
 * listener and list.
 */
package com.norroria.api;

import com.norroria.utils.ForwardApiUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SortedForwardAccessCoroutine extends Ea.i implements Function2 {

    public final ForwardApiUtils.OnAccessGranted granted;

    public final ArrayList list;

    public SortedForwardAccessCoroutine(ForwardApiUtils.OnAccessGranted granted, ArrayList list, Ca.f continuation) {
        super(2, continuation);
        this.granted = granted;
        this.list = list;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new SortedForwardAccessCoroutine(this.granted, this.list, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SortedForwardAccessCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // This differs from ForwardAccessSortCoroutine only in the comparator class, the $1$1
        // variant here instead of $2$1.
        this.granted.onAccessGranted(za.t.P0(new ChatManager$requestForwardAccess$1$1$invokeSuspend$$inlined$sortedBy$1<>(), this.list), false);
        return ya.A_2.a;
    }
}
