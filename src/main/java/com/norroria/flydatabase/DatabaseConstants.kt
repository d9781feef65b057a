/*
 * Holds three string constants, exposed to Java callers as static getters, named for group
 * creation, participant and info-update events.
 */
package com.norroria.flydatabase

object DatabaseConstants {

    @JvmStatic
    val CREATE_GROUP = "com.contus.create.group"

    @JvmStatic
    val GROUP_ADD_PARTICIPANT = "com.contus.group.add.participants"

    @JvmStatic
    val CREATE_GROUP_INFO_UPDATE = "com.contus.create.group.info.update"
}
