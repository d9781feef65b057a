/*
 * Inflates or wraps the normal member item layout and exposes its LinearLayout root and a single
 * ZMPrismAvatarView under R.id.avatar. Both inflate overloads pass the inflated view to bind,
 * which needs that one child to be present. R.id.avatar is also looked up by the bottom sheet
 * binding, but there it is cast to a different avatar class, so each layout must declare the type
 * its own binding expects.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.R;

public final class ZmChannelPreviewMemberNormalItemBinding implements ViewBinding {
    @NonNull
    public final ZMPrismAvatarView avatar;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmChannelPreviewMemberNormalItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses a null parent, so the item is returned detached and without parent layout params.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmChannelPreviewMemberNormalItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false so that the item root reaches bind. The optional attach
        // below calls addView and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.zm_channel_preview_member_normal_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmChannelPreviewMemberNormalItemBinding(@NonNull LinearLayout linearLayout, @NonNull ZMPrismAvatarView zMPrismAvatarView) {
        rootView = linearLayout;
        avatar = zMPrismAvatarView;
    }

    @NonNull
    public static ZmChannelPreviewMemberNormalItemBinding bind(@NonNull View view) {
        int id = R.id.avatar;
        // Yields null when no descendant has R.id.avatar; a descendant of another type with that
        // id fails the cast with ClassCastException.
        ZMPrismAvatarView zMPrismAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, id);
        if (zMPrismAvatarView != null) {
            return new ZmChannelPreviewMemberNormalItemBinding((LinearLayout) view, zMPrismAvatarView);
        }
        // Reached only when the avatar lookup failed; getResourceName turns R.id.avatar into the
        // full resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
