/*
 * Binds the device session fragment layout: a ConstraintLayout root with a top bar, a right-hand
 * button, a sign-out-all button, a device RecyclerView and a ProgressBar. inflate builds the view
 * tree, and bind resolves five children in a chained order. It returns a binding with every field
 * non-null, or throws with the resource name of the first absent id. The root is exposed both
 * through getRoot and as the public linearLayout4 field, which hold the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class FragmentDeviceSessionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnRight;
    @NonNull
    public final Button btnSignOutAll;
    @NonNull
    public final RecyclerView deviceList;
    /**
     * Holds the same ConstraintLayout as rootView; it comes from casting the root, not from an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout linearLayout4;
    @NonNull
    public final ProgressBar progressBar4;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    private FragmentDeviceSessionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ZMPrismButton btnRight,
            @NonNull Button btnSignOutAll,
            @NonNull RecyclerView deviceList,
            @NonNull ConstraintLayout linearLayout4,
            @NonNull ProgressBar progressBar4,
            @NonNull ZMPrismDefaultTopBar topBar
    ) {
        this.rootView = rootView;
        this.btnRight = btnRight;
        this.btnSignOutAll = btnSignOutAll;
        this.deviceList = deviceList;
        this.linearLayout4 = linearLayout4;
        this.progressBar4 = progressBar4;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceSessionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(
                AppResources.layout.fragment_device_session,
                parent,
                false
        );
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceSessionBinding bind(@NonNull View view) {
        // holds the id of the view being looked up, so the error names the missing one
        int viewId = AppResources.ViewIds.btnRight;
        ZMPrismButton btnRight = ViewBindings.findChildViewById(view, viewId);
        if (btnRight != null) {
            viewId = AppResources.ViewIds.btn_sign_out_all;
            Button btnSignOutAll = ViewBindings.findChildViewById(view, viewId);
            if (btnSignOutAll != null) {
                viewId = AppResources.ViewIds.deviceList;
                RecyclerView deviceList = ViewBindings.findChildViewById(view, viewId);
                if (deviceList != null) {
                    // The root is cast here, in the middle of the chain. A root of another type
                    // fails with ClassCastException only after the first three views are found,
                    // and before progressBar4 and topBar are checked.
                    ConstraintLayout linearLayout4 = (ConstraintLayout) view;

                    viewId = AppResources.ViewIds.progressBar4;
                    ProgressBar progressBar4 = ViewBindings.findChildViewById(view, viewId);
                    if (progressBar4 != null) {
                        viewId = AppResources.ViewIds.topBar;
                        ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(view, viewId);
                        if (topBar != null) {
                            // linearLayout4 fills both the rootView and the linearLayout4
                            // parameters.
                            return new FragmentDeviceSessionBinding(
                                    linearLayout4,
                                    btnRight,
                                    btnSignOutAll,
                                    deviceList,
                                    linearLayout4,
                                    progressBar4,
                                    topBar
                            );
                        }
                    }
                }
            }
        }
        // For example, if btnRight exists but btn_sign_out_all does not, viewId was last set to
        // btn_sign_out_all, and that name goes into the message.
        final String missingFieldName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingFieldName));
    }
}
