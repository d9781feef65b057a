/*
 * Gives typed references to the views of the zm_sip_call_history layout, whose root is a
 * ZMPrismLinearLayout. The inflate overloads inflate the layout and defer to bind. bind looks up
 * eight children by id, in the order of the fields, and builds the binding only when every one
 * exists. The root itself is not looked up; it is cast when the constructor is called. No view is
 * configured here, so listeners, adapters and visibility come from callers or the layout XML.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSipCallHistoryBinding implements ViewBinding {
    @NonNull
    public final ZMPrismButton btnExitMode;
    @NonNull
    public final ZMPrismButton btnMore;
    @NonNull
    public final ZMPrismImageView ivMoreNotifier;
    @NonNull
    public final ZMPrismLinearLayout layoutEmptyView;
    @NonNull
    public final ZMPrismConstraintLayout layoutHeaderNewNav;
    @NonNull
    public final FrameLayout panelListViews;
    @NonNull
    public final RecyclerView recyclerViewCallHistory;
    /**
     * Private and returned by getRoot as a ZMPrismLinearLayout, so callers need no cast.
     */
    @NonNull
    private final ZMPrismLinearLayout rootView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public static ZmSipCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup lets LayoutInflater build layout params suited to that parent. Attaching happens
     * only when z is true, by addView, and then viewGroup must be non-null.
     */
    @NonNull
    public static ZmSipCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_sip_call_history, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismLinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private: only bind creates instances, after its null checks, so every field of a returned
     * binding is non-null.
     */
    private ZmSipCallHistoryBinding(@NonNull ZMPrismLinearLayout zMPrismLinearLayout, @NonNull ZMPrismButton zMPrismButton, @NonNull ZMPrismButton zMPrismButton2, @NonNull ZMPrismImageView zMPrismImageView, @NonNull ZMPrismLinearLayout zMPrismLinearLayout2, @NonNull ZMPrismConstraintLayout zMPrismConstraintLayout, @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = zMPrismLinearLayout;
        this.btnExitMode = zMPrismButton;
        this.btnMore = zMPrismButton2;
        this.ivMoreNotifier = zMPrismImageView;
        this.layoutEmptyView = zMPrismLinearLayout2;
        this.layoutHeaderNewNav = zMPrismConstraintLayout;
        this.panelListViews = frameLayout;
        this.recyclerViewCallHistory = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Each lookup overwrites i before running, so the exception below always names the first id
     * not found. For example, with btnExitMode, btnMore and ivMoreNotifier present but
     * layoutEmptyView absent, the chain stops at the fourth check with i equal to
     * AppResources.ViewIds.layoutEmptyView.
     */
    @NonNull
    public static ZmSipCallHistoryBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.btnExitMode;
        ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
        if (zMPrismButton != null) {
            i = AppResources.ViewIds.btnMore;
            ZMPrismButton zMPrismButton2 = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
            if (zMPrismButton2 != null) {
                i = AppResources.ViewIds.ivMoreNotifier;
                ZMPrismImageView zMPrismImageView = (ZMPrismImageView) ViewBindings.findChildViewById(view, i);
                if (zMPrismImageView != null) {
                    i = AppResources.ViewIds.layoutEmptyView;
                    ZMPrismLinearLayout zMPrismLinearLayout = (ZMPrismLinearLayout) ViewBindings.findChildViewById(view, i);
                    if (zMPrismLinearLayout != null) {
                        i = AppResources.ViewIds.layoutHeaderNewNav;
                        ZMPrismConstraintLayout zMPrismConstraintLayout = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (zMPrismConstraintLayout != null) {
                            i = AppResources.ViewIds.panelListViews;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout != null) {
                                i = AppResources.ViewIds.recyclerViewCallHistory;
                                // A view with this id that is not a RecyclerView fails the cast
                                // with ClassCastException, not with the missing-view
                                // NullPointerException.
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = AppResources.ViewIds.swipeRefreshLayout;
                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                    if (swipeRefreshLayout != null) {
                                        // The root cast comes last, so a root that is not a
                                        // ZMPrismLinearLayout throws ClassCastException only after
                                        // all eight children were found.
                                        return new ZmSipCallHistoryBinding((ZMPrismLinearLayout) view, zMPrismButton, zMPrismButton2, zMPrismImageView, zMPrismLinearLayout, zMPrismConstraintLayout, frameLayout, recyclerView, swipeRefreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // NullPointerException is the type thrown for a missing view; getResourceName converts i
        // into a readable name for its message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
