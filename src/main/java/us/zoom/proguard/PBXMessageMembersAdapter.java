/*
 * Binds each PBXMessageContact of the list into a member row. The constructor hands the list and
 * the click listener to ListDataAdapter, whose getItem and getItemCount the binding reads. Binding
 * picks one of three avatars, shows presence only for other members who are buddies, and formats
 * the user's own name. It also prefixes the number with its type and hides the divider under the
 * last row.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * The rows of an SMS session's members page (zm_pbx_sms_conversation_member_item): the user's own
 * number first, then the other members. A row shows the member's avatar and presence (a buddy's),
 * name and number; the user's row reads "you" (with the group it answers for, if any).
 */
public class PBXMessageMembersAdapter extends ListDataAdapter<PBXMessageContact> {

    public PBXMessageMembersAdapter(@Nullable Context context, @Nullable List<PBXMessageContact> members,
            @Nullable OnItemClickListener listener) {
        super(context);
        setData(members);
        setOnItemClickListener(listener);
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.layout.zm_pbx_sms_conversation_member_item, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        PBXMessageContact member = getItem(position);
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        // A null item or a missing context returns before any view of the row is set.
        if (member == null || context == null) {
            return;
        }
        AvatarView avatarView = itemView.findViewById(AppResources.ViewIds.avatarView);
        PresenceStateView presenceView = itemView.findViewById(AppResources.ViewIds.presenceStateView);
        TextView nameView = itemView.findViewById(AppResources.ViewIds.txtScreenName);
        TextView numberView = itemView.findViewById(AppResources.ViewIds.txtCustomMessage);
        ZmBuddyMetaInfo buddy = member.getItem();
        String forwardName = member.getForwardName();
        // Checked in order: the user's row with a forward name gets the group icon, any other row
        // with a buddy gets the buddy's avatar, and the rest get a default avatar.
        if (member.isSelf() && !StringUtils.isEmpty(forwardName)) {
            avatarView.setAvatar(new AvatarView.AvatarParams(0, true).setResource(AppResources.drawable.zm_ic_avatar_group, null));
        } else if (buddy != null) {
            avatarView.setAvatar(AvatarUtils.getAvatarParams(buddy));
        } else {
            avatarView.setAvatarResource(0, true);
        }
        // Both branches set the visibility, so a recycled row never keeps the presence of the
        // member it showed before.
        if (buddy != null && !member.isSelf()) {
            presenceView.setVisibility(View.VISIBLE);
            presenceView.reset();
            presenceView.setState(buddy);
        } else {
            presenceView.setVisibility(View.GONE);
        }
        String name = member.getScreenName(true);
        // When present, the forward name replaces the user's screen name in the formatted "you"
        // string.
        if (member.isSelf()) {
            name = context.getString(AppResources.string.zm_pbx_you_100064, StringUtils.isEmpty(forwardName) ? name : forwardName);
        }
        nameView.setText(name);
        String number = member.getDisplayPhoneNumber();
        // With type "Mobile" and number "555" the line reads "Mobile: 555". Visibility follows the
        // number alone, so an empty number hides the line even when a type exists.
        numberView.setText(StringUtils.isEmpty(member.getNumberType()) ? number : member.getNumberType() + ": " + number);
        numberView.setVisibility(StringUtils.isEmpty(number) ? View.GONE : View.VISIBLE);
        // Only the last position, getItemCount() - 1, hides its divider.
        itemView.findViewById(AppResources.ViewIds.bottom_divider)
                .setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
