/*
 * Reports a successful mute or unmute to the mute listener, but only when jids is non-empty; the
 * muted flag is read from its shared Ref at call time, so a value set after construction is seen.
 */
package com.norroria.api

import com.norroria.R
import kotlin.jvm.internal.Ref

internal class MuteStatusUpdater(
    private val jids: java.util.ArrayList<String>,
    private val selectedJids: java.util.ArrayList<String>,
    private val mutedFlagRef: Ref.BooleanRef
) : () -> Unit {
    override fun invoke() {
        if (jids.size > 0) {
            ChatEventsManager.muteEventListener?.onMuteStatusUpdated(
                true,
                ChatManager.applicationContext.resources.getString(R.string.fly_mute_unmute_success_message),
                selectedJids,
                mutedFlagRef.element
            )
        }
    }
}
