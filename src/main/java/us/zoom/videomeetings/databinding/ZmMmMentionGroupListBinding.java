/*
 * Binds a layout whose root is a LinearLayout holding a text view, a RecyclerView and a top bar,
 * and exposes typed references to those views. Callers either inflate the layout through an
 * inflate overload, which always ends in bind, or pass an already inflated root to bind. bind
 * looks up each child once, so the fields keep fixed references for the life of the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmMentionGroupListBinding implements ViewBinding {
    @NonNull
    public final ZMTextView emptyPlaceholderTextview;
    @NonNull
    public final RecyclerView mentionGroupsRecyclerView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmMmMentionGroupListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the root gets no parent layout params and is left
        // unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMentionGroupListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false here even when attaching, because LayoutInflater would otherwise return the
        // parent instead of the new root, and bind needs the root; the parent is still used to
        // build the root's layout params.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_mention_group_list, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, because addView is called
            // on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmMentionGroupListBinding(@NonNull LinearLayout linearLayout, @NonNull ZMTextView textView, @NonNull RecyclerView recyclerView, @NonNull ZMPrismDefaultTopBar defaultTopBar) {
        this.rootView = linearLayout;
        this.emptyPlaceholderTextview = textView;
        this.mentionGroupsRecyclerView = recyclerView;
        this.topBar = defaultTopBar;
    }

    @NonNull
    public static ZmMmMentionGroupListBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so a failed check leaves the missing view's id in
        // i. For example, if the text view is found but the RecyclerView is absent, the message
        // names mention_groups_recycler_view.
        int i = ViewIds.empty_placeholder_textview;
        ZMTextView textView = (ZMTextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.mention_groups_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                i = ViewIds.topBar;
                ZMPrismDefaultTopBar defaultTopBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(view, i);
                if (defaultTopBar != null) {
                    return new ZmMmMentionGroupListBinding((LinearLayout) view, textView, recyclerView, defaultTopBar);
                }
            }
        }
        // This is reached only when a lookup returned null. findChildViewById searches the root's
        // descendants and not the root itself, so the root's own id never satisfies a check.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
