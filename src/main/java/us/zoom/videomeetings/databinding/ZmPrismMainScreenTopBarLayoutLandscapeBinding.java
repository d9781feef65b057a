/*
 * Gives typed access to ten named children of a landscape top-bar layout whose root is a
 * ZMPrismConstraintLayout. Callers either inflate the layout resource through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up every child by id and throws a NullPointerException naming the first id it cannot find.
 * As a result, a binding that is built never holds a null view. All fields are final and set once
 * by the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.searchbar.ZMPrismFakeSearchBar;
import us.zoom.prism.searchbar.ZMPrismSearchBar;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismMainScreenTopBarLayoutLandscapeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns the exact subtype so callers need no
     * cast.
     */
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineSearchEnd;

    @NonNull
    public final Guideline guidelineSearchStart;

    @NonNull
    public final Guideline guidelineTitleEnd;

    /**
     * Flow is a ConstraintLayout helper that arranges the views it references; it is looked up
     * like any other child and must be present.
     */
    @NonNull
    public final Flow iconFlow;

    @NonNull
    public final ZMPrismAvatarView prismAvatar;

    @NonNull
    public final ZMPrismFrameLayout prismBannerContainer;

    @NonNull
    public final ZMPrismFakeSearchBar prismFakeSearchBar;

    @NonNull
    public final ZMPrismSearchBar prismSearchBar;

    @NonNull
    public final ZMPrismTextView title;

    @NonNull
    public final ZMPrismConstraintLayout titleBar;

    /**
     * Inflates without a parent, so the root gets no LayoutParams from a container until the
     * caller adds it somewhere.
     */
    @NonNull
    public static ZmPrismMainScreenTopBarLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismMainScreenTopBarLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int layoutResId = AppResources.layout.zm_prism_main_screen_top_bar_layout_landscape;
        // Inflating against parent with attachToRoot false still lets the parent build
        // LayoutParams from the layout's layout_ attributes. It also makes inflate return the
        // layout root rather than the parent, which the cast in bind needs.
        View root = inflater.inflate(layoutResId, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPrismMainScreenTopBarLayoutLandscapeBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull Guideline guidelineSearchEnd, @NonNull Guideline guidelineSearchStart,
            @NonNull Guideline guidelineTitleEnd, @NonNull Flow iconFlow, @NonNull ZMPrismAvatarView prismAvatar,
            @NonNull ZMPrismFrameLayout prismBannerContainer, @NonNull ZMPrismFakeSearchBar prismFakeSearchBar,
            @NonNull ZMPrismSearchBar prismSearchBar, @NonNull ZMPrismTextView title,
            @NonNull ZMPrismConstraintLayout titleBar) {
        this.rootView = rootView;
        this.guidelineSearchEnd = guidelineSearchEnd;
        this.guidelineSearchStart = guidelineSearchStart;
        this.guidelineTitleEnd = guidelineTitleEnd;
        this.iconFlow = iconFlow;
        this.prismAvatar = prismAvatar;
        this.prismBannerContainer = prismBannerContainer;
        this.prismFakeSearchBar = prismFakeSearchBar;
        this.prismSearchBar = prismSearchBar;
        this.title = title;
        this.titleBar = titleBar;
    }

    @NonNull
    public static ZmPrismMainScreenTopBarLayoutLandscapeBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed lookup it still holds the id of the missing
        // view for the error message.
        int viewId;
        // Any failed lookup breaks out of this labelled block to the throw below; only a complete
        // set of views reaches the return inside it. Views are checked in a fixed order, so if
        // both title and titleBar are missing, the message names title.
        missingId: {
            viewId = AppResources.ViewIds.guidelineSearchEnd;
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when nothing has that id.
            Guideline guidelineSearchEnd = ViewBindings.findChildViewById(rootView, viewId);
            if (guidelineSearchEnd == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.guidelineSearchStart;
            Guideline guidelineSearchStart = ViewBindings.findChildViewById(rootView, viewId);
            if (guidelineSearchStart == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.guidelineTitleEnd;
            Guideline guidelineTitleEnd = ViewBindings.findChildViewById(rootView, viewId);
            if (guidelineTitleEnd == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.iconFlow;
            Flow iconFlow = ViewBindings.findChildViewById(rootView, viewId);
            if (iconFlow == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.prismAvatar;
            ZMPrismAvatarView prismAvatar = ViewBindings.findChildViewById(rootView, viewId);
            if (prismAvatar == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.prismBannerContainer;
            ZMPrismFrameLayout prismBannerContainer = ViewBindings.findChildViewById(rootView, viewId);
            if (prismBannerContainer == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.prismFakeSearchBar;
            ZMPrismFakeSearchBar prismFakeSearchBar = ViewBindings.findChildViewById(rootView, viewId);
            if (prismFakeSearchBar == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.prismSearchBar;
            ZMPrismSearchBar prismSearchBar = ViewBindings.findChildViewById(rootView, viewId);
            if (prismSearchBar == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.title;
            ZMPrismTextView title = ViewBindings.findChildViewById(rootView, viewId);
            if (title == null) {
                break missingId;
            }
            viewId = AppResources.ViewIds.titleBar;
            ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, viewId);
            if (titleBar == null) {
                break missingId;
            }
            // The cast requires the root to be a ZMPrismConstraintLayout; any other root type
            // fails with ClassCastException even when every id is present.
            return new ZmPrismMainScreenTopBarLayoutLandscapeBinding((ZMPrismConstraintLayout) rootView,
                    guidelineSearchEnd, guidelineSearchStart, guidelineTitleEnd, iconFlow, prismAvatar,
                    prismBannerContainer, prismFakeSearchBar, prismSearchBar, title, titleBar);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
