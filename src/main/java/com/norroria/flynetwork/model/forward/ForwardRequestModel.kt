/*
 * Wraps a list of ForwardRequest items under the single field medias.
 */
package com.norroria.flynetwork.model.forward

import androidx.annotation.Keep
import com.norroria.flynetwork.model.ForwardRequest

@Keep
data class ForwardRequestModel (
     val medias : List<ForwardRequest>

)
