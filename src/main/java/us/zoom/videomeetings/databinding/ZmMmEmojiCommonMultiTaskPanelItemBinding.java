/*
 * Binds an emoji item layout that has a FrameLayout root and one required emoji text view, giving
 * callers typed access to both. Both inflate methods build the layout and pass it to bind, and
 * callers can also call bind on an existing view. Because each path ends in bind, each one fails
 * the same way when the text view is absent.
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
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmEmojiCommonMultiTaskPanelItemBinding implements ViewBinding {
    @NonNull
    public final CommonEmojiTextView emojiTextView;
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static ZmMmEmojiCommonMultiTaskPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmEmojiCommonMultiTaskPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent to lending layout parameters. Attaching is done by
        // addView below, so a true attachToParent needs a non-null parent.
        View root = layoutInflater.inflate(AppResources.layout.zm_mm_emoji_common_multi_task_panel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmMmEmojiCommonMultiTaskPanelItemBinding(@NonNull FrameLayout rootView, @NonNull CommonEmojiTextView emojiTextView) {
        this.rootView = rootView;
        this.emojiTextView = emojiTextView;
    }

    @NonNull
    public static ZmMmEmojiCommonMultiTaskPanelItemBinding bind(@NonNull View rootView) {
        String missingId;
        CommonEmojiTextView emojiTextView = (CommonEmojiTextView) ViewBindings.findChildViewById(rootView, AppResources.ViewIds.emojiTextView);
        if (emojiTextView != null) {
            // The root is cast only after the lookup succeeds, so a ViewGroup root of another
            // class gets past the check and then fails here with a ClassCastException.
            return new ZmMmEmojiCommonMultiTaskPanelItemBinding((FrameLayout) rootView, emojiTextView);
        }
        missingId = rootView.getResources().getResourceName(AppResources.ViewIds.emojiTextView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
