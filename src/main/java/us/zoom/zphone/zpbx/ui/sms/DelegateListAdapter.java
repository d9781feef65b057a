/*
 * Builds a two-section list for an SMS session: a header followed by the session's extension row,
 * then a second header followed by one row per delegate. setSessionData stores the session id and
 * rebuilds the items. getItemViewType, onCreateViewHolder and onBindViewHolder then map header
 * items to HeaderHolder and every other item to MemberHolder. MemberHolder fills the avatar,
 * presence, name and a number line from buddy lookups. It labels the signed-in user's row as "you"
 * and makes it unclickable, and it hides the divider on the last row of each section. The stored
 * session id is handed to every member bind, where it can replace the extension row's number.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * 委派列表适配器
 */
public class DelegateListAdapter extends ListDataAdapter<DelegateListAdapter.ListItem> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any item that
     * is not a header gets VIEW_TYPE_MEMBER.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MEMBER = 1;
    /**
     * Set only by setSessionData and forwarded to each MemberHolder.bind; when it is empty, the
     * extension row shows the extension's own number.
     */
    @Nullable
    private String sessionId;
    /**
     * Registers the click listener with the base adapter; member rows receive the inherited
     * mListener when onCreateViewHolder creates them.
     */
    public DelegateListAdapter(Context context, @Nullable OnItemClickListener listener) {
        super(context);
        setOnRecyclerViewListener(listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // A position with no item is left unbound.
        ListItem item = getItem(position);
        if (item == null) {
            return;
        }

        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(item);
        } else if (holder instanceof MemberHolder) {
            // A member row is last when it is the final item, or when the next item is a header,
            // so dividers disappear at each section end. Example: with [header, ext, header, d1,
            // d2], ext at 1 is last because item 2 is a header, and d2 at 4 is last because 4 >= 5
            // - 1.
            boolean isLastItem = position >= getItemCount() - 1;
            if (!isLastItem) {
                // If getItem returns null here, isLastItem stays false.
                ListItem next = getItem(position + 1);
                isLastItem = next != null && next.isHeader();
            }
            ((MemberHolder) holder).bind(item, isLastItem, sessionId);
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Only VIEW_TYPE_HEADER gets the section header layout; every other view type inflates the
        // member layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(AppResources.layout.zm_pbx_sms_delegate_section_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = inflater.inflate(AppResources.layout.zm_pbx_sms_conversation_member_item, parent, false);
            return new MemberHolder(view, mListener);
        }
    }

    /**
     * One list row; type decides which fields matter: title for TYPE_HEADER, extension for
     * TYPE_EXTENSION, delegateInfo for TYPE_DELEGATE.
     */
    public static class ListItem {

        public static final int TYPE_HEADER = 0;

        public static final int TYPE_EXTENSION = 1;
        public static final int TYPE_DELEGATE = 2;

        public int type;
        public String title; //for header

        public PhoneProtos.PBXExtension extension;
        public PhoneProtos.PBXDelegateInfo delegateInfo;

        public ListItem(int type, @Nullable String title) {
            this.type = type;
            this.title = title;
        }

        /**
         * Used for the extension row; setSessionData passes null for delegateInfo.
         */
        public ListItem(int type, @Nullable PhoneProtos.PBXExtension extension, @Nullable PhoneProtos.PBXDelegateInfo delegateInfo) {
            this.type = type;
            this.extension = extension;
            this.delegateInfo = delegateInfo;
        }

        public ListItem(int type, @Nullable PhoneProtos.PBXDelegateInfo delegateInfo) {
            this.type = type;
            this.delegateInfo = delegateInfo;
        }

        /**
         * Only TYPE_HEADER counts, so both extension and delegate items are rendered as member
         * rows.
         */
        public boolean isHeader() {
            return this.type == TYPE_HEADER;
        }
    }

    public static class HeaderHolder extends RecyclerViewHolder {

        private final TextView titleView;
        public HeaderHolder(@NonNull View view) {
            super(view);
            titleView = view.findViewById(AppResources.ViewIds.txtSectionTitle);
        }

        /**
         * On a null item or empty title it returns without touching the view, so the text view
         * keeps whatever it held.
         */
        public void bind(@Nullable ListItem item) {
            if (item == null || StringUtils.isEmpty(item.title)) {
                return;
            }

            titleView.setText(item.title);
        }
    }

    public static class MemberHolder extends RecyclerViewHolder {

        private final View firstItemPlaceholder;
        private final AvatarView avatarView;
        private final PresenceStateView presenceView;
        private final TextView screenNameView;
        private final TextView customMessageView;
        private final View bottomDivider;
        private final View lastItemPlaceholder;


        /**
         * Clicks report getAdapterPosition to the listener; with a null listener clicks do
         * nothing, and bind can also disable the row entirely.
         */
        public MemberHolder(@NonNull View itemView, @Nullable OnRecyclerViewListener listener) {
            super(itemView);
            firstItemPlaceholder = itemView.findViewById(AppResources.ViewIds.first_item_placeholder);
            avatarView = itemView.findViewById(AppResources.ViewIds.avatarView);
            presenceView = itemView.findViewById(AppResources.ViewIds.presenceStateView);
            screenNameView = itemView.findViewById(AppResources.ViewIds.txtScreenName);
            customMessageView = itemView.findViewById(AppResources.ViewIds.txtCustomMessage);
            bottomDivider = itemView.findViewById(AppResources.ViewIds.bottom_divider);
            lastItemPlaceholder = itemView.findViewById(AppResources.ViewIds.last_item_placeholder);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Returns early on a null context or item, and inside each branch when the extension, its
         * JID or the delegate info is missing; those early returns also skip the click state and
         * divider updates at the end.
         */
        public void bind(@Nullable ListItem listItem, boolean isLastItem, @Nullable String sessionId) {
            Context context = itemView.getContext();
            if (context == null || listItem == null) {
                return;
            }

            // The top placeholder is always hidden for rows in this list.
            if (firstItemPlaceholder != null) {
                firstItemPlaceholder.setVisibility(View.GONE);
            }

            String screenName = "";
            String number = "";
            boolean isMe = false;

            // The signed-in user's JID, compared with the row's JID to decide isMe.
            String myJid = CmmSIPMessageManager.getInstance().getMyJid();
            if (listItem.type == ListItem.TYPE_EXTENSION) {//当前账户分机
                if (listItem.extension == null || StringUtils.isEmpty(listItem.extension.getJid())) {
                    return;
                }
                screenName = listItem.extension.getName();
                number = listItem.extension.getNumber();
                // The buddy lookup, when it finds a match, supplies the avatar, presence state and
                // a preferred screen name.
                ZmBuddyMetaInfo zmBuddyMetaInfo = AppHelper.getBuddyMetaInfo(listItem.extension.getJid());
                isMe = StringUtils.isSameString(listItem.extension.getJid(), myJid);
                if (zmBuddyMetaInfo != null) {
                    avatarView.setAvatar(AvatarUtils.getAvatarParams(zmBuddyMetaInfo));
                    // Presence is hidden for the user's own row and for each contact kind tested
                    // here; otherwise it is reset and then set from the meta info.
                    if (isMe || zmBuddyMetaInfo.isPersonalContact() || zmBuddyMetaInfo.isSharedGlobalDirectory() || zmBuddyMetaInfo.isAADContact() || zmBuddyMetaInfo.isVIPContactVCDisabled()) {
                        presenceView.setVisibility(View.GONE);
                    } else {
                        presenceView.setVisibility(View.VISIBLE);
                        presenceView.reset();
                        presenceView.setState(zmBuddyMetaInfo);
                    }
                    if (!StringUtils.isEmpty(zmBuddyMetaInfo.getScreenName())) {
                        screenName = zmBuddyMetaInfo.getScreenName();
                    }
                } else {
                    // Without buddy info the row gets the default avatar and no presence.
                    avatarView.setDefaultAvatar(0, true);
                    presenceView.setVisibility(View.GONE);
                }
                // The "you" label replaces any name from the extension or the buddy lookup.
                if (isMe) {
                    screenName = context.getString(AppResources.string.zm_lbl_content_you);
                }

                screenNameView.setText(screenName);
                // Starts from the extension number and switches to the session's own contact
                // display number when a session id is set and that number is non-empty. For
                // example, an extension number "101" is replaced whenever the session's display
                // number is present.
                String displayNumber = number;
                if (!StringUtils.isEmpty(sessionId)) {
                    PhoneProtos.PBXMessageSession sessionDetails = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
                    if (sessionDetails != null && sessionDetails.getMe() != null) {
                        PBXMessageContact me = PBXMessageContact.fromProto(sessionDetails.getMe());
                        if (!StringUtils.isEmpty(me.getDisplayPhoneNumber())) {
                            displayNumber = me.getDisplayPhoneNumber();
                        }
                    }
                }
                // With no number to show, the subtitle line is hidden.
                if (!StringUtils.isEmpty(displayNumber)) {
                    customMessageView.setText(context.getString(AppResources.string.zm_encrypt_data_direct_number_386885, displayNumber));
                    customMessageView.setVisibility(View.VISIBLE);
                } else {
                    customMessageView.setVisibility(View.GONE);
                }
            } else if (listItem.type == ListItem.TYPE_DELEGATE) {//委派人账户
                if (listItem.delegateInfo == null) {
                    return;
                }

                // The delegate's JID and name are read from delegateInfo through the FeatureToggle
                // helpers.
                String delegateJid = FeatureToggle.getDelegateJid(listItem.delegateInfo);
                screenName = FeatureToggle.getDelegateName(listItem.delegateInfo);
                isMe = StringUtils.isSameString(delegateJid, myJid);

                ZmBuddyMetaInfo zmBuddyMetaInfo = AppHelper.getBuddyMetaInfo(delegateJid);
                if (zmBuddyMetaInfo != null) {
                    avatarView.setAvatar(AvatarUtils.getAvatarParams(zmBuddyMetaInfo));
                    if (isMe || zmBuddyMetaInfo.isPersonalContact() || zmBuddyMetaInfo.isSharedGlobalDirectory() || zmBuddyMetaInfo.isAADContact() || zmBuddyMetaInfo.isVIPContactVCDisabled()) {
                        presenceView.setVisibility(View.GONE);
                    } else {
                        presenceView.setVisibility(View.VISIBLE);
                        presenceView.reset();
                        presenceView.setState(zmBuddyMetaInfo);
                    }
                    String smsSDN = "";

                    // The subtitle shows the extension number from the buddy's extend info, and it
                    // is hidden when that number is empty or the extend info is missing.
                    IBuddyExtendInfo buddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
                    if (buddyExtendInfo != null) {
                        smsSDN = buddyExtendInfo.getExtensionNumber();
                    }

                    if (StringUtils.isEmpty(smsSDN)) {
                        customMessageView.setVisibility(View.GONE);
                    } else {
                        customMessageView.setText(context.getString(AppResources.string.zm_encrypt_data_extension_386885, smsSDN));
                        customMessageView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Without buddy info the row gets the default avatar and hides both presence
                    // and subtitle.
                    avatarView.setDefaultAvatar(0, true);
                    presenceView.setVisibility(View.GONE);
                    customMessageView.setVisibility(View.GONE);
                }


                // With no name, the JID is shown, or empty text when that is also empty.
                if (StringUtils.isEmpty(screenName)) {
                    screenNameView.setText(StringUtils.isEmpty(delegateJid) ? "" : delegateJid);
                } else {
                    screenNameView.setText(screenName);
                }

                // The "you" label is applied after the name, so it wins over both name and JID.
                if (isMe) {
                    screenNameView.setText(context.getString(AppResources.string.zm_lbl_content_you));
                }
            }

            // 自己的条目不可点击
            boolean canClick = !isMe;
            // The row is both unclickable and disabled for the user's own entry; every other row
            // is set clickable again, which matters because RecyclerView reuses holders.
            itemView.setClickable(canClick);
            itemView.setEnabled(canClick);

            // The divider and the bottom placeholder toggle in opposite directions; only the
            // placeholder is null-checked.
            bottomDivider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
            if (lastItemPlaceholder != null) {
                lastItemPlaceholder.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Rebuilds the whole list. Both headers are always added, even when a section ends up empty.
     * The extension row is added only if FeatureToggle.isValidExtension accepts it, and delegates
     * follow in list order. Example: a valid extension and two delegates give five items.
     */
    public void setSessionData(@Nullable String sessionId, @Nullable PhoneProtos.PBXExtension delegateContact, @Nullable List<PhoneProtos.PBXDelegateInfo> delegateInfos) {
        this.sessionId = sessionId;
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem(ListItem.TYPE_HEADER, mContext.getString(AppResources.string.zm_pbx_sms_session_info_delegate_info_recipient_header_1042920)));
        if (FeatureToggle.isValidExtension(delegateContact)) {
            items.add(new ListItem(ListItem.TYPE_EXTENSION, delegateContact, null));
        }

        items.add(new ListItem(ListItem.TYPE_HEADER, mContext.getString(AppResources.string.zm_pbx_sms_session_info_delegate_info_delegate_header_1042920)));
        if (delegateInfos != null && !delegateInfos.isEmpty()) {
            for (PhoneProtos.PBXDelegateInfo delegateInfo : delegateInfos) {
                items.add(new ListItem(ListItem.TYPE_DELEGATE, delegateInfo));
            }
        }

        // Replaces the adapter's contents with the new list.
        setData(items);
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing item falls through to the member view type.
        ListItem item = getItem(position);
        if (item != null && item.isHeader()) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_MEMBER;
    }
}
