/*
 * Models one user header in the shared-line list, grouping that user's SharedLineCallItem
 * children, and draws it through UserViewHolder. The item stores only the user id, buddy jid, and
 * the group and self flags. Name, label and status are fetched from SipLineManager by user id on
 * each call, so they reflect the manager at bind time. bindUser follows one of three paths
 * (oneself, a group, another user) to set the name, avatar, presence and status line and to decide
 * which buttons show. Every add, insert or remove of a child marks the last child as selected.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Collection;
import java.util.List;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.SharedLine;
import us.zoom.proguard.SharedLineExtension;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipCallInfo;

public class SharedLineUserItem2 extends ItemGroup<SharedLineCallItem>
        implements AbstractSharedLineItem.BuddyJidProvider {

    public static boolean isGroup(SharedLineUserItem2 sharedLineUserItem2) {
        return sharedLineUserItem2.isGroup;
    }

    public static boolean isMyself(SharedLineUserItem2 sharedLineUserItem2) {
        return sharedLineUserItem2.isMyself;
    }

    public static class UserViewHolder extends RecyclerViewHolder {


        private PresenceStateView presenceView;

        private TextView nameText;

        private TextView statusText;

        private ZMPrismButton fastDialButton;

        private ZMPrismButton interceptCallButton;

        private ZMPrismButton moreOptionsButton;

        private View bottomDivider;
        private ZMPrismAvatarView avatarView;

        public UserViewHolder(@NonNull View itemView,
                @Nullable SharedLineItemListener listener) {
            super(itemView);

            // One listener serves the row and its three buttons, passing the clicked view itself
            // and the current adapter position. Without a listener, clicks do nothing.
            final View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(view, getAdapterPosition());
                    }
                }
            };

            itemView.setOnClickListener(clickListener);
            presenceView = itemView.findViewById(R.id.presenceStateView);
            // Initialised once here, before any bind calls setState or setPresence on it.
            presenceView.init();
            nameText = itemView.findViewById(R.id.tv_user_name);
            statusText = itemView.findViewById(R.id.tv_user_status);

            fastDialButton = itemView.findViewById(R.id.iv_fast_dial);
            fastDialButton.setOnClickListener(clickListener);
            
            interceptCallButton = itemView.findViewById(R.id.iv_intercom_call);
            interceptCallButton.setOnClickListener(clickListener);

            avatarView = itemView.findViewById(R.id.avatarView);
            moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            moreOptionsButton.setOnClickListener(clickListener);

            bottomDivider = itemView.findViewById(R.id.bottom_divider);
        }

        public void bindUser(@NonNull SharedLineUserItem2 item) {

            // Web sign-on gates both call buttons: fast dial and intercom stay hidden while not
            // signed on.
            boolean isWebSignedOn = checkWebSignedOn();
            
            // Presence shows for single users and for oneself; it is hidden only for a group that
            // is not oneself.
            boolean showPresenceView = !isGroup(item) || isMyself(item);
            presenceView.setVisibility(showPresenceView ? View.VISIBLE : View.GONE);

            // Fast dial shows only for another single user while signed on. For example,
            // group=false, myself=false and signed on gives VISIBLE; one's own row never shows it.
            fastDialButton.setVisibility(!isGroup(item) && !isMyself(item) && isWebSignedOn ? 
                    View.VISIBLE : View.GONE);
                    
            // The divider under the header shows only when the user has no child call rows.
            boolean showBottomDivider = CollectionUtils.isEmpty((Collection) item.getChildren());
            bottomDivider.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);
            
            // Intercom shows when SipLineManager has an intercom entry for this user id and web
            // sign-on holds.
            boolean showInterceptButton = SipLineManager.getInstance().getIntercomUser(item.getKey()) != null && isWebSignedOn;
            interceptCallButton.setVisibility(showInterceptButton ? View.VISIBLE : View.GONE);
            
            // photoURL carries the shared line's display name from getPhotoUrl, or null when the
            // line is not found. It is the fallback name text on all three paths.
            String photoURL = item.getPhotoUrl();
            AvatarController avatarController = AvatarHelper.getAvatarController(avatarView);

            if (isMyself(item)) {
                // 自己
                moreOptionsButton.setVisibility(View.GONE);
                // On one's own row, the name comes from IMainService and falls back to the line's
                // display name, then is formatted into a string resource.
                ServiceLocator2 locator = ServiceLocator2.getInstance();
                IMainService mainService = locator.getService(IMainService.class);
                String mySelfName = mainService != null ? mainService.getMyName() : "";
                if (StringUtils.isEmpty(mySelfName)) {
                    mySelfName = photoURL;
                }
                nameText.setText(itemView.getContext().getString(R.string.zm_mm_msg_my_notes_65147, mySelfName));
                ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                ZmBuddyMetaInfo myself = null;
                // Without a messenger, presence comes from this device's SIP registration and a
                // default avatar is used. With a messenger, presence and avatar come from its own
                // buddy record when present; otherwise presence uses its presence values and the
                // avatar is the default.
                if (messenger == null) {
                    updatePresence(SipLineManager.getInstance().getMyRegisterResult());
                    AvatarController.ParamsBuilder paramsBuilder = new AvatarController.ParamsBuilder(0);
                    avatarController.applyParamsBuilder(paramsBuilder.setDefaultIcon(R.drawable.zm_no_avatar, null));
                } else {
                    ZoomBuddy buddy = messenger.getMyself();
                    if (buddy != null) {
                        myself = ZmBuddyMetaInfo.fromZoomBuddy(buddy,
                                ZoomMessengerHolder.getInstance());
                        presenceView.setState(myself);
                    } else {
                        presenceView.setPresence(messenger.getMyPresence(), messenger.getMyPresenceStatus());
                    }

                    if (myself != null) {
                        avatarController.applyParamsBuilder(AvatarController.buildParamsBuilder(myself));
                    } else {
                        AvatarController.ParamsBuilder paramsBuilder = new AvatarController.ParamsBuilder(0);
                        avatarController.applyParamsBuilder(paramsBuilder.setDefaultIcon(R.drawable.zm_no_avatar, null));
                    }
                }
                String deviceTypeText ;
                // The status line on one's own row follows the active call. With emergency info
                // absent, or with a safety team call type other than 1 or 2, it shows the on-call
                // text with the call's display name, except for call status 10, which gives an
                // empty text. Types 1 and 2 show the emergency text, using the display name for
                // inbound calls and the emergency number otherwise. With no active call, it shows
                // the presence view's device-type text.
                CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
                SipCallInfo sipCall = callManager.getActiveCall();
                if (sipCall != null) {
                    PhoneProtos.CmmSIPCallEmergencyInfo emInfo = sipCall.getEmergencyInfo();
                    if (emInfo == null ||
                            (emInfo.getEmSafetyTeamCallType() != 1 && emInfo.getEmSafetyTeamCallType() != 2)) {
                        if (sipCall.getCallStatus() != 10) {
                            deviceTypeText = itemView.getContext()
                                    .getString(R.string.zm_sip_sla_on_call_82852, callManager.getCallDisplayName(sipCall.getCallId()));
                        } else {
                            deviceTypeText = "";
                        }
                    } else {
                        deviceTypeText = sipCall.isInbound()
                                ? itemView.getContext()
                                .getString(R.string.zm_sip_emergency_info_in_line_131441, callManager.getCallDisplayName(sipCall.getCallId()))
                                : itemView.getContext().getString(R.string.zm_sip_emergency_info_in_line_131441,
                                        emInfo.getEmNumber());
                    }
                    statusText.setText(deviceTypeText);
                } else {
                    statusText.setText(presenceView.getTxtDeviceTypeText());
                }
            } else if (isGroup(item)) {
                // is group

                moreOptionsButton.setVisibility(View.GONE);
                // Groups show the line's display name, a group avatar and no more-options button.
                // statusText is not set here; the final visibility rule hides it, since this path
                // is reached only for a group that is not oneself.
                nameText.setText(photoURL);
                AvatarController.ParamsBuilder paramsBuilder =
                        new AvatarController.ParamsBuilder(0);
                avatarController.applyParamsBuilder(paramsBuilder.setDefaultIcon(R.drawable.zm_ic_avatar_group, null));
            } else {
                // other user
                ZmBuddyMetaInfo buddyInfo = null;
                // The buddy is looked up only when a jid exists, and more options needs a
                // non-empty jid.
                String buddyJid = item.getBuddyJid();
                if (buddyJid != null) {
                    buddyInfo = ZoomMessengerHolder.getInstance().getBuddySyncInstance().getBuddyByJid(buddyJid);
                }
                moreOptionsButton.setVisibility(StringUtils.isEmpty(item.getBuddyJid()) ?
                    View.GONE : View.VISIBLE);
                    
                // Without a buddy record, presence comes from the SIP registration of the line's
                // first extension. A missing extension gives presence 0, and a missing line leaves
                // presence as an earlier bind set it.
                if(buddyInfo == null){
                    // 展示分机上自己的信息
                    SharedLine sharedLine = item.findUser();
                    
                    if (sharedLine != null) {
                        // 通过sharedLine找到exten
                        SharedLineExtension pbxUser = sharedLine.getExtension(0);
                        updatePresence(pbxUser == null ? null : SipLineManager.getInstance().getRegisterResult(pbxUser.getLineId()));
                    }
                    AvatarController.ParamsBuilder paramsBuilder =
                            new AvatarController.ParamsBuilder(0);
                    avatarController.applyParamsBuilder(paramsBuilder.setDefaultIcon(R.drawable.zm_no_avatar, null));
                } else {
                    // 展示IM上共享分机的信息
                    presenceView.setState(buddyInfo);
                    avatarController.applyParamsBuilder(
                            AvatarController.buildParamsBuilder(buddyInfo));
                    // A non-empty screen name from the buddy record replaces the line display
                    // name.
                    photoURL = StringUtils.isEmpty(buddyInfo.getScreenName()) ? photoURL :
                        buddyInfo.getScreenName();
                }
                nameText.setText(photoURL);
                statusText.setText(presenceView.getTxtDeviceTypeText());
            }

            // The status text shows only on non-group or own rows, and only when it has text. For
            // example, one's own row during an active call with status 10 gets empty text and is
            // hidden.
            if (statusText != null) {
                statusText.setVisibility((!isGroup(item) || isMyself(
                        item)) && !StringUtils.isEmpty(statusText.getText()) ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Caches the LoginApp from IZmSignService on first success. While the service or app is
         * unavailable, each call retries and reports not signed on.
         */
        private boolean checkWebSignedOn(){
            if(loginApp == null){
                ServiceLocator2 locator2 = ServiceLocator2.getInstance();
                IZmSignService signService = locator2.getService(IZmSignService.class);
                loginApp = signService != null ? signService.getLoginApp() : null;
            }
            return loginApp != null && loginApp.isWebSignedOn();
        }
        private LoginApp loginApp;

        /**
         * Reduces registration to two presence values: regStatus 3 gives 3, while any other status
         * or a null result gives 0. The second argument is always 0.
         */
        private void updatePresence(@Nullable SipRegisterResult result) {
            presenceView.setPresence(
                    result != null && result.getRegStatus() == 3 ? 3 : 0, 0);
        }
    }

    private String buddyJid;

    @Nullable
    @Override
    public String getBuddyJid() {
        return buddyJid;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    private boolean isGroup;
    private boolean isMyself;

    @Nullable
    public SharedLine findUser() {
        // Looked up on each call, so it returns null whenever the manager holds no line for
        // userId.
        return SipLineManager.getInstance().getSharedLine(userId);
    }

    @Nullable
    public String getLineLabel() {
        SharedLine sharedLine = findUser();
        if (sharedLine == null) return null;
        return sharedLine.getLabel();
    }

    public int getStatusCode(){
        SharedLine sharedLine = findUser();
        if(sharedLine == null){
            // 0 when the line is not found; otherwise the line's own status.
            return 0;
        } else{
            return sharedLine.getStatus();
        }
    }
    @Nullable
    public String getPhotoUrl() {
        SharedLine user = findUser();
        if (user == null) return null;
        return user.getDisplayName();
    }

    public boolean isMyself(){
        return isMyself;
    }

    @Nullable
    @Override
    public String getKey() {
        return userId;
    }

    public SharedLineUserItem2(@NonNull SharedLine user, boolean isMyself) {
        // Only identity and the two flags are copied from the line; display data is fetched later
        // through findUser.
        userId = user.getUserId();
        buddyJid = user.getBuddyJid();
        boolean isSelf = isMyself;
        this.isMyself = isSelf;
        isGroup = user.isGroup();
    }

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup parent,
            SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int viewId = R.layout.zm_shared_line_user_item;
        View view = inflater.inflate(viewId, parent, false);
        return new UserViewHolder(view, listener);
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        updateLastItemFlags();
    }

    @Override
    public void addItem(@Nullable SharedLineCallItem item) {
        super.addItem(item);
        updateLastItemFlags();
    }

    @Override
    public void insertItem(int index, @Nullable SharedLineCallItem item) {
        super.insertItem(index, item);
        updateLastItemFlags();
    }

    @Override
    public void bindViewHolder(RecyclerViewHolder viewHolder, @Nullable List<Object> payload) {
        if (viewHolder instanceof UserViewHolder) {
            ((UserViewHolder) viewHolder).bindUser(this);
        }
    }

    @Override
    public int getItemViewType() {
        return SharedLineItemType.ITEM_SHARED_LINE_USER.ordinal();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two items are equal when their user ids match, regardless of flags or children.
        if (obj instanceof SharedLineUserItem2) {
            SharedLineUserItem2 item = (SharedLineUserItem2) obj;
            return StringUtils.isSameString(userId, item.userId);
        }
        return false;
    }
    
    /**
     * Marks only the last child as selected and all others unselected. For example, children A, B,
     * C leave only C selected, and with no children nothing changes. Running after each add,
     * insert and remove keeps the flag on the current last child.
     */
    private void updateLastItemFlags() {
        if (this.items != null && this.items.size() > 0) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                SharedLineCallItem item = this.items.get(i);
                if(i == size-1){
                    item.setSelected(true);
                } else{
                    item.setSelected(false);
                }
            }
        }
    }
}
