/*
 * Finishes a group creation that had been queued as an offline action, running as the body of a
 * coroutine. On success it deletes the pending creation message and the offline action entry from
 * the database. It then adds a created-online message to userMap and reports success with that
 * map. On failure it passes the captured error and errorMap to the callback untouched. The success
 * flag decides which of the two maps the callback receives.
 */
package com.norroria.api;

import com.norroria.CoreUtils;
import com.norroria.FlyResources;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.OfflineAction;
import com.norroria.shadow.stetho.inspector.protocol.module.t;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OfflineGroupCreateHandler extends Ea.i implements Function2 {

    /**
     * error and errorMap are read only on failure; groupId, offlineAction and userMap are read
     * only on success.
     */
    public OfflineGroupCreateHandler(boolean success, String groupId, OfflineAction offlineAction, HashMap userMap, FlyCallback callback, Throwable error,HashMap errorMap, Ca.f completion) {
        super(2, completion);
        this.success = success;
        this.groupId = groupId;
        this.offlineAction = offlineAction;
        this.userMap = userMap;
        this.callback = callback;
        this.error = error;
        this.errorMap=errorMap;
    }

    public final boolean success;
    public final String groupId;
    public final OfflineAction offlineAction;
    public final HashMap userMap;
    public final FlyCallback callback;
    public final Throwable error;
    public final HashMap errorMap;

    @Override
    public final Ca.f create(Object value, Ca.f completion) {
        return new OfflineGroupCreateHandler(success, groupId, offlineAction, userMap, callback, error, errorMap, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OfflineGroupCreateHandler)this.create((CoroutineScope)scope, (Ca.f)completion)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Da.a suspended = Da.a.COROUTINE_SUSPENDED;
        t.i(result);
        if (success) {
            // The pending group was created online: drop the placeholder message and the offline entry
            FlyDatabaseManager.MESSAGE.deleteMessage(CoreUtils.INSTANCE.getGroupCreationPendingMessageID(groupId));
            FlyDatabaseManager.Companion.getOFFLINE_ACTION().deleteOfflineActionEntry(offlineAction);
            // messageMap is the same map object as userMap, so the message added here is present
            // in the map handed to the callback on the next line.
            HashMap messageMap = userMap; ResourceMessageHelper.addMessageFromResource(ChatManager.INSTANCE.getApplicationContext(), FlyResources.string.fly_group_created_online_and_users_added_to_group, "ChatManager.applicationC\u2026and_users_added_to_group)", messageMap);
            callback.flyResponse(true, null, userMap);
        } else {
            boolean isSuccess = false;
            // Nothing is deleted on this path, so the pending message and the offline entry stay
            // in the database. error and errorMap reach the callback as given.
            callback.flyResponse(isSuccess, error, errorMap);

        }

        return ya.A_2.a;
    }
}
