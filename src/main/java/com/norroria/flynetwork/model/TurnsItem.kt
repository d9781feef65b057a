/*
 * Groups a nullable turn value with a username and password, each defaulting to null.
 */
package com.norroria.flynetwork.model

data class TurnsItem(
    val password: String? = null,
    val turn: String? = null,
    val username: String? = null
)
