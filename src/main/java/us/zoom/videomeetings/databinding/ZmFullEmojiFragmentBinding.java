/*
 * Binds the zm_full_emoji_fragment layout, a FrameLayout root holding one emoji panel view, to
 * typed fields. inflate creates the layout detached, optionally attaches it, and calls bind, which
 * either returns both views or throws a NullPointerException naming the missing emojiView id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.emoji.ZmMeetTabletEmojiPanelView;

public final class ZmFullEmojiFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZmMeetTabletEmojiPanelView emojiView;

    @NonNull
    public static ZmFullEmojiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFullEmojiFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, reaches bind; the parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_full_emoji_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private ZmFullEmojiFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ZmMeetTabletEmojiPanelView emojiView) {
        this.rootView = rootView;
        this.emojiView = emojiView;
    }

    @NonNull
    public static ZmFullEmojiFragmentBinding bind(@NonNull View rootView) {
        // With only one required view, the missing case throws right here instead of using a
        // labeled block.
        int id = AppResources.ViewIds.emojiView;
        ZmMeetTabletEmojiPanelView emojiView = ViewBindings.findChildViewById(rootView, id);
        if (emojiView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast directly, so a root that is not a FrameLayout throws
        // ClassCastException.
        return new ZmFullEmojiFragmentBinding((FrameLayout) rootView, emojiView);
    }
}
