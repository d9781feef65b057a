/*
 * Defines seventeen action constants with no fields or methods, so callers tell actions apart only
 * by which constant is passed.
 */
package us.zoom.zmsg.dataflow

enum class CommJumpAction {
    Search,
    Session,
    GroupChat,
    OneToOneChat,
    SessionMembers,
    SelectCustomGroup,
    SharedSpaceChannels,
    JoinConsentRequest,
    SelectRecentSessions,
    SelectContacts,
    InviteNewContact,
    CreateChannel,
    JoinChannel,
    Draft,
    CreateFolder,
    FetchAllSession,
    StopFetchAllSession;
}
