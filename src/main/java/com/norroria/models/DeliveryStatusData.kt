/*
 * Immutable record of a message's delivery details, all held as strings.
 */
package com.norroria.models

data class DeliveryStatusData(
        val jId: String,
        val msgId: String,
        val timestamp: String,
        val stanzaId: String
)
