/*
 * Row for one intercom-call user in the shared-line list, keyed by the user's id. The holder picks
 * a display name from the buddy record found by JID, then from the user record's name, then from
 * its number. It shows presence, device text and the buddy's avatar only when a buddy record
 * exists. The intercom button appears when SipLineManager knows an intercom user with this id, and
 * more options appears only when the user has a JID.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.AppHelper;

import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.AvatarUtils;
import com.belrozo.videobox.ptapp.PhoneProtos.PBXIntercomCallUserProto;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.PresenceStateView;

public class SharedLineUserItem extends AbstractSharedLineItem implements AbstractSharedLineItem.BuddyJidProvider {

    private PBXIntercomCallUserProto userInfo;

    @Override
    public void bindViewHolder(ListDataAdapter.RecyclerViewHolder viewHolder, @Nullable List<Object> payloads) {
        if (viewHolder instanceof UserViewHolder) {
            ((UserViewHolder) viewHolder).bind(this);
        }
    }

    @Override
    @Nullable
    public String getKey() {
        if (this.userInfo != null) {
            return this.userInfo.getId();
        }
        // Without user info the key falls back to toString().
        return this.toString();
    }

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup viewGroup, AbstractSharedLineItem.SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View convertView = inflater.inflate(R.layout.zm_shared_line_user_item, viewGroup, false);
        return new UserViewHolder(convertView, listener);
    }

    public SharedLineUserItem(PBXIntercomCallUserProto userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public int getItemViewType() {
        return SharedLineItemType.ITEM_INTERCOM_CALL_USER.ordinal();
    }

    public PBXIntercomCallUserProto getUserInfo() {
        return userInfo;
    }

    @Override
    @Nullable
    public String getBuddyJid() {
        // Falls back to an empty string, not null, when no user info is set.
        return this.userInfo != null ? this.userInfo.getJid() : "";
    }

    public static class UserViewHolder extends ListDataAdapter.RecyclerViewHolder {
        private PresenceStateView presenceView;
        private TextView nameView;
        private TextView statusView;
        private ZMPrismButton fastDialButton;
        private ZMPrismButton intercomCallButton;
        private ZMPrismButton moreOptionsButton;
        private ZMPrismAvatarView avatarView;
        private View bottomDivider;


        public void bind(@NonNull SharedLineUserItem item) {
            if (this.itemView.getContext() == null) {
                return;
            }
            // With no user info the holder is left unchanged.
            PBXIntercomCallUserProto user = item.getUserInfo();
            if (user == null) {
                return;
            }

            String buddyJid = user.getJid();
            ZmBuddyMetaInfo buddyMetaInfo = null;
            String name = null;
            // The buddy record is looked up only for a non-empty JID, so a user without a JID
            // always gets the default avatar and no presence.
            if (!StringUtils.isEmpty(buddyJid)) {
                buddyMetaInfo = AppHelper.getBuddyMetaInfo(buddyJid);
                if (buddyMetaInfo != null) {
                    name = buddyMetaInfo.getScreenName();
                }
            }

            // Name chain: the buddy screen name, else the user's name, else the user's number. For
            // example, a buddy with an empty screen name and a user named "" with number 1001
            // shows 1001.
            if (StringUtils.isEmpty(name)) {
                name = user.getName();
            }
            if (StringUtils.isEmpty(name)) {
                name = user.getNumber();
            }

            this.nameView.setText(name);
            this.intercomCallButton.setVisibility(SipLineManager.getInstance().getIntercomUser(user.getId()) != null ? View.VISIBLE : View.GONE);
            // Intercom user rows always draw their divider.
            this.bottomDivider.setVisibility(View.VISIBLE);
            this.bindPresence(buddyMetaInfo);

            // More options depends on the JID alone, so it shows even when no buddy record was
            // found for that JID.
            this.moreOptionsButton.setVisibility(!StringUtils.isEmpty(buddyJid) ? View.VISIBLE : View.GONE);
        }

        private void bindPresence(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
            AvatarController avatarController = AvatarHelper.getAvatarController(this.avatarView);

            // Without a buddy record only the default avatar is shown, and presence and status are
            // hidden.
            if (buddyMetaInfo == null) {
                avatarController.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(R.drawable.zm_no_avatar, null));
                this.presenceView.setVisibility(View.GONE);
                this.statusView.setVisibility(View.GONE);
                return;
            }

            this.presenceView.setState(buddyMetaInfo);

            AvatarController.ParamsBuilder paramsBuilder = AvatarController.buildParamsBuilder(buddyMetaInfo);

            avatarController.applyParamsBuilder(paramsBuilder);

            // The status text is read after setState, so it reflects the device type of this
            // buddy.
            this.statusView.setText(this.presenceView.getTxtDeviceTypeText());

            this.presenceView.setVisibility(View.VISIBLE);
            this.statusView.setVisibility(View.VISIBLE);
        }

        public UserViewHolder(@NonNull final View itemView, final @Nullable AbstractSharedLineItem.SharedLineItemListener listener) {
            super(itemView);
            // One listener serves the row and the dial, intercom and more-options buttons, so the
            // receiver tells them apart by the clicked view. The position is read at click time.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbstractSharedLineItem.SharedLineItemListener thisListener = listener;
                    if (thisListener != null) {
                        thisListener.onItemClick(v, UserViewHolder.this.getAdapterPosition());
                    }

                }
            };
            itemView.setOnClickListener(clickListener);

            this.presenceView = itemView.findViewById(R.id.presenceStateView);
            // The presence view is initialised once, before bindPresence calls setState on it.
            this.presenceView.init();
            this.nameView = itemView.findViewById(R.id.tv_user_name);
            this.statusView = itemView.findViewById(R.id.tv_user_status);
            this.fastDialButton = itemView.findViewById(R.id.iv_fast_dial);
            this.fastDialButton.setOnClickListener(clickListener);

            this.intercomCallButton = itemView.findViewById(R.id.iv_intercom_call);
            this.intercomCallButton.setOnClickListener(clickListener);

            this.bottomDivider = itemView.findViewById(R.id.bottom_divider);
            // The divider and more options stay hidden until bind sets them for the first user.
            this.bottomDivider.setVisibility(View.GONE);

            this.avatarView = itemView.findViewById(R.id.avatarView);

            this.moreOptionsButton = itemView.findViewById(R.id.iv_more_options);
            this.moreOptionsButton.setOnClickListener(clickListener);

            this.moreOptionsButton.setVisibility(View.GONE);
        }
    }
}
