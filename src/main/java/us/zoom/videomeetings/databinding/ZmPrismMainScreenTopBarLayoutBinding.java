/*
 * Binds the main screen top bar, whose views are inflated directly into a caller-supplied parent:
 * guidelines, an icon flow, an avatar, a banner container, two search bars, a view stub for the
 * title container and the title views. inflate adds the layout to the parent, and bind then
 * searches that parent, so the parent is the root the binding reports. bind checks all eleven
 * children in a fixed order and either returns a binding holding every one of them or throws,
 * naming the first one not found. The references are final and captured once, at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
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

/**
 * Class for inflating Prism Main Screen Top Bar view.
 */
public final class ZmPrismMainScreenTopBarLayoutBinding implements ViewBinding {
    /**
     * For bindings made by inflate, this is the parent passed in, so getRoot returns a view the
     * caller already owns rather than one created here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline guidelineSearchEnd;

    @NonNull
    public final Guideline guidelineSearchStart;

    @NonNull
    public final Guideline guidelineTitleEnd;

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

    /**
     * Once a ViewStub is inflated it removes itself from its parent, so after that this field no
     * longer refers to a view in the hierarchy.
     */
    @NonNull
    public final ViewStub stubTitleContainer;

    @NonNull
    public final ZMPrismTextView title;

    @NonNull
    public final ZMPrismConstraintLayout titleBar;

    private ZmPrismMainScreenTopBarLayoutBinding(@NonNull View rootView,
            @NonNull Guideline guidelineSearchEnd, @NonNull Guideline guidelineSearchStart,
            @NonNull Guideline guidelineTitleEnd, @NonNull Flow iconFlow,
            @NonNull ZMPrismAvatarView prismAvatar, @NonNull ZMPrismFrameLayout prismBannerContainer,
            @NonNull ZMPrismFakeSearchBar prismFakeSearchBar, @NonNull ZMPrismSearchBar prismSearchBar,
            @NonNull ViewStub stubTitleContainer, @NonNull ZMPrismTextView title,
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
        this.stubTitleContainer = stubTitleContainer;
        this.title = title;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPrismMainScreenTopBarLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its ID.
        int id;
        // The order of the lookups decides which ID is reported when several views are absent:
        // with both guidelineSearchStart and title missing, the first exit happens at
        // guidelineSearchStart, so only that name appears in the message.
        missingId: {
            id = AppResources.ViewIds.guidelineSearchEnd;
            Guideline guidelineSearchEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSearchEnd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.guidelineSearchStart;
            Guideline guidelineSearchStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSearchStart == null) {
                break missingId;
            }

            id = AppResources.ViewIds.guidelineTitleEnd;
            Guideline guidelineTitleEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTitleEnd == null) {
                break missingId;
            }

            id = AppResources.ViewIds.iconFlow;
            Flow iconFlow = ViewBindings.findChildViewById(rootView, id);
            if (iconFlow == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismAvatar;
            ZMPrismAvatarView prismAvatar = ViewBindings.findChildViewById(rootView, id);
            if (prismAvatar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismBannerContainer;
            ZMPrismFrameLayout prismBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (prismBannerContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismFakeSearchBar;
            ZMPrismFakeSearchBar prismFakeSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismFakeSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.prismSearchBar;
            ZMPrismSearchBar prismSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (prismSearchBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.stubTitleContainer;
            ViewStub stubTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (stubTitleContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.title;
            ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.ViewIds.titleBar;
            ZMPrismConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Every local passed here was checked non-null above. Three of the arguments are
            // Guidelines in a row, so their order must follow the constructor or the fields would
            // be silently swapped.
            return new ZmPrismMainScreenTopBarLayoutBinding(rootView, guidelineSearchEnd,
                    guidelineSearchStart, guidelineTitleEnd, iconFlow, prismAvatar,
                    prismBannerContainer, prismFakeSearchBar, prismSearchBar, stubTitleContainer,
                    title, titleBar);
        }
        // Only reached by a break, so id is the ID of the lookup that failed; getResourceName
        // turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmPrismMainScreenTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is not checked at runtime, so this explicit test gives a clear
        // NullPointerException naming the argument before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because a parent is given and no attach flag is passed, the layout's views are attached
        // to parent; the inflater's return value is not needed since bind searches parent
        // directly.
        inflater.inflate(AppResources.layout.zm_prism_main_screen_top_bar_layout, parent);
        return bind(parent);
    }
}
