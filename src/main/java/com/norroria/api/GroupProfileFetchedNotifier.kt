/*
 * Reports success to the callback first, then tells the group events listener, if one is set,
 * which group's profile was fetched, identified by its jid.
 */
package com.norroria.api

import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyCallback

internal class GroupProfileFetchedNotifier(
    private val callback: FlyCallback,
    private val responseData: HashMap<String, Any>,
    private val groupProfileDetails: ProfileDetails
) {
    operator fun invoke() {
        callback.flyResponse(true, null, responseData)
        ChatEventsManager.groupEventsListener?.onGroupProfileFetched(groupProfileDetails.jid)
    }
}
