/*
 * Binds the four buttons of a new-chat options layout whose root is a LinearLayout. Both inflate
 * overloads load the layout detached, add it to the parent only on request, and hand the root to
 * bind. bind looks up each button by id and builds the holder only when all four exist, so a
 * layout missing any button throws instead of giving a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmChatListNewChatOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button inviteNewContactButton;

    @NonNull
    public final Button joinChannelButton;

    @NonNull
    public final Button newChannelButton;

    @NonNull
    public final Button newChatButton;

    @NonNull
    public static ZmMmChatListNewChatOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatListNewChatOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets LayoutInflater derive the root's layout params from the
        // parent without attaching it, and the addView below attaches it just once. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_list_new_chat_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmMmChatListNewChatOptionBinding(@NonNull LinearLayout rootView,
            @NonNull Button inviteNewContactButton, @NonNull Button joinChannelButton,
            @NonNull Button newChannelButton, @NonNull Button newChatButton) {
        this.rootView = rootView;
        this.inviteNewContactButton = inviteNewContactButton;
        this.joinChannelButton = joinChannelButton;
        this.newChannelButton = newChannelButton;
        this.newChatButton = newChatButton;
    }

    @NonNull
    public static ZmMmChatListNewChatOptionBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        // Any missing view breaks out of this labeled block to the throw below while id still
        // holds that view's id, and only a run that finds all four views reaches the return. For
        // example, if the invite button is found but the join button is not, id is the join button
        // id when the break fires, so the message names that resource.
        missingId: {
            id = AppResources.ViewIds.invite_new_contact_button;
            Button inviteNewContactButton = ViewBindings.findChildViewById(rootView, id);
            if (inviteNewContactButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.join_channel_button;
            Button joinChannelButton = ViewBindings.findChildViewById(rootView, id);
            if (joinChannelButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.new_channel_button;
            Button newChannelButton = ViewBindings.findChildViewById(rootView, id);
            if (newChannelButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.new_chat_button;
            Button newChatButton = ViewBindings.findChildViewById(rootView, id);
            if (newChatButton == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ZmMmChatListNewChatOptionBinding((LinearLayout) rootView, inviteNewContactButton,
                    joinChannelButton, newChannelButton, newChatButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
