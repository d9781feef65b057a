/*
 * Binds one SubgroupItem to an inflated row and forwards the row's taps to a
 * SubgroupActionListener. setGroupItem fills in the name, shows exactly one of the two avatars
 * according to isPrivateGroup, hides the unread count and sets the accessibility text. Taps made
 * before both a listener and an item are set do nothing.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.SubgroupActionListener;
import us.zoom.proguard.SubgroupItem;
import us.zoom.videomeetings.databinding.ZmSubgroupMoreListItemViewBinding;

/**
 * One row of the all-subgroups list: the group's name beside a private-chat or group icon. A tap
 * reports the group to the list's listener, a long press too.
 */
public class MeetingSubgroupAllListItemView extends FrameLayout {
    @NonNull
    private final ZmSubgroupMoreListItemViewBinding binding;
    @Nullable
    private SubgroupActionListener listener;
    @Nullable
    private SubgroupItem item;

    public MeetingSubgroupAllListItemView(@NonNull Context context) {
        super(context);
        // Inflated with this frame as its parent and attached to it, so the row's content lives
        // inside the frame.
        binding = ZmSubgroupMoreListItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(v -> {
            if (listener != null && item != null) {
                // Reports the group id and whether it is the main group; the third argument is
                // always false here.
                listener.onClickSubgroup(item.getGroupId(), item.isMainGroup(), false);
            }
        });
        setOnLongClickListener(v -> {
            if (listener == null || item == null) {
                // Returning false leaves the long press unconsumed when there is nothing to
                // report.
                return false;
            }
            listener.onLongClickSubgroup(item.getGroupId());
            // Returning true consumes the long press, so the platform does not also fire the click
            // afterwards.
            return true;
        });
    }

    public void setOnSubgroupClickListener(@Nullable SubgroupActionListener listener) {
        this.listener = listener;
    }

    public void setGroupItem(@NonNull SubgroupItem item) {
        // Kept for the click handlers, so rebinding a reused row also retargets its taps.
        this.item = item;
        binding.txtGroupName.setText(item.getGroupName());
        binding.DMgroupAvatar.setVisibility(item.isPrivateGroup() ? View.VISIBLE : View.GONE);
        binding.normalGroupAvatar.setVisibility(item.isPrivateGroup() ? View.GONE : View.VISIBLE);
        // This row never shows an unread count.
        binding.unreadMsgCount.setVisibility(View.GONE);
        setContentDescription(item.getAccessibilityDescription());
    }
}
