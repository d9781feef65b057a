/*
 * Holds one chat list row's child views, looked up once by id when the holder is built, so that
 * binding the row later reuses these references instead of searching the row's layout again.
 */
package us.zoom.proguard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;

/**
 * A chat list row (zm_mm_chat_session_list_new_sidebar_item): its avatar, title, badges and unread marks, the more
 * button (accessoryView) and the mark read/unread button (checkView).
 */
public class ChatListItemViewHolder extends RecyclerViewHolder {
    @Nullable
    public final ZMPrismAvatarView avatarView;
    @Nullable
    public final ZmSessionBriefInfoTitleView titleView;
    @Nullable
    public final ImageView imgBell;
    @Nullable
    public final TextView txtAt;
    @Nullable
    public final TextView txtNoteBubble;
    @Nullable
    public final View unreadBubble;
    @Nullable
    public final View accessoryView;
    @Nullable
    public final ZMPrismButton checkView;

    /**
     * Every lookup searches itemView only, and findViewById returns null when the inflated layout
     * has no view with that id. That is why each field is nullable and must be checked before
     * binding.
     */
    public ChatListItemViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.avatarView);
        titleView = itemView.findViewById(R.id.sessionListItemTitleView);
        imgBell = itemView.findViewById(R.id.imgBell);
        txtAt = itemView.findViewById(R.id.txtAt);
        txtNoteBubble = itemView.findViewById(R.id.txtNoteBubble);
        unreadBubble = itemView.findViewById(R.id.unreadBubble);
        accessoryView = itemView.findViewById(R.id.btnMore);
        checkView = itemView.findViewById(R.id.btnMarkUnread);
    }
}
