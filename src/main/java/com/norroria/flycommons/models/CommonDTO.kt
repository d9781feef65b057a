package com.norroria.flycommons.models

import androidx.annotation.Keep
import com.norroria.flycommons.FlyCallback

/** @suppress */
@Keep
data class CommonDTO(val data : HashMap<String, Any>, val flyCallback: FlyCallback)
