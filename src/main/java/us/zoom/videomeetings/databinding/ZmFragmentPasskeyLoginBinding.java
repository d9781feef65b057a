/*
 * Binds a layout with a LinearLayout root, two ZMPrismButtons and a ScrollView. inflate builds the
 * tree and calls bind, which finds the three ids in order and returns a binding only when all are
 * present; otherwise it throws NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPasskeyLoginBinding implements ViewBinding {
    @NonNull
    public final ZMPrismButton btnNext;
    @NonNull
    public final ZMPrismButton btnTryAnotherWay;
    @NonNull
    public final ScrollView panelOptions;
    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmFragmentPasskeyLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ZmFragmentPasskeyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind gets the layout's root rather than the parent that
        // an attaching inflate would return.
        View root = inflater.inflate(AppResources.layout.zm_fragment_passkey_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmFragmentPasskeyLoginBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnNext, @NonNull ZMPrismButton btnTryAnotherWay, @NonNull ScrollView panelOptions) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnTryAnotherWay = btnTryAnotherWay;
        this.panelOptions = panelOptions;
    }

    @NonNull
    public static ZmFragmentPasskeyLoginBinding bind(@NonNull View view) {
        // id tracks the lookup in progress; if btnTryAnotherWay is missing, for example, the
        // thrown message names btnTryAnotherWay and panelOptions is never checked.
        int id = AppResources.ViewIds.btnNext;
        ZMPrismButton btnNext = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
        if (btnNext != null) {
            id = AppResources.ViewIds.btnTryAnotherWay;
            ZMPrismButton btnTryAnotherWay = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
            if (btnTryAnotherWay != null) {
                id = AppResources.ViewIds.panelOptions;
                ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, id);
                if (panelOptions != null) {
                    // Runs only when all three views were found; a root that is not a LinearLayout
                    // fails here with ClassCastException.
                    return new ZmFragmentPasskeyLoginBinding((LinearLayout) view, btnNext, btnTryAnotherWay, panelOptions);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
