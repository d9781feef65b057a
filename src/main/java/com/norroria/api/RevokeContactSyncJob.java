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
public final class RevokeContactSyncJob extends Ea.i implements Function2 {

    public final FlyCallback callback;

    public RevokeContactSyncJob(FlyCallback callback, Ca.f completion) {
        super(2, completion);
        this.callback = callback;
    }

    /**
     * Logs the outcome and answers the caller first, then posts ContactSyncNotifier to the UI
     * thread with the same success flag.
     */
    public static final void notifyRevokeResult(FlyCallback sdkCallback, boolean isSuccess, Throwable flyException, HashMap map) {
        LogMessage.v("FlyCore", "#contact sync  revokeContactDetails isSuccess:" + isSuccess + " ");
        sdkCallback.flyResponse(isSuccess, flyException, map);
        FlyExtensions.runOnUiThread(new ContactSyncNotifier(isSuccess));
    }


    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RevokeContactSyncJob) create(p1, (Ca.f) p2)).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Ca.f create(Object value, Ca.f completion){
        return new RevokeContactSyncJob(callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Da.a coroutineSuspended = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i($result);
        // Synced contacts are removed locally before the connectivity check, so they are gone even
        // when the server call is deferred or fails.
        DeviceContactOperation.INSTANCE.removeSyncedContacts();
                boolean isInternetAvailable = AppUtils.isNetConnected(ChatManager.INSTANCE.getApplicationContext());
                if (!isInternetAvailable) {
                    // Queue the revoke so it runs once the device is back online
                    FlyDatabaseManager.Companion.getOFFLINE_ACTION().insertOfflineRevokeContactSync("com.contus.revoke.contact.sync");
                    // Offline, the caller gets success at once although the server has not been
                    // reached. ContactSyncCompleteNotifier runs instead of ContactSyncNotifier.
                    callback.flyResponse(true, null, new HashMap());
                    FlyExtensions.runOnUiThread(ContactSyncCompleteNotifier.INSTANCE);
                    return ya.A_2.a;
                }
                ContactSyncRequest request = new ContactSyncRequest(null, null, null, null, 15, null);
                // The request goes out with forceDelete set and contactPermission cleared.
                request.setForceDelete(true);
                request.setContactPermission(false);
                SingleLiveEvent<Result<Boolean>> contactSyncState = FlyCore.getContactSyncState();
                final FlyCallback sdkCallback = callback;
                FlyNetwork.contactSync$NorroRia_release(request, false, contactSyncState, new FlyCallback(){
                    @Override
                    public void flyResponse(boolean isSuccess, Throwable flyException, HashMap map) {
                        // Online, the callback fires only when the network call answers, with that
                        // call's flag, error and map.
                        notifyRevokeResult(sdkCallback, isSuccess, flyException, map);
                    }
                });
        return ya.A_2.a;
    }
}
