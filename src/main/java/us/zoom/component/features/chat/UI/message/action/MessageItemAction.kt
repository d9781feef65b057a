/*
 * Lists the row actions a message view can raise. MMCommonMsgFragment's MessageActionHandler uses
 * the value as the key into its registry's action components, so an action with no registered
 * component is answered with false and nothing runs.
 */
package us.zoom.component.features.chat.UI.message.action

/**
 * Each constant's ordinal, and its place in values(), follow this declaration order.
 */
enum class MessageItemAction {
    MessageItemShowContextMenu,
    MessageItemShowContextMenuForLink,
    MessageItemShowContextMenuForSingleElement,
    MessageItemShowEmojiMenu,
    MessageItemRetryForErrorStatus,

    MessageItemClickAvatar,
    MessageItemLongClickAvatar,
    MessageItemCancelFileDownload,
    MessageItemClickAddonLabel,
    MessageItemOnAddOnAction,
    MessageItemOnAddOnActionMore,
    MessageItemEditTemplateAction,
    MessageItemSelectTemplateAction,
    MessageItemTemplateJumpChannel,
    MessageItemTemplateImageUrl,
    MessageItemClickAppShortcutsAction,
    MessageItemClickOpenAppAction,
    MessageItemClickLinkPreview,
    MessageItemTemplateChangePageAction,
    MessageItemClickOpenAICPannel,

    MessageItemClick,
    MessageItemClickSingleElement,
    MessageItemClickMeetingParticipants,
    MessageItemClickMoreOptions,
    MessageItemClickStar,
    MessageItemClickForwardedInfo,
    MessageItemClickNo,
    MessageItemSeekAudioMessage,
    MessageItemClickDeepLink,
    MessageItemClickEmailAddress,

    //VoicemailOptions
    MessageItemClickVoicemailCardMore,
    MessageItemClickVoicemailCardPhoneCall,
    MessageItemClickVoicemailCardViewMore,

    //UnsupportedOptinons
    MessageItemCmcUnsupportedMsgLink,

    //reaction
    ReactionShowFloatingText,
    ReactionClickReactionLabel,
    ReactionAddReactionLabel,
    ReactionAddReplyLabel,
    ReactionClickMoreActionLabel,
    ReactionClickMoreThreadShortcuts,
    ReactionLongClickReactionLabel,
    ReactionLongClickAddReactionLabel,
    ReactionReachReactionLimit,
    ReactionClickMoreReply,
    ReactionClickThreadShortcutsAction,

    //ScheduleMeeting
    ScheduleMeetingJoinMeeting,
    ScheduleMeetingStartMeeting,
    ScheduleMeetingShowMemberList,
    ScheduleMeetingShowRecurringTip,
    ScheduleMeetingChatWithEveryOne,
    ScheduleMeetingShowMeetingDetails,
    ScheduleMeetingShowMeetingDetailsForPostMeeting,
    ScheduleMeetingShowMeetingDetailsForScheduleMeeting,


    //refresh view
    RefreshMsgView;
}
