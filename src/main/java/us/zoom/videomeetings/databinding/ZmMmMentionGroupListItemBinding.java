/*
 * Binds a list-item layout whose root is a FrameLayout wrapping a LinearLayout and two text views,
 * and exposes typed references to them. Both inflate overloads funnel into bind, which resolves
 * every child once. The binding then shares those view objects with whatever adapter or holder
 * keeps it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmMentionGroupListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutMentionGroup;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ZMCommonTextView txtMentionGroupMemberCount;
    @NonNull
    public final ZMCommonTextView txtMentionGroupName;

    @NonNull
    public static ZmMmMentionGroupListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root keeps no parent layout params. For RecyclerView
        // items, the three-argument overload with the real parent and false is normally the one
        // used.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMentionGroupListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes attachToRoot as false so the inflated root, not the parent, is handed to bind.
        // Attaching, if requested, happens by hand on the next lines.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_mention_group_list_item, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException if viewGroup is null while attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private ZmMmMentionGroupListItemBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ZMCommonTextView memberCountView, @NonNull ZMCommonTextView nameView) {
        this.rootView = frameLayout;
        this.layoutMentionGroup = linearLayout;
        this.txtMentionGroupMemberCount = memberCountView;
        this.txtMentionGroupName = nameView;
    }

    @NonNull
    public static ZmMmMentionGroupListItemBinding bind(@NonNull View view) {
        // Lookups run in field order and stop at the first null. i then still names the missing
        // id, which the exception reports.
        int i = ViewIds.layout_mention_group;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.txt_mention_group_member_count;
            ZMCommonTextView memberCountView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
            if (memberCountView != null) {
                i = ViewIds.txt_mention_group_name;
                ZMCommonTextView nameView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                if (nameView != null) {
                    // The root must be a FrameLayout. Any other root type fails with
                    // ClassCastException here, after all three children were found.
                    return new ZmMmMentionGroupListItemBinding((FrameLayout) view, linearLayout, memberCountView, nameView);
                }
            }
        }
        // The message is built from the resource name of i, so an id unknown to the view's
        // resources would fail inside getResourceName instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
