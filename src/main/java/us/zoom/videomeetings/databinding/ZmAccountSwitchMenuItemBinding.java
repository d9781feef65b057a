/*
 * Binds a layout whose root view is itself an AvatarView. bind does no child lookup. It casts the
 * given view once and stores that same object in both rootView and zmAccountSwitchAvatar, so
 * getRoot() and the public field always refer to one view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmAccountSwitchMenuItemBinding implements ViewBinding {
    @NonNull
    private final AvatarView rootView;
    @NonNull
    public final AvatarView zmAccountSwitchAvatar;

    @NonNull
    public static ZmAccountSwitchMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public AvatarView getRoot() {
        return this.rootView;
    }

    private ZmAccountSwitchMenuItemBinding(@NonNull AvatarView rootView, @NonNull AvatarView zmAccountSwitchAvatar) {
        this.rootView = rootView;
        this.zmAccountSwitchAvatar = zmAccountSwitchAvatar;
    }

    @NonNull
    public static ZmAccountSwitchMenuItemBinding bind(@NonNull View view) {
        // Only a null view fails this check, with the message "rootView". A non-null view of
        // another type fails at the cast below with ClassCastException.
        if (view != null) {
            AvatarView avatarView = (AvatarView) view;
            return new ZmAccountSwitchMenuItemBinding(avatarView, avatarView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ZmAccountSwitchMenuItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates against the parent for layout params without attaching; the result is added to
        // viewGroup only when z is true.
        View root = layoutInflater.inflate(AppResources.layout.zm_account_switch_menu_item, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
