package us.zoom.proguard

/**
 * A user command of a conference (the native core's user status change): the instance, the command
 * (1 host changed, 54 co-host assigned, 55 co-host revoked, ...), the user and the action.
 */
data class ConfCmdEvent(val confInstType: Int, val cmd: Int, val userId: Long, val actionType: Int)
