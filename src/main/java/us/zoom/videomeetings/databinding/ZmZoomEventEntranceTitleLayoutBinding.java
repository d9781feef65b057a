/*
 * Binds an event entrance title layout whose root is itself the top bar, holding two buttons.
 * inflate creates the layout, optionally adds it to a parent, then calls bind. bind treats the
 * root view as the top bar and resolves the two buttons beneath it. The resulting binding stores
 * the same top-bar object twice: as the root returned by getRoot and as panelTitleBar.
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

public final class ZmZoomEventEntranceTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMPrismDefaultTopBar panelTitleBar;
    @NonNull
    private final ZMPrismDefaultTopBar rootView;
    @NonNull
    public final ZMPrismButton zeBtnAicPlus;
    @NonNull
    public final ZMPrismButton zeBtnQrcode;

    @NonNull
    public static ZmZoomEventEntranceTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmZoomEventEntranceTitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. With attachToParent true, the root is added by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_zoom_event_entrance_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMPrismDefaultTopBar getRoot() {
        return this.rootView;
    }

    private ZmZoomEventEntranceTitleLayoutBinding(@NonNull ZMPrismDefaultTopBar rootView, @NonNull ZMPrismDefaultTopBar panelTitleBar, @NonNull ZMPrismButton zeBtnAicPlus, @NonNull ZMPrismButton zeBtnQrcode) {
        this.rootView = rootView;
        this.panelTitleBar = panelTitleBar;
        this.zeBtnAicPlus = zeBtnAicPlus;
        this.zeBtnQrcode = zeBtnQrcode;
    }

    @NonNull
    public static ZmZoomEventEntranceTitleLayoutBinding bind(@NonNull View rootView) {
        // The root is cast to the top-bar type before any lookup, so a root of another type fails
        // with a ClassCastException before its children are checked.
        ZMPrismDefaultTopBar panelTitleBar = (ZMPrismDefaultTopBar) rootView;
        // The ze_btn_aic_plus button is checked before ze_btn_qrcode. If either lookup returns
        // null, the throw below names the one whose ID was assigned last.
        int id = AppResources.ViewIds.ze_btn_aic_plus;
        ZMPrismButton zeBtnAicPlus = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
        if (zeBtnAicPlus != null) {
            id = AppResources.ViewIds.ze_btn_qrcode;
            ZMPrismButton zeBtnQrcode = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (zeBtnQrcode != null) {
                return new ZmZoomEventEntranceTitleLayoutBinding(panelTitleBar, panelTitleBar, zeBtnAicPlus, zeBtnQrcode);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
