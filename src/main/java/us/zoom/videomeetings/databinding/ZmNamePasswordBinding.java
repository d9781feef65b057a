/*
 * Gives typed handles to a LinearLayout layout holding two EditText fields, two LinearLayout
 * panels and a TextView. Both inflate overloads delegate to bind, which resolves the five children
 * in a fixed order and returns a binding only when all of them exist. Otherwise bind throws a
 * NullPointerException with the resource name of the first missing id. The fields are public and
 * final, so callers read the views directly and the set never changes after bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * View binding for the {@code zm_name_password} layout.
 *
 * @see AppResources.layout#zm_name_password
 */
public final class ZmNamePasswordBinding implements ViewBinding {
    /**
     * Private and surfaced only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtPassword;

    @NonNull
    public final EditText edtScreenName;

    @NonNull
    public final LinearLayout panelPassword;

    @NonNull
    public final LinearLayout panelScreenName;

    @NonNull
    public final TextView txtInstructions;

    /**
     * Only bind calls this, after checking each argument, so the non-null annotations hold for
     * every instance.
     */
    private ZmNamePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText edtPassword,
            @NonNull EditText edtScreenName, @NonNull LinearLayout panelPassword,
            @NonNull LinearLayout panelScreenName, @NonNull TextView txtInstructions) {
        this.rootView = rootView;
        this.edtPassword = edtPassword;
        this.edtScreenName = edtScreenName;
        this.panelPassword = panelPassword;
        this.panelScreenName = panelScreenName;
        this.txtInstructions = txtInstructions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmNamePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached anywhere; the caller places getRoot in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmNamePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_name_password, parent, false);
        if (attachToParent) {
            // Attaching here, after a detached inflate, still gives the root the layout params the
            // parent generated for it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmNamePasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Password is checked before screen name, so a layout missing both reports
            // edtPassword.
            id = AppResources.ViewIds.edtPassword;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtScreenName;
            EditText edtScreenName = ViewBindings.findChildViewById(rootView, id);
            if (edtScreenName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelPassword;
            LinearLayout panelPassword = ViewBindings.findChildViewById(rootView, id);
            if (panelPassword == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelScreenName;
            LinearLayout panelScreenName = ViewBindings.findChildViewById(rootView, id);
            if (panelScreenName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtInstructions;
            TextView txtInstructions = ViewBindings.findChildViewById(rootView, id);
            if (txtInstructions == null) {
                break missingId;
            }

            // Arguments follow the field declaration order; the two EditText arguments share a
            // type, so swapping them would still compile.
            return new ZmNamePasswordBinding((LinearLayout) rootView, edtPassword, edtScreenName,
                    panelPassword, panelScreenName, txtInstructions);
        }
        // Resources.getResourceName throws Resources.NotFoundException if the id is unknown to the
        // resources, in which case that exception is thrown instead of the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
