package com.norroria.service

import com.norroria.flycommons.Result
import kotlinx.coroutines.flow.MutableSharedFlow

/** Contact sync progress as flows (the last value is replayed to new collectors). */
object ContactSyncState {
    @JvmStatic
    val isContactSyncProgressing = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 4)

    @JvmStatic
    val contactSyncState = MutableSharedFlow<Result<Boolean>>(replay = 1, extraBufferCapacity = 4)
}
