/*
 * Forwards a group's participant list, a contact and a stanza response listener to
 * GroupOperations.handleGetGroupParticipantsResponse, as the body of a coroutine.
 */
package com.norroria.api;

import com.norroria.flycommons.models.Contact;
import com.norroria.service.GroupOperations;
import com.norroria.xmpp.StanzaResponseListener;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

public final class GroupParticipantsFetcher extends Ea.i implements Function2{
    /**
     * The blockedBy argument is kept in the field contact. None of the values are checked here, so
     * nulls reach GroupOperations unchanged.
     */
    public GroupParticipantsFetcher(String groupJid, List participants, Contact blockedBy, StanzaResponseListener listener, Ca.f completion) {
        super(2, completion);

        this.groupJid = groupJid;
        this.participants = participants;
        this.contact = blockedBy;
        this.listener = listener;
    }

    public final String groupJid;
    public final List participants;
    public final Contact contact;
    public final StanzaResponseListener listener;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new GroupParticipantsFetcher(groupJid, participants, contact, listener, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GroupParticipantsFetcher)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        // All handling of the participants happens in GroupOperations. This block only passes the
        // four captured values in this order and returns ya.A_2.a.
        GroupOperations.INSTANCE.handleGetGroupParticipantsResponse(groupJid, participants, contact, listener);
        return ya.A_2.a;
    }
}
