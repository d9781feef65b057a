/*
 * Binds the views of the AppResources.layout.zm_mm_chat_info layout to typed public final fields,
 * so callers reach each child without their own findViewById calls or casts. Both inflate
 * overloads inflate that layout, optionally add it to a parent, and pass the result to bind. bind
 * looks up every child id in the order the fields are declared; the first lookup that returns null
 * stops it, and it throws a NullPointerException naming that id. When every lookup succeeds, the
 * private constructor stores the root, cast to LinearLayout, and each child, and getRoot returns
 * that root. Instances come only from bind, so a returned binding has no null view fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.MMChatInfoInviteLinkOnBoardingWindow;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Holds one reference per looked-up child plus the root. Nothing is recomputed after construction:
 * every field is final and set once by the constructor, so a reference keeps pointing at the same
 * view object even if that view is later detached, hidden or replaced in the hierarchy.
 */
public final class ZmMmChatInfoBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy: the view passed to bind, cast to LinearLayout only after every
     * child lookup succeeds. It is not searched for by id itself, and it is the only field kept
     * private, exposed through getRoot as the ViewBinding contract requires.
     */
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Filled from the child with id AppResources.ViewIds.alertTextView, the first id bind tries;
     * if it is missing, the exception message names this id before any other lookup runs.
     */
    @NonNull
    public final TextView alertTextView;
    /**
     * Filled from the child with id app_bots_layout; the field name is the camel-case form, so
     * searching the layout for appBotsLayout will not find it.
     */
    @NonNull
    public final LinearLayout appBotsLayout;
    /**
     * Filled from the child with id app_bots_tv, which bind requires to be a TextView; a view of
     * another type under that id makes bind fail with ClassCastException instead of the
     * NullPointerException used for missing ids.
     */
    @NonNull
    public final TextView appBotsTv;
    /**
     * Filled from the child with id avatarView; the cast in bind requires a ZMPrismAvatarView, so
     * swapping the widget class in the layout breaks bind at runtime, not at compile time.
     */
    @NonNull
    public final ZMPrismAvatarView avatarView;
    /**
     * Filled from the child with id btnClearHistory, declared and cast as LinearLayout, so the
     * layout must keep that exact container type under this id.
     */
    @NonNull
    public final LinearLayout btnClearHistory;
    /**
     * Filled from the child with id channelAvatarPanel, cast to ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory channelAvatarPanel;
    /**
     * Filled from the child with id channelAvatarView; a second avatar distinct from avatarView
     * and groupAvatar, each looked up under its own id.
     */
    @NonNull
    public final ZMPrismAvatarView channelAvatarView;
    /**
     * Filled from the child with id channel_email_layout, a LinearLayout, looked up just before
     * channel_email_tv.
     */
    @NonNull
    public final LinearLayout channelEmailLayout;
    /**
     * Filled from the child with id channel_email_tv, a TextView.
     */
    @NonNull
    public final TextView channelEmailTv;
    /**
     * Filled from the child with id chkAlertAvailable, cast to ZMCheckedTextView; the five chk
     * fields share that type and are looked up one after another.
     */
    @NonNull
    public final ZMCheckedTextView chkAlertAvailable;
    /**
     * Filled from the child with id chkBlockUser, cast to ZMCheckedTextView.
     */
    @NonNull
    public final ZMCheckedTextView chkBlockUser;
    /**
     * Filled from the child with id chkMute, cast to ZMCheckedTextView.
     */
    @NonNull
    public final ZMCheckedTextView chkMute;
    /**
     * Filled from the child with id chkNotification, cast to ZMCheckedTextView.
     */
    @NonNull
    public final ZMCheckedTextView chkNotification;
    /**
     * Filled from the child with id chkUnreadCount, cast to ZMCheckedTextView; last of the chk
     * lookups.
     */
    @NonNull
    public final ZMCheckedTextView chkUnreadCount;
    /**
     * Filled from the child with id cmcMeetingDetailLayout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout cmcMeetingDetailLayout;
    /**
     * Filled from the child with id cmcMeetingDetailPanel, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory cmcMeetingDetailPanel;
    /**
     * Filled from the child with id deeplink_layout; deeplinkLayout and deeplinkLayout2 come from
     * two separate ids and are separate views.
     */
    @NonNull
    public final LinearLayout deeplinkLayout;
    /**
     * Filled from the child with id deeplink_layout2, a LinearLayout looked up right after
     * deeplink_layout.
     */
    @NonNull
    public final LinearLayout deeplinkLayout2;
    /**
     * Filled from the child with id deeplink_panel_layout, cast to ZMSettingsCategory despite the
     * Layout suffix in its name.
     */
    @NonNull
    public final ZMSettingsCategory deeplinkPanelLayout;
    /**
     * Filled from the child with id deeplink_textview, a TextView.
     */
    @NonNull
    public final TextView deeplinkTextview;
    /**
     * Filled from the child with id deeplink_textview2, a TextView separate from deeplinkTextview.
     */
    @NonNull
    public final TextView deeplinkTextview2;
    /**
     * Filled from the child with id descConvertToChannel, cast to ZMPrismTextView.
     */
    @NonNull
    public final ZMPrismTextView descConvertToChannel;
    /**
     * Filled from the child with id description_info_tv, cast to ZMSimpleEmojiTextView rather than
     * a plain TextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView descriptionInfoTv;
    /**
     * Filled from the child with id description_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout descriptionLayout;
    /**
     * Filled from the child with id description_lbl_tv, a TextView.
     */
    @NonNull
    public final TextView descriptionLblTv;
    /**
     * Filled from the child with id e2e_chat_hint_txt, a TextView.
     */
    @NonNull
    public final TextView e2eChatHintTxt;
    /**
     * Filled from the child with id folderBtn, cast to ZMPrismButton; starredBtn is the other
     * field of this type.
     */
    @NonNull
    public final ZMPrismButton folderBtn;
    /**
     * Filled from the child with id group_avatar, cast to ZMPrismAvatarView.
     */
    @NonNull
    public final ZMPrismAvatarView groupAvatar;
    /**
     * Filled from the child with id group_description_text_view, cast to ZMSimpleEmojiTextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView groupDescriptionTextView;
    /**
     * Filled from the child with id group_info_category, cast to ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory groupInfoCategory;
    /**
     * Filled from the child with id group_info_layout; the only field typed as the androidx
     * ConstraintLayout, so that id must carry a ConstraintLayout or a subclass of it.
     */
    @NonNull
    public final ConstraintLayout groupInfoLayout;
    /**
     * Filled from the child with id group_notification_info_tv, a TextView.
     */
    @NonNull
    public final TextView groupNotificationInfoTv;
    /**
     * Filled from the child with id group_title_text_view, cast to ZMSimpleEmojiTextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView groupTitleTextView;
    /**
     * Filled from the child with id imgDescriptionArrow; the four img fields are plain ImageView
     * references looked up in sequence.
     */
    @NonNull
    public final ImageView imgDescriptionArrow;
    /**
     * Filled from the child with id imgNotificationArrow, an ImageView.
     */
    @NonNull
    public final ImageView imgNotificationArrow;
    /**
     * Filled from the child with id imgSharedSpaceArrow, an ImageView.
     */
    @NonNull
    public final ImageView imgSharedSpaceArrow;
    /**
     * Filled from the child with id imgTopicArrow, an ImageView; last of the img lookups.
     */
    @NonNull
    public final ImageView imgTopicArrow;
    /**
     * Filled from the child with id invite_by_link_layout_v2, a LinearLayout.
     */
    @NonNull
    public final LinearLayout inviteByLinkLayoutV2;
    /**
     * Filled from the child with id invite_by_link_v2, a TextView.
     */
    @NonNull
    public final TextView inviteByLinkV2;
    /**
     * Filled from the child with id invite_link_onboarding_window, cast to
     * MMChatInfoInviteLinkOnBoardingWindow, so that class must be the widget used for this id in
     * the layout.
     */
    @NonNull
    public final MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow;
    /**
     * Filled from the child with id layout_txt_classify_level, a LinearLayout, looked up well
     * before txt_classify_level, which bind reaches much later in its order.
     */
    @NonNull
    public final LinearLayout layoutTxtClassifyLevel;
    /**
     * Filled from the child with id lblGroupInfo, a TextView.
     */
    @NonNull
    public final TextView lblGroupInfo;
    /**
     * Filled from the child with id lblSharedSpace, a TextView.
     */
    @NonNull
    public final TextView lblSharedSpace;
    /**
     * Filled from the child with id members_can_not_invite_text, a TextView.
     */
    @NonNull
    public final TextView membersCanNotInviteText;
    /**
     * Filled from the child with id members_count_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout membersCountLayout;
    /**
     * Filled from the child with id members_count_tv, a TextView.
     */
    @NonNull
    public final TextView membersCountTv;
    /**
     * Filled from the child with id members_invite_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout membersInviteLayout;
    /**
     * Filled from the child with id members_invite_tv, a TextView.
     */
    @NonNull
    public final TextView membersInviteTv;
    /**
     * Filled from the child with id mention_groups_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout mentionGroupsLayout;
    /**
     * Filled from the child with id mention_groups_tv, a TextView.
     */
    @NonNull
    public final TextView mentionGroupsTv;
    /**
     * Filled from the child with id mutePanel, declared as LinearLayout.
     */
    @NonNull
    public final LinearLayout mutePanel;
    /**
     * Filled from the child with id notification_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout notificationLayout;
    /**
     * Filled from the child with id notification_lbl_tv, a TextView.
     */
    @NonNull
    public final TextView notificationLblTv;
    /**
     * Filled from the child with id onboarding_convert_close_button, cast to ZMPrismImageButton
     * rather than the plain ImageButton used for qrImageButton.
     */
    @NonNull
    public final ZMPrismImageButton onboardingConvertCloseButton;
    /**
     * Filled from the child with id onboarding_convert_content_1; the id uses an underscore before
     * the digit that the field name drops.
     */
    @NonNull
    public final ZMPrismTextView onboardingConvertContent1;
    /**
     * Filled from the child with id onboarding_convert_content_2, cast to ZMPrismTextView.
     */
    @NonNull
    public final ZMPrismTextView onboardingConvertContent2;
    /**
     * Filled from the child with id onboarding_convert_content_number_1, cast to ZMPrismTextView.
     */
    @NonNull
    public final ZMPrismTextView onboardingConvertContentNumber1;
    /**
     * Filled from the child with id onboarding_convert_content_number_2, cast to ZMPrismTextView.
     */
    @NonNull
    public final ZMPrismTextView onboardingConvertContentNumber2;
    /**
     * Filled from the child with id onboarding_convert_icon, cast to ZMPrismImageView.
     */
    @NonNull
    public final ZMPrismImageView onboardingConvertIcon;
    /**
     * Filled from the child with id onboarding_convert_layout, cast to ZMPrismConstraintLayout;
     * the other onboarding_convert fields are looked up independently of it, since bind searches
     * the whole tree below the root.
     */
    @NonNull
    public final ZMPrismConstraintLayout onboardingConvertLayout;
    /**
     * Filled from the child with id onboarding_convert_title, cast to ZMPrismTextView.
     */
    @NonNull
    public final ZMPrismTextView onboardingConvertTitle;
    /**
     * Filled from the child with id one_chat_info_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout oneChatInfoLayout;
    /**
     * Filled from the child with id one_chat_info_panel, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory oneChatInfoPanel;
    /**
     * Filled from the child with id one_chat_invite_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout oneChatInviteLayout;
    /**
     * Filled from the child with id one_chat_invite_tv, a TextView.
     */
    @NonNull
    public final TextView oneChatInviteTv;
    /**
     * Filled from the child with id one_chat_option_panel, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory oneChatOptionPanel;
    /**
     * Filled from the child with id optionBlockUser; every option field is a LinearLayout whose id
     * matches the field name exactly.
     */
    @NonNull
    public final LinearLayout optionBlockUser;
    /**
     * Filled from the child with id optionConvertToChannel, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionConvertToChannel;
    /**
     * Filled from the child with id optionCopyGroup, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionCopyGroup;
    /**
     * Filled from the child with id optionGroupClassifyLevel, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionGroupClassifyLevel;
    /**
     * Filled from the child with id optionMoreOptions, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionMoreOptions;
    /**
     * Filled from the child with id optionNotification, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionNotification;
    /**
     * Filled from the child with id optionPinHistory, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionPinHistory;
    /**
     * Filled from the child with id optionShareDocs, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionShareDocs;
    /**
     * Filled from the child with id optionShareFiles, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionShareFiles;
    /**
     * Filled from the child with id optionShareImages, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionShareImages;
    /**
     * Filled from the child with id optionShareWhiteboards, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionShareWhiteboards;
    /**
     * Filled from the child with id optionStarredMessage, a LinearLayout.
     */
    @NonNull
    public final LinearLayout optionStarredMessage;
    /**
     * Filled from the child with id optionTopic, a LinearLayout; last of the option lookups.
     */
    @NonNull
    public final LinearLayout optionTopic;
    /**
     * Filled from the child with id panelActions, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory panelActions;
    /**
     * Filled from the child with id panelActionsEmail, typed as TextView even though its name
     * begins like the ZMSettingsCategory panel fields.
     */
    @NonNull
    public final TextView panelActionsEmail;
    /**
     * Filled from the child with id panelAlertAvailable, a LinearLayout.
     */
    @NonNull
    public final LinearLayout panelAlertAvailable;
    /**
     * Filled from the child with id panelConvertToChannel, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory panelConvertToChannel;
    /**
     * Filled from the child with id panelMembers, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory panelMembers;
    /**
     * Filled from the child with id panelMembersTitle, a TextView.
     */
    @NonNull
    public final TextView panelMembersTitle;
    /**
     * Filled from the child with id panelMoreOptions, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory panelMoreOptions;
    /**
     * Filled from the child with id panelShareFiles, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory panelShareFiles;
    /**
     * Filled from the child with id qr_image_button, cast to the platform ImageButton.
     */
    @NonNull
    public final ImageButton qrImageButton;
    /**
     * Filled from the child with id qr_invite_divider and held as plain View with no cast, so any
     * widget type under that id is accepted; only its absence makes bind fail.
     */
    @NonNull
    public final View qrInviteDivider;
    /**
     * Filled from the child with id qr_invite_divider2, also an uncast View; its lookup is folded
     * into the same condition as qr_invite_divider in bind.
     */
    @NonNull
    public final View qrInviteDivider2;
    /**
     * Filled from the child with id queue_members_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout queueMembersLayout;
    /**
     * Filled from the child with id queue_members_tv, a TextView.
     */
    @NonNull
    public final TextView queueMembersTv;
    /**
     * Filled from the child with id search_content_layout, a LinearLayout.
     */
    @NonNull
    public final LinearLayout searchContentLayout;
    /**
     * Filled from the child with id search_content_tv, a TextView.
     */
    @NonNull
    public final TextView searchContentTv;
    /**
     * Filled from the child with id sharedSpace, declared as LinearLayout.
     */
    @NonNull
    public final LinearLayout sharedSpace;
    /**
     * Filled from the child with id starredBtn, cast to ZMPrismButton.
     */
    @NonNull
    public final ZMPrismButton starredBtn;
    /**
     * Filled from the child with id textbBlock, a TextView.
     */
    @NonNull
    public final TextView textbBlock;
    /**
     * Filled from the child with id topBar, cast to ZMPrismDefaultTopBar.
     */
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    /**
     * Filled from the child with id topic_and_desc_panel, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory topicAndDescPanel;
    /**
     * Filled from the child with id tvCmcMeetingDetail, a TextView.
     */
    @NonNull
    public final TextView tvCmcMeetingDetail;
    /**
     * Filled from the child with id txt_classify_level, a TextView, the snake-case counterpart of
     * the camel-case txt ids around it.
     */
    @NonNull
    public final TextView txtClassifyLevel;
    /**
     * Filled from the child with id txtClearHistory, a TextView.
     */
    @NonNull
    public final TextView txtClearHistory;
    /**
     * Filled from the child with id txtConvertToChannel, cast to ZMPrismTextView, unlike most txt
     * fields, which are plain TextView.
     */
    @NonNull
    public final ZMPrismTextView txtConvertToChannel;
    /**
     * Filled from the child with id txtCopyGroup, a TextView.
     */
    @NonNull
    public final TextView txtCopyGroup;
    /**
     * Filled from the child with id txtCustomMessage, cast to ZMSimpleEmojiTextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtCustomMessage;
    /**
     * Filled from the child with id txt_group_default_classify_level, a TextView.
     */
    @NonNull
    public final TextView txtGroupDefaultClassifyLevel;
    /**
     * Filled from the child with id txtMoreOptions, a TextView.
     */
    @NonNull
    public final TextView txtMoreOptions;
    /**
     * Filled from the child with id txtMute, a TextView.
     */
    @NonNull
    public final TextView txtMute;
    /**
     * Filled from the child with id txtMuteDes, a TextView looked up right after txtMute.
     */
    @NonNull
    public final TextView txtMuteDes;
    /**
     * Filled from the child with id txtPinHistory, a TextView.
     */
    @NonNull
    public final TextView txtPinHistory;
    /**
     * Filled from the child with id txtScreenName, cast to ZMSimpleEmojiTextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtScreenName;
    /**
     * Filled from the child with id txtShareDocs, a TextView.
     */
    @NonNull
    public final TextView txtShareDocs;
    /**
     * Filled from the child with id txtShareFiles, a TextView.
     */
    @NonNull
    public final TextView txtShareFiles;
    /**
     * Filled from the child with id txtShareImages, a TextView.
     */
    @NonNull
    public final TextView txtShareImages;
    /**
     * Filled from the child with id txtShareWhiteboards, a TextView.
     */
    @NonNull
    public final TextView txtShareWhiteboards;
    /**
     * Filled from the child with id txtSharedSpace, cast to ZMSimpleEmojiTextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtSharedSpace;
    /**
     * Filled from the child with id txtStarredMessage, a TextView.
     */
    @NonNull
    public final TextView txtStarredMessage;
    /**
     * Filled from the child with id txtTopic, cast to ZMSimpleEmojiTextView.
     */
    @NonNull
    public final ZMSimpleEmojiTextView txtTopic;
    /**
     * Filled from the child with id unread_and_notification, a ZMSettingsCategory.
     */
    @NonNull
    public final ZMSettingsCategory unreadAndNotification;
    /**
     * Filled from the child with id unreadLabel, a TextView.
     */
    @NonNull
    public final TextView unreadLabel;
    /**
     * Filled from the child with id unread_layout, a LinearLayout; the last id bind checks, so if
     * only this one is missing, every earlier lookup has already run.
     */
    @NonNull
    public final LinearLayout unreadLayout;

    /**
     * Convenience overload that inflates without a parent: the layout's root gets no layout params
     * from a container, and the caller must attach getRoot() wherever it goes.
     */
    @NonNull
    public static ZmMmChatInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing null with attachToParent false is the only safe combination here, since the
        // other overload calls addView on the parent whenever attachToParent is true.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and binds it; precondition: when attachToParent is true, viewGroup must
     * be non-null, or the addView call throws a NullPointerException after inflation has already
     * happened.
     */
    @NonNull
    public static ZmMmChatInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind needs; a non-null viewGroup still supplies layout params for that
        // root without attaching it.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_chat_info, viewGroup,
                false);
        // Attaching is done by hand after inflation, so the returned root is always the new view,
        // never the parent, whichever flag the caller passes.
        if (attachToParent) {
            // The view joins the parent before bind runs, so if bind then throws for a missing id,
            // the partly bound view stays attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // Lookup and validation of every child happens in bind, so both inflate overloads fail in
        // the same way for a layout that lacks a required id.
        return bind(inflate);
    }

    /**
     * Satisfies ViewBinding with a narrowed return type, so callers get a LinearLayout without
     * casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root on every call; no view is created or looked up here.
        return this.rootView;
    }

    /**
     * Private, so bind is the only path to an instance; bind calls it only after every lookup
     * returned non-null, which is what makes the NonNull annotations on the fields hold. Argument
     * order follows the field order, so adding a view means inserting it at the matching position
     * in the parameter list, the assignments and the call in bind.
     */
    private ZmMmChatInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTextView,
            @NonNull LinearLayout appBotsLayout, @NonNull TextView appBotsTv,
            @NonNull ZMPrismAvatarView avatarView, @NonNull LinearLayout btnClearHistory,
            @NonNull ZMSettingsCategory channelAvatarPanel, @NonNull ZMPrismAvatarView channelAvatarView,
            @NonNull LinearLayout channelEmailLayout, @NonNull TextView channelEmailTv,
            @NonNull ZMCheckedTextView chkAlertAvailable, @NonNull ZMCheckedTextView chkBlockUser,
            @NonNull ZMCheckedTextView chkMute, @NonNull ZMCheckedTextView chkNotification,
            @NonNull ZMCheckedTextView chkUnreadCount, @NonNull LinearLayout cmcMeetingDetailLayout,
            @NonNull ZMSettingsCategory cmcMeetingDetailPanel, @NonNull LinearLayout deeplinkLayout,
            @NonNull LinearLayout deeplinkLayout2, @NonNull ZMSettingsCategory deeplinkPanelLayout,
            @NonNull TextView deeplinkTextview, @NonNull TextView deeplinkTextview2,
            @NonNull ZMPrismTextView descConvertToChannel,
            @NonNull ZMSimpleEmojiTextView descriptionInfoTv, @NonNull LinearLayout descriptionLayout,
            @NonNull TextView descriptionLblTv, @NonNull TextView e2eChatHintTxt, @NonNull ZMPrismButton folderBtn,
            @NonNull ZMPrismAvatarView groupAvatar,
            @NonNull ZMSimpleEmojiTextView groupDescriptionTextView,
            @NonNull ZMSettingsCategory groupInfoCategory, @NonNull ConstraintLayout groupInfoLayout,
            @NonNull TextView groupNotificationInfoTv, @NonNull ZMSimpleEmojiTextView groupTitleTextView,
            @NonNull ImageView imgDescriptionArrow, @NonNull ImageView imgNotificationArrow,
            @NonNull ImageView imgSharedSpaceArrow, @NonNull ImageView imgTopicArrow,
            @NonNull LinearLayout inviteByLinkLayoutV2, @NonNull TextView inviteByLinkV2,
            @NonNull MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow,
            @NonNull LinearLayout layoutTxtClassifyLevel, @NonNull TextView lblGroupInfo,
            @NonNull TextView lblSharedSpace, @NonNull TextView membersCanNotInviteText,
            @NonNull LinearLayout membersCountLayout, @NonNull TextView membersCountTv,
            @NonNull LinearLayout membersInviteLayout, @NonNull TextView membersInviteTv,
            @NonNull LinearLayout mentionGroupsLayout, @NonNull TextView mentionGroupsTv,
            @NonNull LinearLayout mutePanel, @NonNull LinearLayout notificationLayout,
            @NonNull TextView notificationLblTv, @NonNull ZMPrismImageButton onboardingConvertCloseButton,
            @NonNull ZMPrismTextView onboardingConvertContent1, @NonNull ZMPrismTextView onboardingConvertContent2,
            @NonNull ZMPrismTextView onboardingConvertContentNumber1,
            @NonNull ZMPrismTextView onboardingConvertContentNumber2,
            @NonNull ZMPrismImageView onboardingConvertIcon,
            @NonNull ZMPrismConstraintLayout onboardingConvertLayout,
            @NonNull ZMPrismTextView onboardingConvertTitle, @NonNull LinearLayout oneChatInfoLayout,
            @NonNull ZMSettingsCategory oneChatInfoPanel,
            @NonNull LinearLayout oneChatInviteLayout, @NonNull TextView oneChatInviteTv,
            @NonNull ZMSettingsCategory oneChatOptionPanel,
            @NonNull LinearLayout optionBlockUser, @NonNull LinearLayout optionConvertToChannel,
            @NonNull LinearLayout optionCopyGroup, @NonNull LinearLayout optionGroupClassifyLevel,
            @NonNull LinearLayout optionMoreOptions, @NonNull LinearLayout optionNotification,
            @NonNull LinearLayout optionPinHistory, @NonNull LinearLayout optionShareDocs,
            @NonNull LinearLayout optionShareFiles, @NonNull LinearLayout optionShareImages,
            @NonNull LinearLayout optionShareWhiteboards, @NonNull LinearLayout optionStarredMessage,
            @NonNull LinearLayout optionTopic, @NonNull ZMSettingsCategory panelActions,
            @NonNull TextView panelActionsEmail, @NonNull LinearLayout panelAlertAvailable,
            @NonNull ZMSettingsCategory panelConvertToChannel,
            @NonNull ZMSettingsCategory panelMembers, @NonNull TextView panelMembersTitle,
            @NonNull ZMSettingsCategory panelMoreOptions,
            @NonNull ZMSettingsCategory panelShareFiles, @NonNull ImageButton qrImageButton,
            @NonNull View qrInviteDivider, @NonNull View qrInviteDivider2,
            @NonNull LinearLayout queueMembersLayout, @NonNull TextView queueMembersTv,
            @NonNull LinearLayout searchContentLayout,
            @NonNull TextView searchContentTv, @NonNull LinearLayout sharedSpace,
            @NonNull ZMPrismButton starredBtn, @NonNull TextView textbBlock,
            @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMSettingsCategory topicAndDescPanel,
            @NonNull TextView tvCmcMeetingDetail, @NonNull TextView txtClassifyLevel, @NonNull TextView txtClearHistory,
            @NonNull ZMPrismTextView txtConvertToChannel, @NonNull TextView txtCopyGroup,
            @NonNull ZMSimpleEmojiTextView txtCustomMessage,
            @NonNull TextView txtGroupDefaultClassifyLevel, @NonNull TextView txtMoreOptions,
            @NonNull TextView txtMute, @NonNull TextView txtMuteDes,
            @NonNull TextView txtPinHistory, @NonNull ZMSimpleEmojiTextView txtScreenName,
            @NonNull TextView txtShareDocs, @NonNull TextView txtShareFiles,
            @NonNull TextView txtShareImages, @NonNull TextView txtShareWhiteboards,
            @NonNull ZMSimpleEmojiTextView txtSharedSpace,
            @NonNull TextView txtStarredMessage, @NonNull ZMSimpleEmojiTextView txtTopic,
            @NonNull ZMSettingsCategory unreadAndNotification, @NonNull TextView unreadLabel,
            @NonNull LinearLayout unreadLayout) {
        // No argument is checked here; the constructor trusts bind to have rejected nulls, so
        // calling it from elsewhere would bypass that rule.
        this.rootView = rootView;
        this.alertTextView = alertTextView;
        this.appBotsLayout = appBotsLayout;
        this.appBotsTv = appBotsTv;
        this.avatarView = avatarView;
        this.btnClearHistory = btnClearHistory;
        this.channelAvatarPanel = channelAvatarPanel;
        this.channelAvatarView = channelAvatarView;
        this.channelEmailLayout = channelEmailLayout;
        this.channelEmailTv = channelEmailTv;
        this.chkAlertAvailable = chkAlertAvailable;
        this.chkBlockUser = chkBlockUser;
        this.chkMute = chkMute;
        this.chkNotification = chkNotification;
        this.chkUnreadCount = chkUnreadCount;
        this.cmcMeetingDetailLayout = cmcMeetingDetailLayout;
        this.cmcMeetingDetailPanel = cmcMeetingDetailPanel;
        this.deeplinkLayout = deeplinkLayout;
        this.deeplinkLayout2 = deeplinkLayout2;
        this.deeplinkPanelLayout = deeplinkPanelLayout;
        this.deeplinkTextview = deeplinkTextview;
        this.deeplinkTextview2 = deeplinkTextview2;
        this.descConvertToChannel = descConvertToChannel;
        // descriptionInfoTv and groupDescriptionTextView share the type ZMSimpleEmojiTextView;
        // adjacent parameters of the same type can be swapped in the call from bind without a
        // compile error, so keep the order aligned.
        this.descriptionInfoTv = descriptionInfoTv;
        this.descriptionLayout = descriptionLayout;
        this.descriptionLblTv = descriptionLblTv;
        this.e2eChatHintTxt = e2eChatHintTxt;
        this.folderBtn = folderBtn;
        this.groupAvatar = groupAvatar;
        this.groupDescriptionTextView = groupDescriptionTextView;
        this.groupInfoCategory = groupInfoCategory;
        this.groupInfoLayout = groupInfoLayout;
        this.groupNotificationInfoTv = groupNotificationInfoTv;
        this.groupTitleTextView = groupTitleTextView;
        this.imgDescriptionArrow = imgDescriptionArrow;
        this.imgNotificationArrow = imgNotificationArrow;
        this.imgSharedSpaceArrow = imgSharedSpaceArrow;
        this.imgTopicArrow = imgTopicArrow;
        this.inviteByLinkLayoutV2 = inviteByLinkLayoutV2;
        this.inviteByLinkV2 = inviteByLinkV2;
        this.inviteLinkOnboardingWindow = inviteLinkOnboardingWindow;
        this.layoutTxtClassifyLevel = layoutTxtClassifyLevel;
        this.lblGroupInfo = lblGroupInfo;
        this.lblSharedSpace = lblSharedSpace;
        this.membersCanNotInviteText = membersCanNotInviteText;
        this.membersCountLayout = membersCountLayout;
        this.membersCountTv = membersCountTv;
        this.membersInviteLayout = membersInviteLayout;
        this.membersInviteTv = membersInviteTv;
        this.mentionGroupsLayout = mentionGroupsLayout;
        this.mentionGroupsTv = mentionGroupsTv;
        this.mutePanel = mutePanel;
        this.notificationLayout = notificationLayout;
        this.notificationLblTv = notificationLblTv;
        // The onboarding_convert views arrive as a run of parameters of the same type,
        // ZMPrismTextView; a swapped pair here would compile and bind the wrong views silently.
        this.onboardingConvertCloseButton = onboardingConvertCloseButton;
        this.onboardingConvertContent1 = onboardingConvertContent1;
        this.onboardingConvertContent2 = onboardingConvertContent2;
        this.onboardingConvertContentNumber1 = onboardingConvertContentNumber1;
        this.onboardingConvertContentNumber2 = onboardingConvertContentNumber2;
        this.onboardingConvertIcon = onboardingConvertIcon;
        this.onboardingConvertLayout = onboardingConvertLayout;
        this.onboardingConvertTitle = onboardingConvertTitle;
        this.oneChatInfoLayout = oneChatInfoLayout;
        this.oneChatInfoPanel = oneChatInfoPanel;
        this.oneChatInviteLayout = oneChatInviteLayout;
        this.oneChatInviteTv = oneChatInviteTv;
        this.oneChatOptionPanel = oneChatOptionPanel;
        // The option parameters are all LinearLayout, so only their position in the call from bind
        // ties each view to its field; the compiler cannot catch a misordered pair.
        this.optionBlockUser = optionBlockUser;
        this.optionConvertToChannel = optionConvertToChannel;
        this.optionCopyGroup = optionCopyGroup;
        this.optionGroupClassifyLevel = optionGroupClassifyLevel;
        this.optionMoreOptions = optionMoreOptions;
        this.optionNotification = optionNotification;
        this.optionPinHistory = optionPinHistory;
        this.optionShareDocs = optionShareDocs;
        this.optionShareFiles = optionShareFiles;
        this.optionShareImages = optionShareImages;
        this.optionShareWhiteboards = optionShareWhiteboards;
        this.optionStarredMessage = optionStarredMessage;
        this.optionTopic = optionTopic;
        this.panelActions = panelActions;
        this.panelActionsEmail = panelActionsEmail;
        this.panelAlertAvailable = panelAlertAvailable;
        this.panelConvertToChannel = panelConvertToChannel;
        this.panelMembers = panelMembers;
        this.panelMembersTitle = panelMembersTitle;
        this.panelMoreOptions = panelMoreOptions;
        this.panelShareFiles = panelShareFiles;
        this.qrImageButton = qrImageButton;
        // qrInviteDivider and qrInviteDivider2 are both plain View and must stay in this order to
        // match the lookups of qr_invite_divider and qr_invite_divider2.
        this.qrInviteDivider = qrInviteDivider;
        this.qrInviteDivider2 = qrInviteDivider2;
        this.queueMembersLayout = queueMembersLayout;
        this.queueMembersTv = queueMembersTv;
        this.searchContentLayout = searchContentLayout;
        this.searchContentTv = searchContentTv;
        this.sharedSpace = sharedSpace;
        this.starredBtn = starredBtn;
        this.textbBlock = textbBlock;
        this.topBar = topBar;
        this.topicAndDescPanel = topicAndDescPanel;
        this.tvCmcMeetingDetail = tvCmcMeetingDetail;
        this.txtClassifyLevel = txtClassifyLevel;
        this.txtClearHistory = txtClearHistory;
        this.txtConvertToChannel = txtConvertToChannel;
        this.txtCopyGroup = txtCopyGroup;
        this.txtCustomMessage = txtCustomMessage;
        this.txtGroupDefaultClassifyLevel = txtGroupDefaultClassifyLevel;
        this.txtMoreOptions = txtMoreOptions;
        this.txtMute = txtMute;
        this.txtMuteDes = txtMuteDes;
        this.txtPinHistory = txtPinHistory;
        this.txtScreenName = txtScreenName;
        // The four txtShare parameters are all TextView, so their order here must match the lookup
        // order in bind exactly.
        this.txtShareDocs = txtShareDocs;
        this.txtShareFiles = txtShareFiles;
        this.txtShareImages = txtShareImages;
        this.txtShareWhiteboards = txtShareWhiteboards;
        this.txtSharedSpace = txtSharedSpace;
        this.txtStarredMessage = txtStarredMessage;
        this.txtTopic = txtTopic;
        this.unreadAndNotification = unreadAndNotification;
        this.unreadLabel = unreadLabel;
        // Last assignment; after this every public field is non-null and none can be reassigned.
        this.unreadLayout = unreadLayout;
    }

    /**
     * Validates that the given view contains every required child and returns a binding, or
     * throws; it never returns null. Each lookup stores its id in id first, so on any failure id
     * holds the id that was just tried, and the exception names the first missing child in field
     * order. A view found under an id but of the wrong class makes the cast throw
     * ClassCastException instead, and a root that is not a LinearLayout fails only at the final
     * cast, after all children were found.
     */
    @NonNull
    public static ZmMmChatInfoBinding bind(@NonNull View view) {
        // Declared up front, not next to its lookup, because its value is assigned inside the
        // combined condition for the two dividers further down, where a declaration cannot appear.
        View qrInviteDivider2;
        // id is overwritten before each lookup and read only on the failure path, where it becomes
        // the resource name in the exception message.
        int id = AppResources.ViewIds.alertTextView;
        // ViewBindings.findChildViewById searches the descendants of view, not view itself, and
        // returns null when no descendant has the id; if view is not a ViewGroup it returns null
        // for every id, so bind then fails on this first lookup.
        TextView alertTextView = (TextView) ViewBindings.findChildViewById(view, id);
        // A null result skips the whole rest of the nesting and falls through to the throw at the
        // end, with id still set to alertTextView.
        if (alertTextView != null) {
            // Reassigning id before the lookup is what keeps the error message accurate: if
            // app_bots_layout is absent, control leaves the nesting with id equal to
            // app_bots_layout, and the message names that id instead of alertTextView.
            id = AppResources.ViewIds.app_bots_layout;
            LinearLayout appBotsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (appBotsLayout != null) {
                id = AppResources.ViewIds.app_bots_tv;
                TextView appBotsTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (appBotsTv != null) {
                    id = AppResources.ViewIds.avatarView;
                    // The cast runs on the lookup result before the null check; casting null
                    // always succeeds in Java, so only a present view of the wrong class throws
                    // here.
                    ZMPrismAvatarView avatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, id);
                    if (avatarView != null) {
                        id = AppResources.ViewIds.btnClearHistory;
                        // btnClearHistory must be a LinearLayout in the layout; any other widget
                        // under this id throws ClassCastException at this cast.
                        LinearLayout btnClearHistory = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (btnClearHistory != null) {
                            id = AppResources.ViewIds.channelAvatarPanel;
                            ZMSettingsCategory channelAvatarPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                            if (channelAvatarPanel != null) {
                                id = AppResources.ViewIds.channelAvatarView;
                                ZMPrismAvatarView channelAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, id);
                                if (channelAvatarView != null) {
                                    id = AppResources.ViewIds.channel_email_layout;
                                    LinearLayout channelEmailLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (channelEmailLayout != null) {
                                        id = AppResources.ViewIds.channel_email_tv;
                                        TextView channelEmailTv = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (channelEmailTv != null) {
                                            // From here the five ZMCheckedTextView lookups run
                                            // back to back; with, say, chkMute missing,
                                            // chkAlertAvailable and chkBlockUser are found first
                                            // and the exception then names chkMute.
                                            id = AppResources.ViewIds.chkAlertAvailable;
                                            ZMCheckedTextView chkAlertAvailable = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                            if (chkAlertAvailable != null) {
                                                id = AppResources.ViewIds.chkBlockUser;
                                                ZMCheckedTextView chkBlockUser = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                if (chkBlockUser != null) {
                                                    id = AppResources.ViewIds.chkMute;
                                                    ZMCheckedTextView chkMute = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                    if (chkMute != null) {
                                                        id = AppResources.ViewIds.chkNotification;
                                                        ZMCheckedTextView chkNotification = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                        if (chkNotification != null) {
                                                            id = AppResources.ViewIds.chkUnreadCount;
                                                            ZMCheckedTextView chkUnreadCount = (ZMCheckedTextView) ViewBindings.findChildViewById(view, id);
                                                            if (chkUnreadCount != null) {
                                                                // Each step depends only on the root, not on views
                                                                // found earlier, so the nesting enforces order and
                                                                // an all-or-nothing result, not any parent-child
                                                                // relation in the layout.
                                                                id = AppResources.ViewIds.cmcMeetingDetailLayout;
                                                                LinearLayout cmcMeetingDetailLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (cmcMeetingDetailLayout != null) {
                                                                    id = AppResources.ViewIds.cmcMeetingDetailPanel;
                                                                    ZMSettingsCategory cmcMeetingDetailPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                    if (cmcMeetingDetailPanel != null) {
                                                                        id = AppResources.ViewIds.deeplink_layout;
                                                                        LinearLayout deeplinkLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (deeplinkLayout != null) {
                                                                            // deeplink_layout and deeplink_layout2 are separate
                                                                            // ids; a layout with only the first still fails
                                                                            // here, naming deeplink_layout2.
                                                                            id = AppResources.ViewIds.deeplink_layout2;
                                                                            LinearLayout deeplinkLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (deeplinkLayout2 != null) {
                                                                                id = AppResources.ViewIds.deeplink_panel_layout;
                                                                                ZMSettingsCategory deeplinkPanelLayout = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                if (deeplinkPanelLayout != null) {
                                                                                    id = AppResources.ViewIds.deeplink_textview;
                                                                                    TextView deeplinkTextview = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (deeplinkTextview != null) {
                                                                                        id = AppResources.ViewIds.deeplink_textview2;
                                                                                        TextView deeplinkTextview2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (deeplinkTextview2 != null) {
                                                                                            id = AppResources.ViewIds.descConvertToChannel;
                                                                                            ZMPrismTextView descConvertToChannel = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (descConvertToChannel != null) {
                                                                                                // The id names from here on differ from the field
                                                                                                // names in case and underscores, so a search of the
                                                                                                // layout must use the snake-case id, not the field
                                                                                                // name.
                                                                                                id = AppResources.ViewIds.description_info_tv;
                                                                                                ZMSimpleEmojiTextView descriptionInfoTv = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (descriptionInfoTv != null) {
                                                                                                    id = AppResources.ViewIds.description_layout;
                                                                                                    LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (descriptionLayout != null) {
                                                                                                        id = AppResources.ViewIds.description_lbl_tv;
                                                                                                        TextView descriptionLblTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (descriptionLblTv != null) {
                                                                                                            id = AppResources.ViewIds.e2e_chat_hint_txt;
                                                                                                            TextView e2eChatHintTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (e2eChatHintTxt != null) {
                                                                                                                id = AppResources.ViewIds.folderBtn;
                                                                                                                ZMPrismButton folderBtn = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
                                                                                                                if (folderBtn != null) {
                                                                                                                    id = AppResources.ViewIds.group_avatar;
                                                                                                                    ZMPrismAvatarView groupAvatar = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (groupAvatar != null) {
                                                                                                                        id = AppResources.ViewIds.group_description_text_view;
                                                                                                                        ZMSimpleEmojiTextView groupDescriptionTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (groupDescriptionTextView != null) {
                                                                                                                            id = AppResources.ViewIds.group_info_category;
                                                                                                                            ZMSettingsCategory groupInfoCategory = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (groupInfoCategory != null) {
                                                                                                                                id = AppResources.ViewIds.group_info_layout;
                                                                                                                                // groupInfoLayout is cast to ConstraintLayout; a
                                                                                                                                // ZMPrismConstraintLayout or other subclass under
                                                                                                                                // this id passes the cast, while an unrelated
                                                                                                                                // container throws ClassCastException.
                                                                                                                                ConstraintLayout groupInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (groupInfoLayout != null) {
                                                                                                                                    id = AppResources.ViewIds.group_notification_info_tv;
                                                                                                                                    TextView groupNotificationInfoTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (groupNotificationInfoTv != null) {
                                                                                                                                        id = AppResources.ViewIds.group_title_text_view;
                                                                                                                                        ZMSimpleEmojiTextView groupTitleTextView = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (groupTitleTextView != null) {
                                                                                                                                            id = AppResources.ViewIds.imgDescriptionArrow;
                                                                                                                                            ImageView imgDescriptionArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (imgDescriptionArrow != null) {
                                                                                                                                                id = AppResources.ViewIds.imgNotificationArrow;
                                                                                                                                                ImageView imgNotificationArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (imgNotificationArrow != null) {
                                                                                                                                                    id = AppResources.ViewIds.imgSharedSpaceArrow;
                                                                                                                                                    ImageView imgSharedSpaceArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (imgSharedSpaceArrow != null) {
                                                                                                                                                        id = AppResources.ViewIds.imgTopicArrow;
                                                                                                                                                        ImageView imgTopicArrow = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (imgTopicArrow != null) {
                                                                                                                                                            id = AppResources.ViewIds.invite_by_link_layout_v2;
                                                                                                                                                            LinearLayout inviteByLinkLayoutV2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (inviteByLinkLayoutV2 != null) {
                                                                                                                                                                id = AppResources.ViewIds.invite_by_link_v2;
                                                                                                                                                                TextView inviteByLinkV2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (inviteByLinkV2 != null) {
                                                                                                                                                                    // MMChatInfoInviteLinkOnBoardingWindow must be the
                                                                                                                                                                    // exact class, or a subclass, declared under
                                                                                                                                                                    // invite_link_onboarding_window in the layout for
                                                                                                                                                                    // this cast to pass.
                                                                                                                                                                    id = AppResources.ViewIds.invite_link_onboarding_window;
                                                                                                                                                                    MMChatInfoInviteLinkOnBoardingWindow inviteLinkOnboardingWindow = (MMChatInfoInviteLinkOnBoardingWindow) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (inviteLinkOnboardingWindow != null) {
                                                                                                                                                                        id = AppResources.ViewIds.layout_txt_classify_level;
                                                                                                                                                                        LinearLayout layoutTxtClassifyLevel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (layoutTxtClassifyLevel != null) {
                                                                                                                                                                            id = AppResources.ViewIds.lblGroupInfo;
                                                                                                                                                                            TextView lblGroupInfo = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (lblGroupInfo != null) {
                                                                                                                                                                                id = AppResources.ViewIds.lblSharedSpace;
                                                                                                                                                                                TextView lblSharedSpace = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (lblSharedSpace != null) {
                                                                                                                                                                                    id = AppResources.ViewIds.members_can_not_invite_text;
                                                                                                                                                                                    TextView membersCanNotInviteText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (membersCanNotInviteText != null) {
                                                                                                                                                                                        id = AppResources.ViewIds.members_count_layout;
                                                                                                                                                                                        LinearLayout membersCountLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (membersCountLayout != null) {
                                                                                                                                                                                            id = AppResources.ViewIds.members_count_tv;
                                                                                                                                                                                            TextView membersCountTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (membersCountTv != null) {
                                                                                                                                                                                                id = AppResources.ViewIds.members_invite_layout;
                                                                                                                                                                                                LinearLayout membersInviteLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (membersInviteLayout != null) {
                                                                                                                                                                                                    id = AppResources.ViewIds.members_invite_tv;
                                                                                                                                                                                                    TextView membersInviteTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (membersInviteTv != null) {
                                                                                                                                                                                                        id = AppResources.ViewIds.mention_groups_layout;
                                                                                                                                                                                                        LinearLayout mentionGroupsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (mentionGroupsLayout != null) {
                                                                                                                                                                                                            id = AppResources.ViewIds.mention_groups_tv;
                                                                                                                                                                                                            TextView mentionGroupsTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (mentionGroupsTv != null) {
                                                                                                                                                                                                                // The lookups are not limited to direct children;
                                                                                                                                                                                                                // mutePanel may sit at any depth below the root, as
                                                                                                                                                                                                                // every other child may.
                                                                                                                                                                                                                id = AppResources.ViewIds.mutePanel;
                                                                                                                                                                                                                LinearLayout mutePanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (mutePanel != null) {
                                                                                                                                                                                                                    id = AppResources.ViewIds.notification_layout;
                                                                                                                                                                                                                    LinearLayout notificationLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (notificationLayout != null) {
                                                                                                                                                                                                                        id = AppResources.ViewIds.notification_lbl_tv;
                                                                                                                                                                                                                        TextView notificationLblTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (notificationLblTv != null) {
                                                                                                                                                                                                                            // The onboarding_convert group is looked up id by
                                                                                                                                                                                                                            // id; findChildViewById returns the first match it
                                                                                                                                                                                                                            // finds, so duplicated ids in the layout would bind
                                                                                                                                                                                                                            // whichever copy the search reaches first.
                                                                                                                                                                                                                            id = AppResources.ViewIds.onboarding_convert_close_button;
                                                                                                                                                                                                                            ZMPrismImageButton onboardingConvertCloseButton = (ZMPrismImageButton) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (onboardingConvertCloseButton != null) {
                                                                                                                                                                                                                                id = AppResources.ViewIds.onboarding_convert_content_1;
                                                                                                                                                                                                                                ZMPrismTextView onboardingConvertContent1 = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (onboardingConvertContent1 != null) {
                                                                                                                                                                                                                                    id = AppResources.ViewIds.onboarding_convert_content_2;
                                                                                                                                                                                                                                    ZMPrismTextView onboardingConvertContent2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (onboardingConvertContent2 != null) {
                                                                                                                                                                                                                                        id = AppResources.ViewIds.onboarding_convert_content_number_1;
                                                                                                                                                                                                                                        ZMPrismTextView onboardingConvertContentNumber1 = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (onboardingConvertContentNumber1 != null) {
                                                                                                                                                                                                                                            id = AppResources.ViewIds.onboarding_convert_content_number_2;
                                                                                                                                                                                                                                            ZMPrismTextView onboardingConvertContentNumber2 = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (onboardingConvertContentNumber2 != null) {
                                                                                                                                                                                                                                                id = AppResources.ViewIds.onboarding_convert_icon;
                                                                                                                                                                                                                                                ZMPrismImageView onboardingConvertIcon = (ZMPrismImageView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (onboardingConvertIcon != null) {
                                                                                                                                                                                                                                                    // onboarding_convert_layout is found after its
                                                                                                                                                                                                                                                    // content views are, showing the order follows field
                                                                                                                                                                                                                                                    // declarations, not nesting in the layout.
                                                                                                                                                                                                                                                    id = AppResources.ViewIds.onboarding_convert_layout;
                                                                                                                                                                                                                                                    ZMPrismConstraintLayout onboardingConvertLayout = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (onboardingConvertLayout != null) {
                                                                                                                                                                                                                                                        id = AppResources.ViewIds.onboarding_convert_title;
                                                                                                                                                                                                                                                        ZMPrismTextView onboardingConvertTitle = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (onboardingConvertTitle != null) {
                                                                                                                                                                                                                                                            id = AppResources.ViewIds.one_chat_info_layout;
                                                                                                                                                                                                                                                            LinearLayout oneChatInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (oneChatInfoLayout != null) {
                                                                                                                                                                                                                                                                id = AppResources.ViewIds.one_chat_info_panel;
                                                                                                                                                                                                                                                                ZMSettingsCategory oneChatInfoPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (oneChatInfoPanel != null) {
                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.one_chat_invite_layout;
                                                                                                                                                                                                                                                                    LinearLayout oneChatInviteLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                    if (oneChatInviteLayout != null) {
                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.one_chat_invite_tv;
                                                                                                                                                                                                                                                                        TextView oneChatInviteTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                        if (oneChatInviteTv != null) {
                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.one_chat_option_panel;
                                                                                                                                                                                                                                                                            ZMSettingsCategory oneChatOptionPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                            if (oneChatOptionPanel != null) {
                                                                                                                                                                                                                                                                                // The option lookups all cast to LinearLayout; if
                                                                                                                                                                                                                                                                                // any option id is missing, the exception names it,
                                                                                                                                                                                                                                                                                // and the remaining option ids are never tried.
                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.optionBlockUser;
                                                                                                                                                                                                                                                                                LinearLayout optionBlockUser = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                if (optionBlockUser != null) {
                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.optionConvertToChannel;
                                                                                                                                                                                                                                                                                    LinearLayout optionConvertToChannel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                    if (optionConvertToChannel != null) {
                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.optionCopyGroup;
                                                                                                                                                                                                                                                                                        LinearLayout optionCopyGroup = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                        if (optionCopyGroup != null) {
                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.optionGroupClassifyLevel;
                                                                                                                                                                                                                                                                                            LinearLayout optionGroupClassifyLevel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                            if (optionGroupClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.optionMoreOptions;
                                                                                                                                                                                                                                                                                                LinearLayout optionMoreOptions = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                if (optionMoreOptions != null) {
                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.optionNotification;
                                                                                                                                                                                                                                                                                                    LinearLayout optionNotification = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                    if (optionNotification != null) {
                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.optionPinHistory;
                                                                                                                                                                                                                                                                                                        LinearLayout optionPinHistory = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                        if (optionPinHistory != null) {
                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.optionShareDocs;
                                                                                                                                                                                                                                                                                                            LinearLayout optionShareDocs = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                            if (optionShareDocs != null) {
                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.optionShareFiles;
                                                                                                                                                                                                                                                                                                                LinearLayout optionShareFiles = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                if (optionShareFiles != null) {
                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.optionShareImages;
                                                                                                                                                                                                                                                                                                                    LinearLayout optionShareImages = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                    if (optionShareImages != null) {
                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.optionShareWhiteboards;
                                                                                                                                                                                                                                                                                                                        LinearLayout optionShareWhiteboards = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                        if (optionShareWhiteboards != null) {
                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.optionStarredMessage;
                                                                                                                                                                                                                                                                                                                            LinearLayout optionStarredMessage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                            if (optionStarredMessage != null) {
                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.optionTopic;
                                                                                                                                                                                                                                                                                                                                LinearLayout optionTopic = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                if (optionTopic != null) {
                                                                                                                                                                                                                                                                                                                                    // panelActionsEmail is read into a TextView right
                                                                                                                                                                                                                                                                                                                                    // after panelActions is read into a
                                                                                                                                                                                                                                                                                                                                    // ZMSettingsCategory, so the two ids cannot be
                                                                                                                                                                                                                                                                                                                                    // swapped in the layout without a
                                                                                                                                                                                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.panelActions;
                                                                                                                                                                                                                                                                                                                                    ZMSettingsCategory panelActions = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                    if (panelActions != null) {
                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.panelActionsEmail;
                                                                                                                                                                                                                                                                                                                                        TextView panelActionsEmail = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                        if (panelActionsEmail != null) {
                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.panelAlertAvailable;
                                                                                                                                                                                                                                                                                                                                            LinearLayout panelAlertAvailable = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                            if (panelAlertAvailable != null) {
                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.panelConvertToChannel;
                                                                                                                                                                                                                                                                                                                                                ZMSettingsCategory panelConvertToChannel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                if (panelConvertToChannel != null) {
                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.panelMembers;
                                                                                                                                                                                                                                                                                                                                                    ZMSettingsCategory panelMembers = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                    if (panelMembers != null) {
                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.panelMembersTitle;
                                                                                                                                                                                                                                                                                                                                                        TextView panelMembersTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                        if (panelMembersTitle != null) {
                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.panelMoreOptions;
                                                                                                                                                                                                                                                                                                                                                            ZMSettingsCategory panelMoreOptions = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                            if (panelMoreOptions != null) {
                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.panelShareFiles;
                                                                                                                                                                                                                                                                                                                                                                ZMSettingsCategory panelShareFiles = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                if (panelShareFiles != null) {
                                                                                                                                                                                                                                                                                                                                                                    // qr_image_button must be a platform ImageButton or
                                                                                                                                                                                                                                                                                                                                                                    // a subclass of it for this cast to pass.
                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.qr_image_button;
                                                                                                                                                                                                                                                                                                                                                                    ImageButton qrImageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                    if (qrImageButton != null) {
                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.qr_invite_divider;
                                                                                                                                                                                                                                                                                                                                                                        // No cast is applied, so any view type under
                                                                                                                                                                                                                                                                                                                                                                        // qr_invite_divider is accepted.
                                                                                                                                                                                                                                                                                                                                                                        View qrInviteDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                        // The two divider lookups share one condition: the
                                                                                                                                                                                                                                                                                                                                                                        // left side is checked first, so if
                                                                                                                                                                                                                                                                                                                                                                        // qr_invite_divider is null the right side never
                                                                                                                                                                                                                                                                                                                                                                        // runs and id stays qr_invite_divider; otherwise id
                                                                                                                                                                                                                                                                                                                                                                        // is set to qr_invite_divider2 before its lookup, so
                                                                                                                                                                                                                                                                                                                                                                        // a missing second divider is reported under its own
                                                                                                                                                                                                                                                                                                                                                                        // id.
                                                                                                                                                                                                                                                                                                                                                                        if (qrInviteDivider != null && (qrInviteDivider2 = ViewBindings.findChildViewById(view, (id = AppResources.ViewIds.qr_invite_divider2))) != null) {
                                                                                                                                                                                                                                                                                                                                                                            // Back to one lookup per nesting level after the
                                                                                                                                                                                                                                                                                                                                                                            // combined divider check; the reporting rule is
                                                                                                                                                                                                                                                                                                                                                                            // unchanged.
                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.queue_members_layout;
                                                                                                                                                                                                                                                                                                                                                                            LinearLayout queueMembersLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                            if (queueMembersLayout != null) {
                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.queue_members_tv;
                                                                                                                                                                                                                                                                                                                                                                                TextView queueMembersTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                if (queueMembersTv != null) {
                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.search_content_layout;
                                                                                                                                                                                                                                                                                                                                                                                    LinearLayout searchContentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                    if (searchContentLayout != null) {
                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.search_content_tv;
                                                                                                                                                                                                                                                                                                                                                                                        TextView searchContentTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                        if (searchContentTv != null) {
                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.sharedSpace;
                                                                                                                                                                                                                                                                                                                                                                                            LinearLayout sharedSpace = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                            if (sharedSpace != null) {
                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.starredBtn;
                                                                                                                                                                                                                                                                                                                                                                                                ZMPrismButton starredBtn = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                if (starredBtn != null) {
                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.textbBlock;
                                                                                                                                                                                                                                                                                                                                                                                                    TextView textbBlock = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                    if (textbBlock != null) {
                                                                                                                                                                                                                                                                                                                                                                                                        // topBar must be a ZMPrismDefaultTopBar; this lookup
                                                                                                                                                                                                                                                                                                                                                                                                        // only sees descendants of the root, so a top bar
                                                                                                                                                                                                                                                                                                                                                                                                        // placed outside the inflated layout is not found
                                                                                                                                                                                                                                                                                                                                                                                                        // and bind fails here.
                                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.topBar;
                                                                                                                                                                                                                                                                                                                                                                                                        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                        if (topBar != null) {
                                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.topic_and_desc_panel;
                                                                                                                                                                                                                                                                                                                                                                                                            ZMSettingsCategory topicAndDescPanel = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                            if (topicAndDescPanel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.tvCmcMeetingDetail;
                                                                                                                                                                                                                                                                                                                                                                                                                TextView tvCmcMeetingDetail = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                if (tvCmcMeetingDetail != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                    // txt_classify_level is looked up long after
                                                                                                                                                                                                                                                                                                                                                                                                                    // layout_txt_classify_level; both must be present,
                                                                                                                                                                                                                                                                                                                                                                                                                    // so removing either fails bind even though they are
                                                                                                                                                                                                                                                                                                                                                                                                                    // found independently.
                                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.txt_classify_level;
                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtClassifyLevel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.txtClearHistory;
                                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtClearHistory = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtClearHistory != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                            // txtConvertToChannel is cast to ZMPrismTextView,
                                                                                                                                                                                                                                                                                                                                                                                                                            // while the txt lookups on either side use plain
                                                                                                                                                                                                                                                                                                                                                                                                                            // TextView; changing the widget class here needs the
                                                                                                                                                                                                                                                                                                                                                                                                                            // field type and constructor parameter changed in
                                                                                                                                                                                                                                                                                                                                                                                                                            // step.
                                                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.txtConvertToChannel;
                                                                                                                                                                                                                                                                                                                                                                                                                            ZMPrismTextView txtConvertToChannel = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                            if (txtConvertToChannel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.txtCopyGroup;
                                                                                                                                                                                                                                                                                                                                                                                                                                TextView txtCopyGroup = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                if (txtCopyGroup != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.txtCustomMessage;
                                                                                                                                                                                                                                                                                                                                                                                                                                    ZMSimpleEmojiTextView txtCustomMessage = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtCustomMessage != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.txt_group_default_classify_level;
                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtGroupDefaultClassifyLevel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtGroupDefaultClassifyLevel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.txtMoreOptions;
                                                                                                                                                                                                                                                                                                                                                                                                                                            TextView txtMoreOptions = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                            if (txtMoreOptions != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.txtMute;
                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView txtMute = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                if (txtMute != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.txtMuteDes;
                                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtMuteDes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtMuteDes != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.txtPinHistory;
                                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtPinHistory = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtPinHistory != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // txtScreenName must be a ZMSimpleEmojiTextView; a
                                                                                                                                                                                                                                                                                                                                                                                                                                                            // plain TextView under this id fails the cast.
                                                                                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.txtScreenName;
                                                                                                                                                                                                                                                                                                                                                                                                                                                            ZMSimpleEmojiTextView txtScreenName = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (txtScreenName != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.txtShareDocs;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView txtShareDocs = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (txtShareDocs != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.txtShareFiles;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtShareFiles = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtShareFiles != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.txtShareImages;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        TextView txtShareImages = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtShareImages != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.txtShareWhiteboards;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            TextView txtShareWhiteboards = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (txtShareWhiteboards != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // txtSharedSpace comes after txtShareWhiteboards in
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // field order, so its id is tried only once all four
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                // txtShare lookups succeeded.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.txtSharedSpace;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                ZMSimpleEmojiTextView txtSharedSpace = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (txtSharedSpace != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.txtStarredMessage;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    TextView txtStarredMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (txtStarredMessage != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        id = AppResources.ViewIds.txtTopic;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        ZMSimpleEmojiTextView txtTopic = (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        if (txtTopic != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // unread_and_notification is one of the last three
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // lookups; a layout missing only these still runs
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            // every earlier lookup before failing.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            id = AppResources.ViewIds.unread_and_notification;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            ZMSettingsCategory unreadAndNotification = (ZMSettingsCategory) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            if (unreadAndNotification != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                id = AppResources.ViewIds.unreadLabel;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                TextView unreadLabel = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                if (unreadLabel != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // unread_layout is the last id tried; id keeps this
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // value if it is missing, so the message then names
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    // unread_layout.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    id = AppResources.ViewIds.unread_layout;
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    LinearLayout unreadLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    if (unreadLayout != null) {
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // Reached only when every lookup above returned
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // non-null. The root is cast to LinearLayout only
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // now, so a root of another class throws
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // ClassCastException here, after all children were
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        // found, and no binding is created.
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        return new ZmMmChatInfoBinding((LinearLayout) view, alertTextView, appBotsLayout, appBotsTv, avatarView, btnClearHistory, channelAvatarPanel, channelAvatarView, channelEmailLayout, channelEmailTv, chkAlertAvailable, chkBlockUser, chkMute, chkNotification, chkUnreadCount, cmcMeetingDetailLayout, cmcMeetingDetailPanel, deeplinkLayout, deeplinkLayout2, deeplinkPanelLayout, deeplinkTextview, deeplinkTextview2, descConvertToChannel, descriptionInfoTv, descriptionLayout, descriptionLblTv, e2eChatHintTxt, folderBtn, groupAvatar, groupDescriptionTextView, groupInfoCategory, groupInfoLayout, groupNotificationInfoTv, groupTitleTextView, imgDescriptionArrow, imgNotificationArrow, imgSharedSpaceArrow, imgTopicArrow, inviteByLinkLayoutV2, inviteByLinkV2, inviteLinkOnboardingWindow, layoutTxtClassifyLevel, lblGroupInfo, lblSharedSpace, membersCanNotInviteText, membersCountLayout, membersCountTv, membersInviteLayout, membersInviteTv, mentionGroupsLayout, mentionGroupsTv, mutePanel, notificationLayout, notificationLblTv, onboardingConvertCloseButton, onboardingConvertContent1, onboardingConvertContent2, onboardingConvertContentNumber1, onboardingConvertContentNumber2, onboardingConvertIcon, onboardingConvertLayout, onboardingConvertTitle, oneChatInfoLayout, oneChatInfoPanel, oneChatInviteLayout, oneChatInviteTv, oneChatOptionPanel, optionBlockUser, optionConvertToChannel, optionCopyGroup, optionGroupClassifyLevel, optionMoreOptions, optionNotification, optionPinHistory, optionShareDocs, optionShareFiles, optionShareImages, optionShareWhiteboards, optionStarredMessage, optionTopic, panelActions, panelActionsEmail, panelAlertAvailable, panelConvertToChannel, panelMembers, panelMembersTitle, panelMoreOptions, panelShareFiles, qrImageButton, qrInviteDivider, qrInviteDivider2, queueMembersLayout, queueMembersTv, searchContentLayout, searchContentTv, sharedSpace, starredBtn, textbBlock, topBar, topicAndDescPanel, tvCmcMeetingDetail, txtClassifyLevel, txtClearHistory, txtConvertToChannel, txtCopyGroup, txtCustomMessage, txtGroupDefaultClassifyLevel, txtMoreOptions, txtMute, txtMuteDes, txtPinHistory, txtScreenName, txtShareDocs, txtShareFiles, txtShareImages, txtShareWhiteboards, txtSharedSpace, txtStarredMessage, txtTopic, unreadAndNotification, unreadLabel, unreadLayout);
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null: id holds the id tried last, and
        // getResourceName turns it into its full resource name for the message, for example the
        // name of app_bots_layout when that was the first id not found.
        String resourceName = view.getResources().getResourceName(id);
        // bind throws instead of returning a partly filled binding, so every returned binding has
        // all its fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
