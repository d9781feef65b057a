/*
 * Binds an invite list row for a subgroup: a LinearLayout root with an avatar view, a checked text
 * view and five text views. bind resolves all seven children by ID in a fixed order and stops at
 * the first one that is missing. The inflate overloads inflate zm_subgroup_invite_buddy_item and
 * pass the view to bind, and getRoot returns the row.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSubgroupInviteBuddyItemBinding implements ViewBinding {
    @NonNull
    public final ZMPrismAvatarView avatarView;
    @NonNull
    public final ZMCheckedTextView check;
    @NonNull
    public final TextView txtDLPUser;
    @NonNull
    public final TextView txtExternalUser;
    @NonNull
    public final TextView txtHostRole;
    @NonNull
    public final TextView txtScreenName;
    @NonNull
    public final TextView txtSubpportSubchat;
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout for this field, so a
     * different root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    private ZmSubgroupInviteBuddyItemBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismAvatarView avatarView, @NonNull ZMCheckedTextView check, @NonNull TextView txtDLPUser, @NonNull TextView txtExternalUser, @NonNull TextView txtHostRole, @NonNull TextView txtScreenName, @NonNull TextView txtSubpportSubchat) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.check = check;
        this.txtDLPUser = txtDLPUser;
        this.txtExternalUser = txtExternalUser;
        this.txtHostRole = txtHostRole;
        this.txtScreenName = txtScreenName;
        this.txtSubpportSubchat = txtSubpportSubchat;
    }

    @NonNull
    public static ZmSubgroupInviteBuddyItemBinding bind(@NonNull View view) {
        // Lookup order is avatarView, check, txtDLPUser, txtExternalUser, txtHostRole,
        // txtScreenName, txtSubpportSubchat, and id is overwritten before each lookup. If the
        // first four are found and txtHostRole is missing, id still holds txtHostRole when the
        // nested checks fall through, and the message names it.
        int id = AppResources.ViewIds.avatarView;
        ZMPrismAvatarView avatarView = (ZMPrismAvatarView)ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            id = AppResources.ViewIds.check;
            ZMCheckedTextView check = (ZMCheckedTextView)ViewBindings.findChildViewById(view, id);
            if (check != null) {
                id = AppResources.ViewIds.txtDLPUser;
                TextView txtDLPUser = (TextView)ViewBindings.findChildViewById(view, id);
                if (txtDLPUser != null) {
                    id = AppResources.ViewIds.txtExternalUser;
                    TextView txtExternalUser = (TextView)ViewBindings.findChildViewById(view, id);
                    if (txtExternalUser != null) {
                        id = AppResources.ViewIds.txtHostRole;
                        TextView txtHostRole = (TextView)ViewBindings.findChildViewById(view, id);
                        if (txtHostRole != null) {
                            id = AppResources.ViewIds.txtScreenName;
                            TextView txtScreenName = (TextView)ViewBindings.findChildViewById(view, id);
                            if (txtScreenName != null) {
                                id = AppResources.ViewIds.txtSubpportSubchat;
                                TextView txtSubpportSubchat = (TextView)ViewBindings.findChildViewById(view, id);
                                if (txtSubpportSubchat != null) {
                                    // Reached only when all seven lookups returned non-null views;
                                    // the constructor stores them in the public fields.
                                    return new ZmSubgroupInviteBuddyItemBinding((LinearLayout)view, avatarView, check, txtDLPUser, txtExternalUser, txtHostRole, txtScreenName, txtSubpportSubchat);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any null lookup ends here; the message is built from the resource name of the ID left in
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ZmSubgroupInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSubgroupInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added to parent only when attachToParent is true, which
        // requires a non-null parent. bind runs after that addView call.
        View view = inflater.inflate(AppResources.layout.zm_subgroup_invite_buddy_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the same LinearLayout that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
