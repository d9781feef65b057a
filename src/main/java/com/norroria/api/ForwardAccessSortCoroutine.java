/*
 * Coroutine body that passes the captured list and a ChatManager requestForwardAccess sortedBy
 * comparator to za.t.P0. It hands whatever that call returns to the OnAccessGranted listener, with
 * false as the second argument. invoke runs a fresh instance that create builds with the same
 * listener and list.
 */
package com.norroria.api;

import com.norroria.utils.ForwardApiUtils;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ForwardAccessSortCoroutine extends Ea.i implements Function2 {

    public final ForwardApiUtils.OnAccessGranted granted;

    public final ArrayList list;

    public ForwardAccessSortCoroutine(ForwardApiUtils.OnAccessGranted granted, ArrayList list, Ca.f continuation) {
        super(2, continuation);
        this.granted = granted;
        this.list = list;
    }

    public final Ca.f create(Object obj, Ca.f continuation) {
        return new ForwardAccessSortCoroutine(this.granted, this.list, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ForwardAccessSortCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The comparator here is the $2$1 variant. SortedForwardAccessCoroutine uses the $1$1
        // variant, and apart from that the two classes are the same.
        this.granted.onAccessGranted(za.t.P0(new ChatManager$requestForwardAccess$2$1$invokeSuspend$$inlined$sortedBy$1<>(), this.list), false);
        return ya.A_2.a;
    }
}
