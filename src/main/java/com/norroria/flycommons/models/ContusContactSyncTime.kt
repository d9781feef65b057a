package com.norroria.flycommons.models

import androidx.annotation.Keep

/**
 * Request body of the e-mail contacts call: contacts changed after this time are returned.
 */
@Keep
data class ContusContactSyncTime(val lastSyncTime: Long = 0)
