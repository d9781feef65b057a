/*
 * Binds R.layout.zm_mm_threads_ces_auth_panel, whose root is a LinearLayout holding four required
 * children. Inflate creates the view tree and passes it to bind. bind checks btn_authenticate,
 * imgDivider, linAlert and txtAlert in that order, and either builds the binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.R;

public final class ZmMmThreadsCesAuthPanelBinding implements ViewBinding {

    @NonNull
    public final ZMPrismButton btnAuthenticate;

    @NonNull
    public final ImageView imgDivider;

    @NonNull
    public final LinearLayout linAlert;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtAlert;

    @NonNull
    public static ZmMmThreadsCesAuthPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmThreadsCesAuthPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the panel root. parent, when
        // given, only supplies layout params until the optional addView below.
        View root = inflater.inflate(R.layout.zm_mm_threads_ces_auth_panel, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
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

    private ZmMmThreadsCesAuthPanelBinding(@NonNull LinearLayout rootView, @NonNull ZMPrismButton btnAuthenticate, @NonNull ImageView imgDivider, @NonNull LinearLayout linAlert, @NonNull TextView txtAlert) {
        this.rootView = rootView;
        this.btnAuthenticate = btnAuthenticate;
        this.imgDivider = imgDivider;
        this.linAlert = linAlert;
        this.txtAlert = txtAlert;
    }

    @NonNull
    public static ZmMmThreadsCesAuthPanelBinding bind(@NonNull View rootView) {
        // Lookups nest, so later children are checked only after earlier ones succeed. id keeps
        // the ID that was last tried, so the message reports the first view that is absent.
        int id = R.id.btn_authenticate;
        ZMPrismButton btnAuthenticate = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
        if (btnAuthenticate != null) {
            id = R.id.imgDivider;
            ImageView imgDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDivider != null) {
                id = R.id.linAlert;
                LinearLayout linAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (linAlert != null) {
                    id = R.id.txtAlert;
                    TextView txtAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtAlert != null) {
                        // The root is cast to LinearLayout only here, after every child is found.
                        // A different root type throws ClassCastException.
                        return new ZmMmThreadsCesAuthPanelBinding((LinearLayout) rootView, btnAuthenticate, imgDivider, linAlert, txtAlert);
                    }
                }
            }
        }
        // The message combines a fixed prefix with the resource name of the failing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
