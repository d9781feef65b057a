/*
 * Binds the zm_fragment_drafts_schedule layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which resolves six children by id in a fixed order and hands them, with
 * the root, to the private constructor. Any instance therefore holds non-null references to all
 * six children plus the root. If a child is absent, binding stops with an exception naming its id
 * rather than returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentDraftsScheduleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Every child field is public and final and is set once, so the binding stays tied to the
     * single view tree given to bind.
     */
    @NonNull
    public final FrameLayout chatInputFragmentLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final ZMButton sortButton;
    @NonNull
    public final ConstraintLayout sortLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public static ZmFragmentDraftsScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentDraftsScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which bind
        // expects, rather than parent; attaching happens separately below.
        View root = inflater.inflate(AppResources.layout.zm_fragment_drafts_schedule, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Reached only from bind once every lookup has succeeded; nothing else can create an instance.
     */
    private ZmFragmentDraftsScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout chatInputFragmentLayout, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerview, @NonNull ZMButton sortButton, @NonNull ConstraintLayout sortLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.chatInputFragmentLayout = chatInputFragmentLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerview = recyclerview;
        this.sortButton = sortButton;
        this.sortLayout = sortLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static ZmFragmentDraftsScheduleBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after the nested ifs fall through it names the
        // first view not found. If recyclerview is absent, for example, id stays at that value and
        // sort_button, sort_layout and swipe_refresh_layout are never checked.
        int id = AppResources.ViewIds.chat_input_fragment_layout;
        FrameLayout chatInputFragmentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (chatInputFragmentLayout != null) {
            id = AppResources.ViewIds.empty_layout;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout != null) {
                id = AppResources.ViewIds.recyclerview;
                RecyclerView recyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerview != null) {
                    id = AppResources.ViewIds.sort_button;
                    // Cast to ZMButton, and sort_layout below to ConstraintLayout; a layout that
                    // declares these ids with other classes fails with ClassCastException rather
                    // than the missing-view exception.
                    ZMButton sortButton = (ZMButton) ViewBindings.findChildViewById(rootView, id);
                    if (sortButton != null) {
                        id = AppResources.ViewIds.sort_layout;
                        ConstraintLayout sortLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (sortLayout != null) {
                            id = AppResources.ViewIds.swipe_refresh_layout;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefreshLayout != null) {
                                // The root is cast without a check, so a root of another class
                                // throws ClassCastException here after all children were found.
                                return new ZmFragmentDraftsScheduleBinding((ConstraintLayout) rootView, chatInputFragmentLayout, emptyLayout, recyclerview, sortButton, sortLayout, swipeRefreshLayout);
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a null lookup; the numeric id is turned into its resource name for a
        // readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
