/*
 * Binds a RelativeLayout-rooted layout holding an image button and a screen-name text view.
 * inflate creates the layout and defers to bind. bind resolves both children by id and constructs
 * the binding only when both exist; otherwise it throws with the missing id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmChatRemoveBuddyBtnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final TextView txtScreenName;

    @NonNull
    public static ZmMmChatRemoveBuddyBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatRemoveBuddyBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation plus a separate addView means the binding's root is this layout even
        // when it is attached. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_remove_buddy_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ZmMmChatRemoveBuddyBtnBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton imageButton, @NonNull TextView txtScreenName) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.txtScreenName = txtScreenName;
    }

    @NonNull
    public static ZmMmChatRemoveBuddyBtnBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = AppResources.ViewIds.imageButton;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            // This lookup runs only after imageButton was found, so a failure here reports
            // txtScreenName.
            id = AppResources.ViewIds.txtScreenName;
            TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenName == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout; any other root type makes this cast throw
            // ClassCastException.
            return new ZmMmChatRemoveBuddyBtnBinding((RelativeLayout) rootView, imageButton,
                    txtScreenName);
        }
        // getResourceName throws Resources.NotFoundException if id does not map to a resource, and
        // that exception would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
