/*
 * Holds a channel's settings and invite link; modes, history and status are kept as plain integer
 * codes.
 */
package com.norroria.flydatabase.model

data class ChannelDetails(
    val jid: String?,
    val accessMode: Int,
    val messageMode: Int,
    val history: Int,
    val description: String?,
    val customFeatures: String?,
    val channelStatus: Int,
    val inviteUri: String?
)
