/*
 * Binds a title bar layout whose root is a ZMPrismDefaultTopBar holding a ZMPrismButton. inflate
 * creates the layout and hands the root to bind, which finds the button by id and builds the
 * binding, using the root for both rootView and viewTopBar.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmOnlineFileViewerTitlebarBinding implements ViewBinding {
    @NonNull
    private final ZMPrismDefaultTopBar rootView;

    @NonNull
    public final ZMPrismButton btnMoreOption;

    @NonNull
    public final ZMPrismDefaultTopBar viewTopBar;

    @NonNull
    public static ZmOnlineFileViewerTitlebarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmOnlineFileViewerTitlebarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true requires a non-null viewGroup, since the root is attached with
        // addView after inflating with attach false.
        View root = layoutInflater.inflate(AppResources.layout.zm_online_file_viewer_titlebar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ZMPrismDefaultTopBar getRoot() {
        return this.rootView;
    }

    private ZmOnlineFileViewerTitlebarBinding(@NonNull ZMPrismDefaultTopBar rootView, @NonNull ZMPrismButton btnMoreOption, @NonNull ZMPrismDefaultTopBar viewTopBar) {
        this.rootView = rootView;
        this.btnMoreOption = btnMoreOption;
        this.viewTopBar = viewTopBar;
    }

    @NonNull
    public static ZmOnlineFileViewerTitlebarBinding bind(@NonNull View view) {
        int moreOptionId = AppResources.ViewIds.btnMoreOption;
        // Only the button is looked up; a missing one throws NullPointerException naming
        // btnMoreOption's full resource name.
        ZMPrismButton moreOptionButton = (ZMPrismButton) ViewBindings.findChildViewById(view, moreOptionId);
        if (moreOptionButton != null) {
            // The root is passed twice because viewTopBar is the root itself, so it is cast
            // directly rather than looked up. A root of another type throws ClassCastException.
            return new ZmOnlineFileViewerTitlebarBinding((ZMPrismDefaultTopBar) view, moreOptionButton, (ZMPrismDefaultTopBar) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(moreOptionId)));
    }
}
