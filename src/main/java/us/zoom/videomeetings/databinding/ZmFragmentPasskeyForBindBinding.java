/*
 * Binds a layout with a LinearLayout root, three ZMPrismButtons and a ScrollView. inflate creates
 * the tree and calls bind, which finds the four ids in order and returns a binding only when all
 * are present; otherwise it throws NullPointerException naming the first missing one.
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

public final class ZmFragmentPasskeyForBindBinding implements ViewBinding {
    @NonNull
    public final ZMPrismButton btnNext;
    @NonNull
    public final ZMPrismButton btnNotInterest;
    @NonNull
    public final ZMPrismButton btnSkipBind;
    @NonNull
    public final ScrollView panelOptions;
    /**
     * Exposed through getRoot as the exact view passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same as calling the three-argument overload with a null parent and attachToParent set to
     * false.
     */
    @NonNull
    public static ZmFragmentPasskeyForBindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is called on it
     * without a check.
     */
    @NonNull
    public static ZmFragmentPasskeyForBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so that inflate returns the layout's own root; the optional attach is
        // done by hand afterwards.
        View root = inflater.inflate(AppResources.layout.zm_fragment_passkey_for_bind, parent, false);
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

    private ZmFragmentPasskeyForBindBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnNext, @NonNull ZMPrismButton btnNotInterest, @NonNull ZMPrismButton btnSkipBind, @NonNull ScrollView panelOptions) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnNotInterest = btnNotInterest;
        this.btnSkipBind = btnSkipBind;
        this.panelOptions = panelOptions;
    }

    /**
     * Looks up btnNext, btnNotInterest, btnSkipBind and then panelOptions; the first one that is
     * absent ends the search.
     */
    @NonNull
    public static ZmFragmentPasskeyForBindBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the exception names the lookup that failed.
        // If btnSkipBind is absent, for example, the message names btnSkipBind.
        int id = AppResources.ViewIds.btnNext;
        ZMPrismButton btnNext = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
        if (btnNext != null) {
            id = AppResources.ViewIds.btnNotInterest;
            ZMPrismButton btnNotInterest = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
            if (btnNotInterest != null) {
                id = AppResources.ViewIds.btnSkipBind;
                ZMPrismButton btnSkipBind = (ZMPrismButton) ViewBindings.findChildViewById(view, id);
                if (btnSkipBind != null) {
                    id = AppResources.ViewIds.panelOptions;
                    ScrollView panelOptions = (ScrollView) ViewBindings.findChildViewById(view, id);
                    if (panelOptions != null) {
                        // The root is cast to LinearLayout only here, after all four views have
                        // been found.
                        return new ZmFragmentPasskeyForBindBinding((LinearLayout) view, btnNext, btnNotInterest, btnSkipBind, panelOptions);
                    }
                }
            }
        }
        // Only reached after a null lookup; getResourceName gives the readable name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
