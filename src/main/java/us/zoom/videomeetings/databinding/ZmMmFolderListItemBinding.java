/*
 * Binds the six child views of a list-item layout to typed fields: an avatar, a name text, another
 * text view, an unread count with its bubble, and an error icon. Each inflate overload inflates
 * the row layout and passes the root to bind, which resolves the children by id in a fixed order.
 * bind throws on the first absent one, so a returned instance never has a null field. The root is
 * cast to LinearLayout and kept private behind getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmMmFolderListItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivErrorMessage;
    @NonNull
    public final TextView tvFolderAt;
    @NonNull
    public final TextView tvUnreadCount;
    @NonNull
    public final View viewUnreadBubble;
    @NonNull
    public final ZMPrismAvatarView zmMmFolderListItemAvatarView;
    @NonNull
    public final TextView zmMmFolderListItemName;
    /**
     * Exposed only through getRoot. The cast in bind requires the row's root element to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmFolderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmFolderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the row root as the return value. For an adapter
        // row, attachToParent is normally false because the list adds the row itself; passing true
        // requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_folder_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Reachable only from bind, after all six lookups have succeeded, so none of the stored views
     * can be null.
     */
    private ZmMmFolderListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivErrorMessage, @NonNull TextView tvFolderAt, @NonNull TextView tvUnreadCount, @NonNull View viewUnreadBubble, @NonNull ZMPrismAvatarView zmMmFolderListItemAvatarView, @NonNull TextView zmMmFolderListItemName) {
        this.rootView = rootView;
        this.ivErrorMessage = ivErrorMessage;
        this.tvFolderAt = tvFolderAt;
        this.tvUnreadCount = tvUnreadCount;
        this.viewUnreadBubble = viewUnreadBubble;
        this.zmMmFolderListItemAvatarView = zmMmFolderListItemAvatarView;
        this.zmMmFolderListItemName = zmMmFolderListItemName;
    }

    @NonNull
    public static ZmMmFolderListItemBinding bind(@NonNull View rootView) {
        // Resource ids here are snake_case while the fields are camelCase, such as
        // iv_error_message for ivErrorMessage. i keeps the id of the current lookup so a failure
        // can name it.
        int i = AppResources.id.iv_error_message;
        ImageView ivErrorMessage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivErrorMessage != null) {
            i = AppResources.id.tv_folder_at;
            TextView tvFolderAt = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvFolderAt != null) {
                i = AppResources.id.tv_unread_count;
                TextView tvUnreadCount = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvUnreadCount != null) {
                    i = AppResources.id.view_unread_bubble;
                    // There is no cast here, so a view of any type with this id is accepted; only
                    // its presence is checked.
                    View viewUnreadBubble = ViewBindings.findChildViewById(rootView, i);
                    if (viewUnreadBubble != null) {
                        i = AppResources.id.zm_mm_folder_list_item_avatarView;
                        ZMPrismAvatarView zmMmFolderListItemAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, i);
                        if (zmMmFolderListItemAvatarView != null) {
                            i = AppResources.id.zm_mm_folder_list_item_Name;
                            TextView zmMmFolderListItemName = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (zmMmFolderListItemName != null) {
                                return new ZmMmFolderListItemBinding((LinearLayout) rootView, ivErrorMessage, tvFolderAt, tvUnreadCount, viewUnreadBubble, zmMmFolderListItemAvatarView, zmMmFolderListItemName);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the six lookups returns null. For example, if the avatar view is
        // absent, i holds zm_mm_folder_list_item_avatarView and the message shows that resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
