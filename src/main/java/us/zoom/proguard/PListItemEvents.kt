package us.zoom.proguard

/** Users of a conference instance whose status changed (each a user's ids now and before). */
data class UserEventList(val isGR: Boolean, val events: List<ChatMessageItem2>)

/** A user command the core ran on a user of a conference instance (make host, assign co-host, ...). */
data class UserCmdEvent(val confInstType: Int, val cmdType: Int, val userId: Long) {
    fun getCmd(): Int = cmdType
}

/** A status (cmd) that changed for some users (node ids) of a conference instance. */
data class UsersStatusEvent(val confInstType: Int, val isGR: Boolean, val cmd: Int, val userIds: List<Long>)

/** Members of a conference instance that left (eventType 1) or changed (eventType 2). */
data class MembersEvent(val confInstType: Int, val isGR: Boolean, val eventType: Int, val members: List<ChatMessageItem2>)
