/*
 * Logs at error level how many String elements a given object holds when it is a List, under the
 * coroutine scope's tag. create stores the scope in a field, and invokeSuspend reads it back for
 * the tag. When the object is not a List, the count comes from app.util2.A_2.p_2 instead.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.LogMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ArchivedChatsCountCoroutine extends Ea.i implements Function2 {
    /**
     * Set only by create to the scope argument; invokeSuspend casts it to CoroutineScope to get
     * the log tag.
     */
    public Object scope;
    public final Object $chatList;

    public ArchivedChatsCountCoroutine(Object obj, Ca.f continuation) {
        super(2, continuation);
        this.$chatList = obj;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        ArchivedChatsCountCoroutine coroutine = new ArchivedChatsCountCoroutine(this.$chatList, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ArchivedChatsCountCoroutine) create((CoroutineScope) obj, (Ca.f) obj2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            // Non-List values, including null, become null here; a List is copied keeping only its
            // String elements, so ["a", 3, "b"] yields a count of 2.
            List list = (List) (!(this.$chatList instanceof List) ? null : this.$chatList);
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                for (Object next : list) {
                    if (next instanceof String) {
                        arrayList.add(next);
                    }
                }
                list = arrayList;
            }
            // Fallback used only when chatList was not a List.
            if (list == null) {
                list = app.util2.A_2.p_2;
            }
            LogMessage.e(FlyExtensions.getTAG(coroutineScope), "Archived Chats List : " + list.size());
        } catch (Exception e) {
            LogMessage.e(FlyExtensions.getTAG(coroutineScope), "Archived Chats List Exception: " + e.getMessage());
        }
        return ya.A_2.a;
    }
}
