/*
 * Binds the main screen layout. Its FrameLayout root is returned by getRoot and also exposed as
 * activityRoot. bind casts the root first, then finds the navigation layout, keyboard detector,
 * tip layer and navigation fragment layout by id. It stops at the first missing one and reports
 * its resource name.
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

import com.belrozo.videobox.navigation.IMNavigationLayout;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.uicommon.widget.view.ZMNavigationFragmentLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmImMainScreenBinding implements ViewBinding {

    @NonNull
    public final FrameLayout activityRoot;

    @NonNull
    public final IMNavigationLayout imNavigationLayout;

    @NonNull
    public final ZMKeyboardDetector keyboardDetector;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ZMTipLayer tipLayer;

    @NonNull
    public final ZMNavigationFragmentLayout zmNavigationFragmentLayout;

    private ZmImMainScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityRoot, @NonNull IMNavigationLayout imNavigationLayout, @NonNull ZMKeyboardDetector keyboardDetector, @NonNull ZMTipLayer tipLayer, @NonNull ZMNavigationFragmentLayout zmNavigationFragmentLayout) {
        this.rootView = rootView;
        this.activityRoot = activityRoot;
        this.imNavigationLayout = imNavigationLayout;
        this.keyboardDetector = keyboardDetector;
        this.tipLayer = tipLayer;
        this.zmNavigationFragmentLayout = zmNavigationFragmentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImMainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root, not the parent, reaches bind. The parent still
        // supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_im_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImMainScreenBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before any child id is checked.
        FrameLayout frameLayout = (FrameLayout) rootView;
        int id = AppResources.ViewIds.im_navigation_layout;
        IMNavigationLayout iMNavigationLayout = (IMNavigationLayout) ViewBindings.findChildViewById(rootView, id);
        if (iMNavigationLayout != null) {
            id = AppResources.ViewIds.keyboardDetector;
            ZMKeyboardDetector zMKeyboardDetector = (ZMKeyboardDetector) ViewBindings.findChildViewById(rootView, id);
            if (zMKeyboardDetector != null) {
                id = AppResources.ViewIds.tipLayer;
                ZMTipLayer zMTipLayer = (ZMTipLayer) ViewBindings.findChildViewById(rootView, id);
                if (zMTipLayer != null) {
                    id = AppResources.ViewIds.zm_navigation_fragment_layout;
                    ZMNavigationFragmentLayout zMNavigationFragmentLayout = (ZMNavigationFragmentLayout) ViewBindings.findChildViewById(rootView, id);
                    if (zMNavigationFragmentLayout != null) {
                        // frameLayout is passed twice, so activityRoot and the private rootView
                        // are the same object.
                        return new ZmImMainScreenBinding(frameLayout, frameLayout, iMNavigationLayout, zMKeyboardDetector, zMTipLayer, zMNavigationFragmentLayout);
                    }
                }
            }
        }
        // id still holds the last id that was tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
