package us.zoom.proguard

/**
 * A row of the voicemail tab's lists (a voicemail or a chat-mail thread): its id, the times it is
 * sorted and aged by, and whether it can be deleted or has a change on the way to the server.
 */
interface ChatMailInfo {
    val id: String
    val isChangePending: Boolean
    val sortTime: Long
    val createTime: Long
    val deleteTime: Long
    val isAllowDelete: Boolean
}
