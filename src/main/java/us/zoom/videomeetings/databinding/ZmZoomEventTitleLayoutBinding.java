/*
 * Binds a simple title layout whose root is a custom title-bar view with back and resize image
 * buttons and a title text. inflate optionally attaches the inflated root to a parent and passes
 * it to bind. bind casts the root, resolves the three children and returns a binding in which
 * getRoot and panelTitleBar are the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.AppResources;

public final class ZmZoomEventTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;
    @NonNull
    public final ZMImageButton zeBtnBack;
    @NonNull
    public final ZMImageButton zeBtnResize;
    @NonNull
    public final TextView zeTxtTitle;

    @NonNull
    public static ZmZoomEventTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller must add getRoot() to a hierarchy.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmZoomEventTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through addView keeps root as the inflated layout rather than the parent, so
        // bind always receives the title bar. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(AppResources.layout.zm_zoom_event_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return this.rootView;
    }

    private ZmZoomEventTitleLayoutBinding(@NonNull ZMIOSStyleTitlebarLayout rootView, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMImageButton zeBtnBack, @NonNull ZMImageButton zeBtnResize, @NonNull TextView zeTxtTitle) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zeBtnBack = zeBtnBack;
        this.zeBtnResize = zeBtnResize;
        this.zeTxtTitle = zeTxtTitle;
    }

    @NonNull
    public static ZmZoomEventTitleLayoutBinding bind(@NonNull View rootView) {
        // A root that is not the expected title-bar type fails this cast with a ClassCastException
        // before any child is checked.
        ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) rootView;
        // Children are checked back, then resize, then title, and id holds the last ID tried. So
        // if back and resize exist but the title text does not, the exception names ze_txt_title.
        int id = AppResources.ViewIds.ze_btn_back;
        ZMImageButton zeBtnBack = (ZMImageButton) ViewBindings.findChildViewById(rootView, id);
        if (zeBtnBack != null) {
            id = AppResources.ViewIds.ze_btn_resize;
            ZMImageButton zeBtnResize = (ZMImageButton) ViewBindings.findChildViewById(rootView, id);
            if (zeBtnResize != null) {
                id = AppResources.ViewIds.ze_txt_title;
                TextView zeTxtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (zeTxtTitle != null) {
                    // The root appears as both of the first two constructor arguments, so getRoot
                    // and panelTitleBar return the same view.
                    return new ZmZoomEventTitleLayoutBinding(panelTitleBar, panelTitleBar, zeBtnBack, zeBtnResize, zeTxtTitle);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
