/*
 * Binds the row layout for one participant entry: an avatar view, two ViewStub placeholders and
 * two text views under a LinearLayout root. inflate creates the row and passes its root to bind.
 * bind resolves the five children by id in a fixed order and either builds the holder or throws,
 * naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingChatParticipantsItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMPrismAvatarView avatarView;

    /**
     * A ViewStub removes itself from its parent when inflated, so after that this field and
     * subScreenName refer to views no longer in the row.
     */
    @NonNull
    public final ViewStub subPresenceStateView;

    @NonNull
    public final ViewStub subScreenName;

    @NonNull
    public final TextView txtCustomMessage;

    @NonNull
    public final TextView txtExternalUser;

    /**
     * Inflates with no parent, so the row carries no container layout params until added
     * elsewhere.
     */
    @NonNull
    public static ZmMeetingChatParticipantsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater with attach false, so it only supplies layout params;
     * when attachToParent is true the root is added by hand, so a null parent is then not allowed.
     */
    @NonNull
    public static ZmMeetingChatParticipantsItemViewBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_meeting_chat_participants_item_view, parent, false);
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

    private ZmMeetingChatParticipantsItemViewBinding(
        @NonNull LinearLayout rootView, @NonNull ZMPrismAvatarView avatarView,
        @NonNull ViewStub subPresenceStateView, @NonNull ViewStub subScreenName,
        @NonNull TextView txtCustomMessage, @NonNull TextView txtExternalUser) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.subPresenceStateView = subPresenceStateView;
        this.subScreenName = subScreenName;
        this.txtCustomMessage = txtCustomMessage;
        this.txtExternalUser = txtExternalUser;
    }

    /**
     * Expects this row's LinearLayout root; all five children must be present below it.
     */
    @NonNull
    public static ZmMeetingChatParticipantsItemViewBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips construction and reaches the throw, with id still
        // set to the lookup that failed.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subPresenceStateView;
            ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
            if (subPresenceStateView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subScreenName;
            ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
            if (subScreenName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtCustomMessage;
            TextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtCustomMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtExternalUser;
            TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
            if (txtExternalUser == null) {
                break missingId;
            }

            // The root cast runs only once every lookup has succeeded, and a non-LinearLayout root
            // fails here with ClassCastException.
            return new ZmMeetingChatParticipantsItemViewBinding((LinearLayout) rootView, avatarView,
                subPresenceStateView, subScreenName, txtCustomMessage, txtExternalUser);
        }
        // Example: if only txtExternalUser is absent, id holds its id and the message ends with
        // that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
