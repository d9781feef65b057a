/*
 * Connects a layout whose root is a LinearLayout to typed references for its twelve named child
 * views. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or pass an already inflated view straight to bind. bind looks up every child by id in a
 * fixed order and builds the object only once all of them are found. The first missing id stops
 * the lookup and is reported by resource name in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.plist.newplist.view.ZmPListRecyclerView;
import us.zoom.plist.view.ZmPListEmojiReactionCountsPanel;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for the {@code zm_multi_plist_screen} layout.
 *
 * @see AppResources.layout#zm_multi_plist_screen
 */
public final class ZmMultiPlistScreenBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
     * view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field here is set once in the constructor and is non-null whenever bind
     * returns, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final ImageView btnClearSearchView;

    @NonNull
    public final Button btnInvite;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final Button btnMuteAll;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ZmPListEmojiReactionCountsPanel emojiCounts;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final LinearLayout panelActions;

    @NonNull
    public final LinearLayout panelBottom;

    @NonNull
    public final LinearLayout panelSearchBar;

    @NonNull
    public final ZmPListRecyclerView plistView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ZmMultiPlistScreenBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnClearSearchView, @NonNull Button btnInvite,
            @NonNull ImageView btnMore, @NonNull Button btnMuteAll,
            @NonNull EditText edtSearch,
            @NonNull ZmPListEmojiReactionCountsPanel emojiCounts,
            @NonNull ImageView imgSearch, @NonNull FrameLayout listContainer,
            @NonNull LinearLayout panelActions, @NonNull LinearLayout panelBottom,
            @NonNull LinearLayout panelSearchBar,
            @NonNull ZmPListRecyclerView plistView) {
        this.rootView = rootView;
        this.btnClearSearchView = btnClearSearchView;
        this.btnInvite = btnInvite;
        this.btnMore = btnMore;
        this.btnMuteAll = btnMuteAll;
        this.edtSearch = edtSearch;
        this.emojiCounts = emojiCounts;
        this.imgSearch = imgSearch;
        this.listContainer = listContainer;
        this.panelActions = panelActions;
        this.panelBottom = panelBottom;
        this.panelSearchBar = panelSearchBar;
        this.plistView = plistView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the narrower LinearLayout type, which the ViewBinding contract allows since it
        // only asks for a View.
        return rootView;
    }

    @NonNull
    public static ZmMultiPlistScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and has to be placed by
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMultiPlistScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout params for
        // the root from the parent, while the attach step is done below. When attachToParent is
        // true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(AppResources.layout.zm_multi_plist_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The attach happens before bind, so a missing child throws after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ZmMultiPlistScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Leaving this labeled block by break skips the constructor and falls through to the
        // throw, with id still holding the id that failed.
        missingId: {
            id = AppResources.ViewIds.btnClearSearchView;
            // findChildViewById infers its return type from the assignment, so a view with this id
            // but of another class fails here with ClassCastException rather than returning null.
            ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnInvite;
            Button btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnMuteAll;
            Button btnMuteAll = ViewBindings.findChildViewById(rootView, id);
            if (btnMuteAll == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emojiCounts;
            ZmPListEmojiReactionCountsPanel emojiCounts = ViewBindings.findChildViewById(rootView, id);
            if (emojiCounts == null) {
                break missingId;
            }

            id = AppResources.ViewIds.imgSearch;
            ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
            if (imgSearch == null) {
                break missingId;
            }

            id = AppResources.ViewIds.listContainer;
            FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelActions;
            LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
            if (panelActions == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelBottom;
            LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
            if (panelBottom == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelSearchBar;
            LinearLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (panelSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.plistView;
            ZmPListRecyclerView plistView = ViewBindings.findChildViewById(rootView, id);
            if (plistView == null) {
                break missingId;
            }

            // The cast comes only after all twelve lookups pass; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ZmMultiPlistScreenBinding((LinearLayout) rootView, btnClearSearchView,
                    btnInvite, btnMore, btnMuteAll, edtSearch, emojiCounts, imgSearch,
                    listContainer, panelActions, panelBottom, panelSearchBar, plistView);
        }
        // Example: if btnInvite is absent, id is AppResources.ViewIds.btnInvite, getResourceName
        // turns it into its package:type/entry name, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
