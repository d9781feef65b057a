/*
 * Revokes contact sync as a Kotlin suspend lambda. invokeSuspend first removes the synced contacts
 * on the device, then branches on connectivity. Offline, it records a pending revoke in the
 * offline-action table and reports success at once. Online, it sends a force-delete sync request
 * and reports later through notifyRevokeResult. Both paths end by posting a notifier to the UI
 * thread.
 */
package com.norroria.api;

import com.norroria.AppUtils;
import com.norroria.FlyExtensions;
import com.norroria.api.network.FlyNetwork;
import com.norroria.flycommons.FlyCallback;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.Result;
import com.norroria.flycommons.SingleLiveEvent;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest;
import com.norroria.utils.DeviceContactOperation;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Revokes contact sync permission and deletes synced contact details.
 */
public final class RevokeContactSyncJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final FlyCallback callback;

    public RevokeContactSyncJob(FlyCallback callback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    /**
     * Shared end of the online path: it logs the outcome, passes the three response values to the
     * caller's callback on the current thread, and only then posts a ContactSyncNotifier with the
     * same success flag to the UI thread.
     */
    public static final void notifyRevokeResult(FlyCallback sdkCallback, boolean isSuccess, Throwable flyException, HashMap map) {
        LogMessage.v("FlyCore", "#contact sync  revokeContactDetails isSuccess:" + isSuccess + " ");
        sdkCallback.flyResponse(isSuccess, flyException, map);
        FlyExtensions.runOnUiThread(new ContactSyncNotifier(isSuccess));
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RevokeContactSyncJob) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion){
        return new RevokeContactSyncJob(callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in $result, so no contacts are removed when the lambda is
        // resumed with an error.
        kotlin.ResultKt.throwOnFailure($result);
        // Local removal happens before the connectivity check, so it runs on the offline path too.
        DeviceContactOperation.INSTANCE.removeSyncedContacts();
                boolean isInternetAvailable = AppUtils.isNetConnected(ChatManager.INSTANCE.getApplicationContext());
                if (!isInternetAvailable) {
                    // Queue the revoke so it runs once the device is back online
                    FlyDatabaseManager.Companion.getOFFLINE_ACTION().insertOfflineRevokeContactSync("com.contus.revoke.contact.sync");
                    // Success is reported here even though the server has not been reached yet.
                    callback.flyResponse(true, null, new HashMap());
                    FlyExtensions.runOnUiThread(ContactSyncCompleteNotifier.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
                ContactSyncRequest request = new ContactSyncRequest();
                // Both flags are set on every revoke request, and no contacts are added to it.
                request.setForceDelete(true);
                request.setContactPermission(false);
                SingleLiveEvent<Result<Boolean>> contactSyncState = FlyCore.getContactSyncState();
                final FlyCallback sdkCallback = callback;
                FlyNetwork.contactSync(request, false, contactSyncState, new FlyCallback(){
                    @Override
                    public void flyResponse(boolean isSuccess, Throwable flyException, HashMap map) {
                        notifyRevokeResult(sdkCallback, isSuccess, flyException, map);
                    }
                });
        // Returns before the network reply arrives; the caller's callback fires later from the
        // anonymous FlyCallback above.
        return kotlin.Unit.INSTANCE;
    }
}
