/*
 * Holds one mutable flag for each action a message may allow, such as copying, forwarding,
 * sharing, favouriting, replying, info and report; all flags default to false, so a new instance
 * allows no action.
 */
package com.norroria.api.models

import androidx.annotation.Keep

@Keep
data class MessageActions(var canBeCopied: Boolean = false,
                               var canBeForwarded: Boolean = false,
                               var canBeShared: Boolean = false,
                               var canBeFavourite: Boolean = false,
                               var canBeUnFavourite: Boolean = false,
                               var canBeReplied: Boolean = false,
                               var canShowMessageInfo: Boolean = false,
                               var canShowMessageReport: Boolean = false)
