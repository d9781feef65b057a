package com.norroria.api.contacts

import com.norroria.FlyExtensions

import com.norroria.addData
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.Prefs
import com.norroria.xmpp.StanzaResponseListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * It is the listener used to get the user profile
 *
 * @param jid - jid of the requested profile
 * @param map - HashMap contain key and value
 * @param fflyCallback - Callback informed with the result
 */
class UserProfileStanzaListener(val jid: String, val map: HashMap<String, Any>, val fflyCallback: FlyCallback):
        StanzaResponseListener {

    /* Success response of user profile*/
    override fun onSuccess(resultData: Any?) {
        // resultData is not used. The profile is read from local storage, with the own jid served
        // from preferences.
        val profileDetails = if (Prefs.getUserJID() == jid) {
            ContactManager.myProfileData
        } else {
            ContactManager.getProfileDetails(jid)
        }
        if (profileDetails != null) {
            FlyExtensions.addData(map, profileDetails)
        }
        // Success depends on the profile being found locally. Main.immediate skips re-dispatching
        // when already on the main thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            fflyCallback.flyResponse(profileDetails != null, null, map)
        }
    }

    /* A fail response occurs, return fail response of user profile*/
    override fun onFailure(message: String) {
        // The message is added to the map supplied by the caller.
        FlyExtensions.addMessage(map, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            fflyCallback.flyResponse(false, null, map)
        }
    }
}
