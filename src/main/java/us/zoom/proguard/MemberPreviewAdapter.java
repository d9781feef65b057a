/*
 * Binds a channel preview's member row, where each entry is either a member shown as an avatar or
 * a trailing count of the members left out. The two kinds use separate layouts. The view type
 * chosen per position picks the layout, and binding then fills either the count text or the
 * avatar. A member's name and picture are looked up from the messenger at bind time, so a row
 * shows what the messenger knows when it is drawn.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * The member row of a channel preview: an avatar per member (picture when the messenger has it, else the
 * name's initials) and, last, the count of the members not shown.
 */
public class MemberPreviewAdapter extends RecyclerView.Adapter<MemberPreviewAdapter.Holder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_COUNT = 1;

    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final List<MemberPreviewItem> items = new ArrayList<>();

    public MemberPreviewAdapter(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing entries; a null collection adds nothing.
     */
    public void addAll(@Nullable Collection<MemberPreviewItem> members) {
        if (members != null) {
            items.addAll(members);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry without a jid counts as the more-count entry and gets the count layout.
        return items.get(position).isMoreCount() ? TYPE_COUNT : TYPE_MEMBER;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_COUNT ? AppResources.layout.zm_channel_preview_member_count_item
                : AppResources.layout.zm_channel_preview_member_normal_item;
        return new Holder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MemberPreviewItem item = items.get(position);
        if (item.isMoreCount()) {
            TextView count = holder.itemView.findViewById(AppResources.id.count);
            if (count != null) {
                // A more-count of 12 shows "+12".
                count.setText("+" + item.getMoreCount());
            }
            return;
        }
        ZMPrismAvatarView avatar = holder.itemView.findViewById(AppResources.id.avatar);
        if (avatar == null) {
            return;
        }
        MMBuddyItem buddy = item.getBuddyItem();
        String name = buddy != null ? buddy.getScreenName() : null;
        // The initials and the color come from the screen name and the jid; a member the messenger
        // does not know passes a null name.
        avatar.setNameAndColor(name, item.getJid());
        String picture = buddy != null ? buddy.getAvatar() : null;
        // The picture is used only when its path names an existing file that decodes; otherwise
        // only the name and the color set above show.
        if (picture != null && new File(picture).isFile()) {
            Drawable drawable = Drawable.createFromPath(picture);
            if (drawable != null) {
                avatar.setProfilePicture(drawable);
            }
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
