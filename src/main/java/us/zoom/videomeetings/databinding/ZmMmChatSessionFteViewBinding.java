/*
 * Binds a LinearLayout-rooted layout holding a say-hi TextView and a ViewStub for a message. bind
 * only looks the stub up and does not inflate it, so subtxtMessage refers to the stub itself until
 * a caller inflates it.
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

import us.zoom.videomeetings.AppResources;

public final class ZmMmChatSessionFteViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSayHi;

    @NonNull
    public final ViewStub subtxtMessage;

    @NonNull
    public static ZmMmChatSessionFteViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmChatSessionFteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so parent only shapes the root's layout params. When
        // attachToParent is true the root is added afterwards, and parent must then be non-null.
        View root = inflater.inflate(AppResources.layout.zm_mm_chat_session_fte_view, parent, false);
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

    private ZmMmChatSessionFteViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnSayHi, @NonNull ViewStub subtxtMessage) {
        this.rootView = rootView;
        this.btnSayHi = btnSayHi;
        this.subtxtMessage = subtxtMessage;
    }

    @NonNull
    public static ZmMmChatSessionFteViewBinding bind(@NonNull View rootView) {
        // Keep the id being looked up so a missing view can be named in the exception.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnSayHi;
            TextView btnSayHi = ViewBindings.findChildViewById(rootView, id);
            if (btnSayHi == null) {
                break missingId;
            }

            id = AppResources.ViewIds.subtxtMessage;
            // The stub can be found only while it is still in the tree. An inflated ViewStub
            // removes itself, and its replacement takes the inflatedId if one is set, so calling
            // bind on a root whose stub was already inflated can end in the exception below.
            ViewStub subtxtMessage = ViewBindings.findChildViewById(rootView, id);
            if (subtxtMessage == null) {
                break missingId;
            }

            return new ZmMmChatSessionFteViewBinding((LinearLayout) rootView, btnSayHi,
                    subtxtMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
