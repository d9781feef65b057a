/*
 * Deletes a group's members, messages, recent-chat entry and roster entry from the local database,
 * then runs DeleteGroupNotifier through FlyExtensions.runOnUiThread. Messages go through
 * deleteMessagesOfUser rather than hardDeleteMessagesOfUser. No status, media, call log, mute or
 * chat tag data is touched here.
 */
package com.norroria.api;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.Constants;
import com.norroria.flydatabase.FlyDatabaseManager;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteGroupDataCoroutine extends Ea.i implements Function2 {
    public final String $groupId;

    public DeleteGroupDataCoroutine(String str, Ca.f continuation) {
        super(2, continuation);
        this.$groupId = str;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new DeleteGroupDataCoroutine(this.$groupId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        return new DeleteGroupDataCoroutine(this.$groupId, continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // The group JID is the given id with Constants.getGroupHost() appended; each step below
        // uses this one string.
        final String stringBuilder = new StringBuilder().append(this.$groupId).append(Constants.getGroupHost()).toString();
        FlyDatabaseManager.GROUP_USER.deleteGroupUsers(stringBuilder);
        FlyDatabaseManager.MESSAGE.deleteMessagesOfUser(stringBuilder);
        FlyDatabaseManager.RECENT_CHAT.deleteRecentChat(stringBuilder);
        FlyDatabaseManager.ROSTER.deleteRosterFromDB(stringBuilder);
        FlyExtensions.runOnUiThread(new DeleteGroupNotifier(stringBuilder));
        return ya.A_2.a;
    }
}
