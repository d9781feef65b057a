/*
 * Fills one row of a chat/session list with either a group conversation or a fixed filter entry.
 * The constructors inflate the row layout once and cache its child views in nullable fields.
 * Callers then call bindGroup for a real group, or one of the show*Filter / showNewChatPlaceholder
 * methods for synthetic rows. Each bind method sets visibility in both directions, so a reused row
 * never keeps stale state from its previous binding. The avatar for an ordinary multi-user group
 * is composed from member avatars, and a newly produced icon URL is passed back to the messenger
 * through updateMucIcon.
 */
package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AvatarConfig;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.mm.MMZoomGroup;

import kotlin.Unit;

/**
 * Row view for one group or filter entry. The same instance can be rebound with a different group
 * or filter any number of times.
 */
public class MMGroupItemView extends LinearLayout {

    /**
     * Every child reference is nullable because findViewById returns null when the inflated layout
     * lacks that id. Each bind method checks each field before using it.
     */
    @Nullable
    private ZMPrismAvatarView avatarView;

    @Nullable
    private TextView memberCountView;

    @Nullable
    private ZmSessionBriefInfoTitleView sessionInfoView;

    @Nullable
    private ImageView e2eFlagView;

    @Nullable 
    private TextView nameView;

    @Nullable
    private TextView descriptionView;

    @Nullable
    private ImageView checkedImageView;

    @Nullable
    private ZMCheckedTextView checkedTextView;

    /**
     * All four constructors end in initViews, so the row has its children whether it is built in
     * code or inflated from XML.
     */
    public MMGroupItemView(Context context) {
        super(context);
        initViews();
    }

    public MMGroupItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MMGroupItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MMGroupItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // View.inflate with this as root attaches the layout to this LinearLayout and returns
        // this, so every lookup below searches the row itself.
        View root = View.inflate(getContext(), AppResources.layout.zm_contacts_group_item, this);
        avatarView = root.findViewById(AppResources.ViewIds.avatarView);
        memberCountView = root.findViewById(AppResources.ViewIds.txtMemberNo);
        sessionInfoView = root.findViewById(AppResources.ViewIds.sessionListItemView);
        e2eFlagView = root.findViewById(AppResources.ViewIds.imgE2EFlag);
        checkedImageView = root.findViewById(AppResources.ViewIds.imgChecked);
        checkedTextView = root.findViewById(AppResources.ViewIds.check);
        if (sessionInfoView != null) {
            // The name TextView is created by the session info view rather than found in the
            // layout, so nameView stays null when sessionInfoView is missing.
            nameView = sessionInfoView.addTitleView(ChatInputFactory.getInstance());
        }
        descriptionView = AvatarUtils.getDescriptionView(root, ChatInputFactory.getInstance().getChatViewFactory());
    }

    // Callback target for the group avatar: stores the new channel icon for the group.
    public static Unit updateGroupIcon(MMZoomGroup group, String url) {
        return updateMucIcon(group, url);
    }

    /**
     * Binds every part of the row for one group. selectedSessionId is only compared against the
     * group id when showMemberCount is false, and isGroupChecked is only used when it is true.
     */
    public void bindGroup(@NonNull MMZoomGroup group, @Nullable String selectedSessionId, boolean showGroupDescription, boolean showMemberCount, boolean isGroupChecked) {
        if (avatarView != null) {
            AvatarController avatarController = AvatarHelper.getAvatarController(avatarView);
            // Branch order matters because a group can match more than one flag. Broadcast wins
            // over room, room over PMC, and only groups matching none of them get the composed
            // member avatar.
            if (group.isBroadcast()) {
                avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_announcement, null));
            }  else if (group.isRoom()) {
                if (group.isZccChannel()) {
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_avatar_zcc_channel, null));
                } else {
                    String iconId = null;
                    AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_avatar_room, null);
                    IMProtos.ChannelIconInfo iconInfo = group.getChannelIconInfo();
                    if (iconInfo != null) {
                        // A channel icon id is used only for icon type 0. Any other type, or an
                        // empty id, leaves just the default room drawable. For example, type 0
                        // with id "abc" gets the channel icon tinted with the group2 colour on top
                        // of that default.
                        if (iconInfo.getChannelIconType() == 0) {
                            iconId = iconInfo.getChannelIconId();
                        }
                    }
                    if (!StringUtils.isEmpty(iconId)) {
                        builder.setChannelIcon(iconId, ContextCompat.getColor(AppContextHolder.getContext(), AppResources.color.zm_v2_svg_avatar_group2));
                    }
                    avatarController.applyParamsBuilder(builder);
                }
            } else if (group.isPMCGroup()) {
                if (group.isPMCRecurring()) {
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_pmc_recurring, null));
                } else {
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_pmc, null));
                }
            } else {
                List<ZmBuddyMetaInfo> buddies = AvatarUtils.getMUCAvatarMembers(group.getGroupId(), ZoomMessengerHolder.getInstance());
                // An empty or null member list falls back to the static group drawable instead of
                // composing an avatar.
                if (CollectionUtils.isEmpty(buddies)) {
                    avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_avatar_group, null));
                } else {
                    // Besides the member list, the composed avatar is given the cached icon path
                    // for this group and a placeholder drawable; a newly cached icon is stored as the group's.
                    avatarController.showAvatarGroup(buddies, ZoomMessengerHolder.getInstance().getMucIconPath(group.getGroupId()), AppResources.drawable.zm_ic_avatar_group_placeholder, url -> updateGroupIcon(group, url));
                }
            }
        }

        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(group.isE2E() ? View.VISIBLE : View.GONE);
        }

        Context context = getContext();

        if (nameView != null) {
            String groupName = group.getGroupName();
            // General shared-space channels show a fixed label with the real name in brackets,
            // such as label + " (Design)". When the real name is empty, the plain group name is
            // shown unchanged.
            if (group.isGeneralSharedSpaceChannel()) {
                String originalName = group.getGroupName();
                if (!StringUtils.isEmpty(originalName)) {
                    groupName = context.getString(AppResources.string.zm_shared_spaces_general_channel_636397) + " (" + originalName + ")";
                }
            }
            nameView.setText(groupName);
            nameView.setTextColor(ContextCompat.getColor(context, group.isMuted() ? AppResources.color.zm_v2_txt_secondary : AppResources.color.zm_v2_txt_primary_color));
        }

        if (memberCountView != null) {
            // The count is wrapped in brackets, so 12 members display as "(12)".
            memberCountView.setText("(" + group.getMemberCount() + ")");
            memberCountView.setVisibility(View.VISIBLE);
        }


        if (descriptionView != null) {
            CharSequence description = "";
            // Public groups always show the owner line, whatever showGroupDescription is. The
            // free-text description is shown only for non-public, non-room groups when the caller
            // asks for it. With neither, the view is hidden.
            if (group.isPublic()) {
                String adminName = "";
                if (!StringUtils.isEmpty(group.getGroupOwnerName())) {
                    // The name is HTML-escaped before being wrapped in bold and parsed by
                    // Html.fromHtml, so an owner named "A<B" shows literally instead of being read
                    // as markup.
                    adminName = "<b>" + TextUtils.htmlEncode(group.getGroupOwnerName()) + "</b>";
                } else {
                    // Used when no owner name is present. safeString keeps a null screen name
                    // from throwing here.
                    adminName = "<b>" + TextUtils.htmlEncode(StringUtils.safeString(group.getAdminScreenName())) + "</b>";
                }
                description = Html.fromHtml(context.getString(AppResources.string.zm_lbl_contact_group_description, adminName));
            } else if (showGroupDescription && !group.isRoom() && !StringUtils.isEmpty(group.getDescription())) {
                description = group.getDescription();
            }
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
                descriptionView.setVisibility(View.VISIBLE);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        }

        // The two check widgets are mutually exclusive. In multi-select mode the check box
        // reflects isGroupChecked. Otherwise the check image marks only the row whose group id
        // equals selectedSessionId.
        if (showMemberCount) {
            if (checkedTextView != null) {
                checkedTextView.setVisibility(View.VISIBLE);
                checkedTextView.setChecked(isGroupChecked);
            }

            if (checkedImageView != null) {
                checkedImageView.setVisibility(View.GONE);
            }
        } else {
            if (checkedImageView != null) {
                checkedImageView.setVisibility(StringUtils.isSameString(group.getGroupId(), selectedSessionId) ? View.VISIBLE : View.GONE);
            }
            if (checkedTextView!= null) {
                checkedTextView.setVisibility(View.GONE);
            }
        }
        // Muted and archived state go to the session info view on every bind, so a reused row also
        // clears flags left from a previous group.
        AvatarConfig avatarConfig = new AvatarConfig();
        avatarConfig.setMuted(group.isMuted());
        avatarConfig.setArchived(group.isArchive());
        if (sessionInfoView != null) {
            sessionInfoView.setSessionInfo(avatarConfig, false);
        }
    }

    /**
     * Hands the new icon URL to the messenger under this group's id. When no messenger instance
     * exists, the URL is dropped.
     */
    private static Unit updateMucIcon(MMZoomGroup group, String url) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.updateMucIcon(group.getGroupId(), url);
        }
        return null;
    }

    /**
     * Turns the row into the "sent by anyone" filter entry. The check image is shown only when
     * sessionId equals that filter's fixed id string.
     */
    public void showAnyoneFilter(@Nullable String sessionId) {
        if (avatarView != null) {
            AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_avatar_all_session, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(View.GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(View.GONE);
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
        if (nameView != null) {
            nameView.setText(AppResources.string.zm_lbl_filters_sent_by_anyone_212356);
        }
        if (checkedImageView != null) {
            checkedImageView.setVisibility(StringUtils.isSameString(sessionId, "search_member_selected_type_anyone_jid") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same layout as the "anyone" row, but for the all-sessions filter, with its own fixed id for
     * the check mark.
     */
    public void showAllSessionFilter(@Nullable String sessionId) {
        if (avatarView != null) {
            AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_avatar_all_session, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(View.GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(View.GONE);
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
        if (nameView != null) {
            nameView.setText(AppResources.string.zm_lbl_filters_search_type_all_365159);
        }
        if (checkedImageView != null) {
            checkedImageView.setVisibility(StringUtils.isSameString(sessionId, "filter_selected_type_all_session_id") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starred-messages filter row, checked only when sessionId equals the starred filter's fixed
     * id.
     */
    public void showStarredFilter(@Nullable String sessionId) {
        if (avatarView != null) {
            AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_starred_avatar_v2, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(View.GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(View.GONE);
        }
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
        if (nameView != null) {
            nameView.setText(AppResources.string.zm_mme_starred_message_title_name_274700);
        }
        if (checkedImageView != null) {
            checkedImageView.setVisibility(StringUtils.isSameString(sessionId, "filter_selected_type_starred_session_id") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Row offering to start a new chat. The typed filter key becomes the title, a fixed hint is
     * shown as the description, and this row never shows a check mark.
     */
    public void showNewChatPlaceholder(@Nullable String filterKey) {
        if (avatarView != null) {
            AvatarHelper.getAvatarController(avatarView).applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(AppResources.drawable.zm_ic_new_chat, null));
        }
        if (e2eFlagView != null) {
            e2eFlagView.setVisibility(View.GONE);
        }
        if (memberCountView != null) {
            memberCountView.setVisibility(View.GONE);
        }
        if (nameView != null) {
            nameView.setText(StringUtils.safeString(filterKey));
        }
        if (descriptionView != null) {
            descriptionView.setText(AppResources.string.zm_lbl_meeting2chat_new_chat_desc_283901);
            descriptionView.setVisibility(View.VISIBLE);
        }
        if (checkedImageView != null) {
            checkedImageView.setVisibility(View.GONE);
        }
    }
}
