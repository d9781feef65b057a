/*
 * Resumes one of three group or contact-sync flows after a network result; the constructor used
 * fixes the mode and decides what the shared fields hold. Each constructor stores its arguments in
 * the generic target, payload and extra fields, and flyResponse casts them back to the types that
 * constructor accepted, so what a field means depends on the mode. Modes 0 and 2 hand the work to
 * coroutine jobs on the immediate main dispatcher, while mode 1 continues group creation directly.
 */
package app.callbacks4

import com.norroria.FlyExtensions
import com.norroria.api.GroupManager
import com.norroria.api.OfflineGroupCreateHandler
import com.norroria.api.network.FlyNetworkCallbackInterfaceImpl
import com.norroria.flycommons.FlyCallback
import com.norroria.flydatabase.model.OfflineAction
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.profile.Data
import contactsync.ContactSyncRequestJob
import coroutines.CoroutineLauncher
import coroutines.GlobalCoroutineScope
import dispatching.MainDispatcherHolder
import java.io.Serializable

class SyncRequestCallback : FlyCallback {

    @JvmField val mode: Int
    /**
     * Holds the jid in mode 0, the group name in mode 1 and the contact-sync request in mode 2.
     */
    @JvmField val target: Any?
    @JvmField val payload: Any?
    @JvmField val callback: FlyCallback
    /**
     * Holds a HashMap in modes 0 and 2 and a String in mode 1. Both types are Serializable, which
     * lets this one field carry either.
     */
    @JvmField val extra: Serializable?

    constructor(jid: String?, action: OfflineAction?, subjectNameWithoutSpecialChar:HashMap<String, Any>, callback:FlyCallback) {
        // Mode 0 stores the jid, the offline action and the map needed for offline group creation.
        this.mode = 0
        this.target = jid
        this.payload = action
        this.extra = subjectNameWithoutSpecialChar
        this.callback = callback
    }

    constructor(value: List<*>?, groupName: String?, extraValue: String?, callback:FlyCallback) {
        this.mode = 1
        this.target = groupName
        this.payload = value
        this.callback = callback
        this.extra = extraValue
    }

    constructor(request: ContactSyncRequest?, responseMap: HashMap<String, Any>, fileMap: List<*>, callback:FlyCallback) {
        this.mode = 2
        this.target = request
        this.extra = responseMap
        this.payload = fileMap
        this.callback = callback
    }

    /**
     * target is cast to a non-null String in modes 0 and 1, so a null jid or group name throws
     * there. Mode 0 also needs a non-null offline action.
     */
    @Suppress("UNCHECKED_CAST")
    override fun flyResponse(isSuccess: Boolean, e: Throwable?, response: HashMap<String, Any>) {
        when (mode) {
            0 -> {
                // The whole result, the stored fields and the callback are passed to
                // OfflineGroupCreateHandler, which is launched in the global scope instead of
                // being handled here.
                CoroutineLauncher.launch(
                    GlobalCoroutineScope.instance,
                    MainDispatcherHolder.dispatcher.immediate(),
                    null,
                    OfflineGroupCreateHandler(
                        isSuccess,
                        target as String,
                        payload as OfflineAction,
                        extra as HashMap<String, Any>,
                        callback,
                        e,
                        response,
                        null
                    ),
                    2
                )
            }
            1 -> {
                val createGroupCallback = callback
                if (isSuccess) {
                    // The uploaded image's file token becomes the group image path and is asserted
                    // non-null. The caller's callback is handed to createGroup, which delivers the
                    // final result.
                    val data = FlyExtensions.getData(response) as Data
                    val groupImagePath = data.fileToken
                    GroupManager.createGroup(
                        target as String,payload as List<String>,
                        groupImagePath!!,createGroupCallback,extra as String
                    )
                } else {
                    // A failed upload ends group creation and reports the failure to the caller.
                    createGroupCallback.flyResponse(false, e, response)
                }
            }
            else -> {
                // The result arguments are not passed on. The job is built from the stored
                // request, map and file list, and launched with FlyNetworkCallbackInterfaceImpl as
                // the scope.
                CoroutineLauncher.launch(
                    FlyNetworkCallbackInterfaceImpl,
                    MainDispatcherHolder.dispatcher.immediate(),
                    null,
                    ContactSyncRequestJob(
                        target as ContactSyncRequest,
                        extra as HashMap<String, Any>,payload as List<*>,
                        callback,
                        null
                    ),
                    2
                )
            }
        }
    }
}
