/*
 * Binds a layout whose ConstraintLayout root holds a title, an empty-state container, a reorder
 * control with its text and a ZMPrismRecyclerView. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up the five ids in order and either returns a binding with all
 * of them set or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentMoreTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout emptyContainer;
    @NonNull
    public final ZMPrismTextView moreTitle;
    /**
     * Declared as a FrameLayout, although its name suggests a button, because bind casts the view
     * with that id to FrameLayout.
     */
    @NonNull
    public final FrameLayout reorderTabBarBtn;
    @NonNull
    public final ZMPrismTextView reorderTv;
    /**
     * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ZMPrismRecyclerView tabListRv;

    /**
     * Delegates with a null parent and false, giving a detached root that has no layout params
     * from a container.
     */
    @NonNull
    public static ZmFragmentMoreTabsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing true with a null parent fails at addView with NullPointerException.
     */
    @NonNull
    public static ZmFragmentMoreTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false in every case so that the layout's root, not the parent, is
        // handed to bind.
        View root = inflater.inflate(AppResources.layout.zm_fragment_more_tabs, parent, false);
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

    private ZmFragmentMoreTabsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout emptyContainer, @NonNull ZMPrismTextView moreTitle, @NonNull FrameLayout reorderTabBarBtn, @NonNull ZMPrismTextView reorderTv, @NonNull ZMPrismRecyclerView tabListRv) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.moreTitle = moreTitle;
        this.reorderTabBarBtn = reorderTabBarBtn;
        this.reorderTv = reorderTv;
        this.tabListRv = tabListRv;
    }

    /**
     * The lookup order is empty_container, more_title, reorder_tab_bar_btn, reorder_tv,
     * tab_list_rv, and the first null stops the search.
     */
    @NonNull
    public static ZmFragmentMoreTabsBinding bind(@NonNull View view) {
        // id keeps the last id tried; if reorder_tv is missing, for example, the exception names
        // reorder_tv and tab_list_rv is never looked up.
        int id = AppResources.ViewIds.empty_container;
        LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (emptyContainer != null) {
            id = AppResources.ViewIds.more_title;
            ZMPrismTextView moreTitle = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
            if (moreTitle != null) {
                id = AppResources.ViewIds.reorder_tab_bar_btn;
                FrameLayout reorderTabBarBtn = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (reorderTabBarBtn != null) {
                    id = AppResources.ViewIds.reorder_tv;
                    ZMPrismTextView reorderTv = (ZMPrismTextView) ViewBindings.findChildViewById(view, id);
                    if (reorderTv != null) {
                        id = AppResources.ViewIds.tab_list_rv;
                        ZMPrismRecyclerView tabListRv = (ZMPrismRecyclerView) ViewBindings.findChildViewById(view, id);
                        if (tabListRv != null) {
                            // The root is cast to ConstraintLayout only on this success path, so a
                            // root of the wrong type surfaces as ClassCastException rather than
                            // the missing-view message.
                            return new ZmFragmentMoreTabsBinding((ConstraintLayout) view, emptyContainer, moreTitle, reorderTabBarBtn, reorderTv, tabListRv);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
