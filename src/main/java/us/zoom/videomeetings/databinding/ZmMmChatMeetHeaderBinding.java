/*
 * Wraps a header layout whose LinearLayout root holds one ChatMeetToolbar. Inflation always goes
 * through bind, so a binding exists only after the toolbar has been found under the root.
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

import com.belrozo.videobox.view.meetinglist.ChatMeetToolbar;

import us.zoom.videomeetings.AppResources;

public final class ZmMmChatMeetHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChatMeetToolbar chatMeetToolbar;

    @NonNull
    public static ZmMmChatMeetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatMeetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with parent only supplying layout params. When
        // attachment is requested it is a separate addView, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_meet_header, parent, false);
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

    private ZmMmChatMeetHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ChatMeetToolbar chatMeetToolbar) {
        this.rootView = rootView;
        this.chatMeetToolbar = chatMeetToolbar;
    }

    @NonNull
    public static ZmMmChatMeetHeaderBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = AppResources.ViewIds.chatMeetToolbar;
            // findChildViewById searches below the root rather than matching the root itself, so
            // the toolbar must be a descendant.
            ChatMeetToolbar chatMeetToolbar = ViewBindings.findChildViewById(rootView, id);
            if (chatMeetToolbar == null) {
                break missingId;
            }

            return new ZmMmChatMeetHeaderBinding((LinearLayout) rootView, chatMeetToolbar);
        }
        // Reached only when the toolbar lookup failed; getResourceName turns the id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
