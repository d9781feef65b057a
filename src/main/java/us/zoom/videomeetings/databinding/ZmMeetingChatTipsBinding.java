/*
 * Binds a tips panel whose LinearLayout root holds two LinearLayout containers, two images and two
 * texts. inflate creates the layout and hands the root to bind. bind resolves the six children by
 * id in a fixed order and either builds the holder or throws, naming the first missing id.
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

import us.zoom.videomeetings.AppResources;

public final class ZmMeetingChatTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout rather than Button, so click handling attaches to the container, as it
     * does for btnOpenTeamChat.
     */
    @NonNull
    public final LinearLayout btnMuteChat;

    @NonNull
    public final LinearLayout btnOpenTeamChat;

    @NonNull
    public final ImageView imgChatMuteStatus;

    @NonNull
    public final ImageView imgOpenTeamChat;

    @NonNull
    public final TextView txtChatMuteStatus;

    @NonNull
    public final TextView txtOpenTeamChat;

    /**
     * No parent is given, so the root gets no layout params from a container and stays unattached.
     */
    @NonNull
    public static ZmMeetingChatTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater is told not to attach, so a non-null parent only shapes layout params;
     * attaching is then done by hand, which makes a non-null parent a requirement when
     * attachToParent is true.
     */
    @NonNull
    public static ZmMeetingChatTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_meeting_chat_tips, parent, false);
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

    private ZmMeetingChatTipsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnMuteChat, @NonNull LinearLayout btnOpenTeamChat,
            @NonNull ImageView imgChatMuteStatus, @NonNull ImageView imgOpenTeamChat,
            @NonNull TextView txtChatMuteStatus, @NonNull TextView txtOpenTeamChat) {
        this.rootView = rootView;
        this.btnMuteChat = btnMuteChat;
        this.btnOpenTeamChat = btnOpenTeamChat;
        this.imgChatMuteStatus = imgChatMuteStatus;
        this.imgOpenTeamChat = imgOpenTeamChat;
        this.txtChatMuteStatus = txtChatMuteStatus;
        this.txtOpenTeamChat = txtOpenTeamChat;
    }

    /**
     * Expects the LinearLayout root of this layout, with all six children present below it.
     */
    @NonNull
    public static ZmMeetingChatTipsBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error after a break names that view.
        int id;
        // Breaking out of this block bypasses the return and lands on the throw below.
        missingId: {
            id = AppResources.ViewIds.btnMuteChat;
            // findChildViewById gives null when no descendant has the id, and the result is cast
            // to LinearLayout, so a different view class raises ClassCastException instead.
            LinearLayout btnMuteChat = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteChat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnOpenTeamChat;
            LinearLayout btnOpenTeamChat = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenTeamChat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgChatMuteStatus;
            ImageView imgChatMuteStatus = ViewBindings.findChildViewById(rootView, id);
            if (imgChatMuteStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgOpenTeamChat;
            ImageView imgOpenTeamChat = ViewBindings.findChildViewById(rootView, id);
            if (imgOpenTeamChat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtChatMuteStatus;
            TextView txtChatMuteStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtChatMuteStatus == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtOpenTeamChat;
            TextView txtOpenTeamChat = ViewBindings.findChildViewById(rootView, id);
            if (txtOpenTeamChat == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root cast fails for a
            // non-LinearLayout root.
            return new ZmMeetingChatTipsBinding((LinearLayout) rootView, btnMuteChat,
                    btnOpenTeamChat, imgChatMuteStatus, imgOpenTeamChat, txtChatMuteStatus,
                    txtOpenTeamChat);
        }
        // Example: if the four views before txtChatMuteStatus are found but it is not, the message
        // ends with the full resource name of txtChatMuteStatus.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
