package us.zoom.proguard

/** A role action the core ran (1, 30, 54: the host changed). */
data class RoleActionData(val action: Int)

/** The user list of an instance was reset (type 11, 26) with these users. */
data class UserListUpdateData(val type: Int, val isReset: Boolean, val items: List<ChatMessageItem2>)

/** Users of the list changed (type), all of them when isAllChanged. */
data class UsersUpdateData(val type: Int, val isAllChanged: Boolean, val token: Int, val items: List<ChatMessageItem2>)

/** A small batch of users that joined, changed or left. */
data class SmallBatchUsersData(val confInstType: Int, val userIds: List<Long>)

/** A status of users changed (1: audio, 2: role). */
data class UserStatusData(val type: Int, val userIds: List<Long>)
