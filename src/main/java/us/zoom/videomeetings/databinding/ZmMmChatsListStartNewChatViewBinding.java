/*
 * Binds a layout with a LinearLayout root and one required Button. inflate loads the layout,
 * optionally adds it to a parent, and delegates to bind. bind looks up the button and returns an
 * immutable holder, or throws when the button is missing.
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

import us.zoom.videomeetings.R;

public final class ZmMmChatsListStartNewChatViewBinding implements ViewBinding {
    @NonNull
    public final Button btnStartNewChat;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmChatsListStartNewChatViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListStartNewChatViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list_start_new_chat_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmChatsListStartNewChatViewBinding(@NonNull LinearLayout linearLayout, @NonNull Button button) {
        this.rootView = linearLayout;
        this.btnStartNewChat = button;
    }

    @NonNull
    public static ZmMmChatsListStartNewChatViewBinding bind(@NonNull View view) {
        // If btn_start_new_chat is absent, a NullPointerException names its resource instead of
        // producing a partial binding. The root is cast to LinearLayout only after the button is
        // found.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_start_new_chat);
        if (button != null) {
            return new ZmMmChatsListStartNewChatViewBinding((LinearLayout) view, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_start_new_chat)));
    }
}
