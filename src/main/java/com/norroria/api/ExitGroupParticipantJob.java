/*
 * Hands a group-exit request to the XMPP controller from inside a job object. invoke creates a
 * copy that carries the same three JIDs, the extra data and the callback, then runs invokeSuspend,
 * which issues the request and returns at once.
 */
package com.norroria.api;

import com.norroria.flycommons.FlyCallback;
import com.norroria.xmpp.FlyXMPP;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Exits a participant from a group through the XMPP controller.
 */
public final class ExitGroupParticipantJob extends Ea.i implements Function2 {

    public final String groupJid;

    public final String participantJid;

    public final String currentUserJid;

    /**
     * The exit request itself does not use this map; it goes to the response listener together
     * with groupJid and the callback.
     */
    public final HashMap extraData;

    public final FlyCallback callback;

    public ExitGroupParticipantJob(String groupJid, String participantJid,
                            String currentUserJid, HashMap extraData, FlyCallback callback,
                            Ca.f completion) {
        super(2, completion);
        this.groupJid = groupJid;
        this.participantJid = participantJid;
        this.currentUserJid = currentUserJid;
        this.extraData = extraData;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ExitGroupParticipantJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new ExitGroupParticipantJob(groupJid, participantJid, currentUserJid, extraData, callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // The callback is never called here; any outcome reaches it only through the
        // GroupManager$leaveFromGroup$1$1 listener passed as the last argument.
        FlyXMPP.getXMPPController().exitParticipantFromGroup(groupJid, participantJid, currentUserJid,
                new GroupManager$leaveFromGroup$1$1(extraData, groupJid, callback));
        return ya.A_2.a;
    }
}
