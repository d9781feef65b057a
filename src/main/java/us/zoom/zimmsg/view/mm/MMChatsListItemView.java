/*
 * A vertical LinearLayout that inflates its row layout once and fills it from a ChatListItem2 in
 * bind. A one-to-one chat with buddy info shows that buddy's avatar; any other chat gets a default
 * room or group icon. Muting greys the title, shows the bell and swaps the numbered unread bubble
 * for a plain unread bubble. The content description is set to the chat title.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.ChatListItem2;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmMmChatsListItemBinding;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.AvatarController;

/**
 * One chat of a chat list (e.g. a folder's members): the avatar, the title (grey while muted), the bell
 * of a muted chat, the @-mention mark and the unread count.
 */
public class MMChatsListItemView extends LinearLayout {

    @NonNull
    private final ZmMmChatsListItemBinding binding;

    public MMChatsListItemView(@NonNull Context context) {
        this(context, null);
    }

    public MMChatsListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToParent is true, so the inflated row becomes this layout's child.
        binding = ZmMmChatsListItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(@Nullable ChatListItem2 item) {
        if (item == null) {
            // A null item leaves the views exactly as the previous bind left them.
            return;
        }
        AvatarController avatar = AvatarHelper.getAvatarController(binding.avatarView, item.getMessengerInst());
        ZmBuddyMetaInfo buddy = item.getBuddyMetaInfo();
        // Groups, and one-to-one chats without buddy info, take the default icon: channels get the
        // room icon and other groups the group icon.
        if (!item.isGroup() && buddy != null) {
            avatar.show(buddy);
        } else {
            avatar.applyParamsBuilder(new AvatarController.ParamsBuilder(0).setDefaultIcon(
                    item.isChannel() ? R.drawable.zm_ic_avatar_room : R.drawable.zm_ic_avatar_group, null));
        }

        // Which title view is used depends on the navigation context. If it is null, the title
        // text and colour are skipped but the rest of the row is still updated.
        TextView title = binding.sessionListItemTitleView.getTitleView(item.getNavContext());
        if (title != null) {
            title.setText(item.getTitle());
            title.setTextColor(ContextCompat.getColor(getContext(),
                    item.isMuted() ? R.color.zm_v2_txt_secondary : R.color.zm_v2_txt_primary_color));
        }
        binding.imgBell.setVisibility(item.isMuted() ? View.VISIBLE : View.GONE);
        // Shown for any mention count above zero, whether or not the chat is muted.
        binding.txtAt.setVisibility(item.getMentionCount() > 0 ? View.VISIBLE : View.GONE);

        int unread = item.getUnreadCount();
        // A muted chat shows only that something is unread; others show the count.
        binding.txtNoteBubble.setVisibility(unread > 0 && !item.isMuted() ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped: 5 shows "5" and 150 shows "99+". The text is set even when
        // the bubble is hidden.
        binding.txtNoteBubble.setText(unread > 99 ? "99+" : String.valueOf(unread));
        binding.unreadBubble.setVisibility(unread > 0 && item.isMuted() ? View.VISIBLE : View.GONE);
        setContentDescription(item.getTitle());
    }
}
